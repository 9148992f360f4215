package com.lanvenor.nenativemap.annotations;

import android.text.TextUtils;

import com.lanvenor.nenativemap.MapController;
import com.lanvenor.nenativemap.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps strong references to its windows in insertion order. enabled defaults to false.
 */
public class InfoWindowManager {

    private final List<InfoWindow> infoWindows;

    private boolean enabled;

    private MapController.OnInfoWindowClickListener clickListener;

    private MapController.OnInfoWindowCloseListener closeListener;

    private MapController.OnInfoWindowLongClickListener longClickListener;

    public InfoWindowManager() {
        infoWindows = new ArrayList<>();
    }

    public void addInfoWindow(InfoWindow infoWindow) {
        infoWindows.add(infoWindow);
    }

    /**
     * Returns the info window click listener.
     *
     * @return the Info window Click listener
     */
    public MapController.OnInfoWindowClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Returns the info window close listener.
     *
     * @return the Info window Close listener
     */
    public MapController.OnInfoWindowCloseListener getCloseListener() {
        return closeListener;
    }

    /**
     * Returns the info window long click listener.
     *
     * @return the Info window LongClick listener
     */
    public MapController.OnInfoWindowLongClickListener getLongClickListener() {
        return longClickListener;
    }

    /**
     * @return Whether or not info windows are enabled.
     */
    public boolean isEnabled() {
        return (enabled);
    }

    /**
     * Provides information on whether a marker instance should show its info windows during layout.
     *
     * @param marker Marker to be examined.
     * @return Boolean stating whether marker has title or description (or both)
     */
    public boolean hasContent(Marker marker) {
        // A null marker has no content. A whitespace-only title still counts, since only null or
        // zero length is treated as empty.
        return (marker != null && (!TextUtils.isEmpty(marker.getTitle()) ||
                !TextUtils.isEmpty(marker.getSnippet())));
    }

    /**
     * Set a listener for info window click events.
     *
     * @param listener the InfoWindowClickListener to set
     */
    public void setClickListener(MapController.OnInfoWindowClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Update all current InfoWindow instances
     */

    public void refreshInfoWindows() {
        // Windows whose controller, marker or view has been cleared skip themselves.
        if (!infoWindows.isEmpty()) {
            for (InfoWindow infoWindow : infoWindows) {
                infoWindow.updatePosition();
            }
        }
    }
}
