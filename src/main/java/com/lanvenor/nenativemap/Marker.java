package com.lanvenor.nenativemap;

import android.graphics.drawable.Drawable;

/**
 * A marker or annotation on the map, made by MapController from MarkerOptions or
 * AnnotationOptions. Size is in dp; drawableId is the icon's drawable resource when no Drawable is
 * given.
 */
public class Marker {

    LngLat position;
    final String title;
    final String snippet;
    final int drawableId;
    Drawable icon;
    int size;
    boolean visible;
    /** Whether pickMarker may return it; annotations can opt out. */
    boolean clickable = true;
    private Object userData;
    private int iconInfoWindow;

    Marker(LngLat position, String title, String snippet, int drawableId, Drawable icon, int size,
           boolean visible) {
        this.position = position;
        this.title = title;
        this.snippet = snippet;
        this.drawableId = drawableId;
        this.icon = icon;
        this.size = size;
        this.visible = visible;
    }

    public LngLat getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    /** The drawable shown in this marker's info window; 0 or below shows none. */
    public int getIconInfoWindow() {
        return iconInfoWindow;
    }

    public void setInfoWindowIcon(int drawableRes) {
        this.iconInfoWindow = drawableRes;
    }
}
