/*
 * Hangs an inflated view over the map above a marker's screen position, fills it from the marker's
 * title, snippet and icon, and passes clicks on to the map controller's listeners. The controller,
 * view and marker are held only through weak references, so each entry point first checks they are
 * still alive. show() detaches any view left showing, measures it and places it; for a
 * BubbleLayout it also pulls the bubble inside the map's edges and moves the arrow. show() stores
 * bubbleShift and bubbleOffsetY so that updatePosition() can re-place the view after the map
 * moves.
 */
package com.lanvenor.nenativemap.annotations;

import android.content.res.Resources;
import android.graphics.PointF;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvenor.nenativemap.DimenRes;
import com.lanvenor.nenativemap.IdRes;
import com.lanvenor.nenativemap.LngLat;
import com.lanvenor.nenativemap.MapController;
import com.lanvenor.nenativemap.MapView;
import com.lanvenor.nenativemap.Marker;

import java.lang.ref.WeakReference;

public class InfoWindow {

    /**
     * offset in X direction
     */
    private float offsetX;

    /**
     * offset in Y direction
     */
    private float offsetY;

    /**
     * shift for bubble InfoWindow
     */
    private float bubbleOffsetY;

    /**
     * Set in show() after any edge correction, so updatePosition() keeps the bubble's left edge
     * the same distance from the marker. For example, with offset 10, marker at 100 and left edge
     * at 80, this is -30; with the marker later at 150, updatePosition gives 150 - 30 + 10 = 130.
     */
    private float bubbleShift;

    /**
     * If this view has been collected, fillContent() inflates layoutId again.
     */
    protected WeakReference<View> view;

    private int layoutId;

    private WeakReference<MapController> mapController;

    private WeakReference<Marker> marker;

    private PointF screenPosition;

    /**
     * True only from a show() that attached the view until the next hide() that gets past its
     * early return, so the close listener is told once per show.
     */
    private boolean shown;

    /**
     * The view is inflated with mapView as parent but not attached; it is added only in show().
     */
    public InfoWindow(MapView mapView, int layoutResId, MapController mapController) {
        layoutId = layoutResId;
        LayoutInflater inflater = LayoutInflater.from(mapView.getContext());
        View view = inflater.inflate(layoutResId, mapView, false);
        bindView(view, mapController);
    }

    /**
     * If the controller is gone, the marker is not deselected and hide() returns early.
     */
    private void dismissMarker() {
        MapController ctrl = mapController.get();
        Marker marker = getMarker();
        if (marker != null && ctrl != null) {
            ctrl.deselectMarker(marker);
        }
        hide();
    }

    /**
     * Rebinding always resets shown, since a freshly bound view is not attached yet.
     */
    private void bindView(View view, MapController mapController) {
        this.mapController = new WeakReference<>(mapController);
        shown = false;
        this.view = new WeakReference<>(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapController mapController = InfoWindow.this.mapController.get();
                if (mapController != null) {
                    MapController.OnInfoWindowClickListener listener = mapController.getOnInfoWindowClickListener();
                    // A listener returning true keeps the window open; no listener or a false
                    // return deselects the marker and hides the window.
                    if (listener == null || !listener.onInfoWindowClick(InfoWindow.this.getMarker())) {
                        InfoWindow.this.dismissMarker();
                    }
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                MapController mapController = InfoWindow.this.mapController.get();
                if (mapController != null) {
                    MapController.OnInfoWindowLongClickListener listener = mapController.getOnInfoWindowLongClickListener();
                    if (listener != null) {
                        listener.onInfoWindowLongClick(InfoWindow.this.getMarker());
                    }
                }
                // The long click is always consumed, even when no listener is set.
                return true;
            }
        });
    }

    /**
     * Each of title, snippet and icon is shown only when present (non-empty text, icon id above
     * zero) and set GONE otherwise. A window reused for another marker therefore keeps nothing
     * from the previous one.
     */
    public void fillContent(Marker marker, MapController mapController, MapView mapView) {
        View content = this.view.get();
        if (content == null) {
            LayoutInflater inflater = LayoutInflater.from(mapView.getContext());
            content = inflater.inflate(layoutId, mapView, false);
            bindView(content, mapController);
        }
        // The controller reference is replaced even when the old view survived.
        this.mapController = new WeakReference<>(mapController);
        {
            String title = marker.getTitle();
            TextView titleView = (TextView) content.findViewById(IdRes.idInfoWindowTitle);
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }
        {
            String snippet = marker.getSnippet();
            TextView snippetView = (TextView) content.findViewById(IdRes.idInfoWindowSnippet);
            if (!TextUtils.isEmpty(snippet)) {
                snippetView.setText(snippet);
                snippetView.setVisibility(View.VISIBLE);
            } else {
                snippetView.setVisibility(View.GONE);
            }
        }
        {
            int icon = marker.getIconInfoWindow();
            ImageView iconView = (ImageView) content.findViewById(IdRes.idInfoWindowIcon);
            if (icon > 0) {
                iconView.setImageResource(icon);
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Order matters: the view is detached first, then the close listener gets the marker, and only
     * then is the marker cleared.
     */
    public InfoWindow hide() {
        MapController mapController = this.mapController.get();
        // When not shown, or when the controller is collected, nothing is detached and no close
        // event is sent.
        if (!shown || mapController == null) {
            return this;
        }
        shown = false;

        View view = this.view.get();
        if (view != null && view.getParent() != null) {
            ((ViewGroup) (view.getParent())).removeView(view);
        }
        Marker marker = getMarker();
        MapController.OnInfoWindowCloseListener listener = mapController.getOnInfoWindowCloseListener();
        if (listener != null) {
            listener.onInfoWindowClose(marker);
        }
        setMarker(null);
        return this;
    }

    /**
     * Returns the marker this windows is currently associated with.
     *
     * @return the Marker this info window is attached to
     */

    Marker getMarker() {
        // Gives null if no marker was ever set or the marker was collected.
        return marker == null ? null : marker.get();
    }

    /**
     * Removes itself on its first callback, so each addLayoutListener() call yields one
     * recalculation once the view's laid-out height is known.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    View view = InfoWindow.this.view.get();
                    if (view == null) return;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        //noinspection deprecation
                        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    // update bubble position when view size is known (after 1st layout pass)
                    bubbleOffsetY = -view.getMeasuredHeight() + offsetY;
                    updatePosition();
                }
            };

    /**
     * The recalculation goes through updatePosition(), which does nothing until show() has set a
     * marker.
     */
    public void addLayoutListener() {
        View view = this.view.get();
        if (view != null) {
            //add hook to InfoWindow layout rendering
            ViewTreeObserver obs = view.getViewTreeObserver();
            if (obs.isAlive()) {
                obs.addOnGlobalLayoutListener(layoutListener);
            }
        }
    }

    public InfoWindow show(MapView mapView, Marker marker, LngLat position, int offsetX,
                           int offsetY) {
        // A view left showing is detached first (its close is told for the marker it showed),
        // because addView rejects a child that already has a parent.
        hide();
        // The marker is set even if the view or the controller turns out to be gone below; in that
        // case nothing is added and shown stays false.
        setMarker(marker);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        MapController mapController = this.mapController.get();
        View view = this.view.get();
        if (view != null && mapController != null) {
            // Zero specs are UNSPECIFIED in both directions, so the measured size is the content's
            // natural size.
            view.measure(0, 0);
            this.offsetY = offsetY;
            // Stored negated because updatePosition() subtracts it.
            this.offsetX = -offsetX;
            screenPosition = mapController.lngLatToScreenPosition(position);
            boolean isBubble = view instanceof BubbleLayout;
            // Centres the view over the marker and puts its bottom edge at the marker's y plus
            // offsetY. For example, marker (200,300), view 120x60, offsets (0,-10) give x=140,
            // y=230.
            float x = screenPosition.x - view.getMeasuredWidth() / 2 + offsetX;
            float y = screenPosition.y - view.getMeasuredHeight() + this.offsetY;
            if (isBubble) {
                Resources resources = mapView.getContext().getResources();
                float bubbleMaxX = view.getMeasuredWidth() + x;
                float mapRight = mapView.getRight();
                float mapLeft = mapView.getLeft();
                float arrowMaxOffsetX = resources.getDimension(DimenRes.dimenMarginSmall);
                float arrowMinusOffsetX = resources.getDimension(DimenRes.dimenMarginLarge) / 2;
                // By default the arrow sits at the middle of the bubble, less half the large
                // margin.
                float arrowX = view.getMeasuredWidth() / 2 - arrowMinusOffsetX;
                if (screenPosition.x < 0 || screenPosition.x > mapView.getWidth() || screenPosition.y < 0 || screenPosition.y > mapView.getHeight()) {
                    // Marker is out of screen bounds, keep the default position
                } else {
                    boolean right = false;
                    boolean left = false;
                    // the left border check uses the position before any right border correction
                    float startX = x;
                    // Right overflow: with mapRight 400, x 330 and width 120, the right edge is
                    // 450, so the bubble moves left by 50 and the arrow moves right by 50 plus
                    // half the large margin to stay over the marker.
                    if (bubbleMaxX > mapRight) {
                        float offset = bubbleMaxX - mapRight;
                        x -= offset;
                        arrowX += offset + arrowMinusOffsetX;
                        right = true;
                        bubbleMaxX = x + view.getMeasuredWidth();
                    }
                    if (startX < mapLeft) {
                        float offset = mapLeft - startX;
                        x += offset;
                        arrowX -= offset + arrowMinusOffsetX;
                        left = true;
                    }
                    // After the right correction the edge touches mapRight, so the bubble moves in
                    // by the rest of the small margin.
                    if (right && (mapRight - bubbleMaxX < arrowMaxOffsetX)) {
                        float offset = arrowMaxOffsetX - (mapRight - bubbleMaxX);
                        x -= offset;
                        arrowX += offset - arrowMinusOffsetX;
                    }
                    // The same small-margin gap is kept from the left edge.
                    if (left && (x - mapLeft < arrowMaxOffsetX)) {
                        float offset = arrowMaxOffsetX - (x - mapLeft);
                        x += offset;
                        arrowX -= offset - arrowMinusOffsetX;
                    }
                }
                BubbleLayout bubbleLayout = (BubbleLayout) view;
                // arrowX is measured from the bubble's own left edge.
                bubbleLayout.setArrowPosition(arrowX);
            }
            view.setX(x);
            view.setY(y);
            // Both values are kept for updatePosition(), which reuses them without measuring
            // again.
            bubbleShift = x - screenPosition.x - offsetX;
            bubbleOffsetY = -view.getMeasuredHeight() + offsetY;
            // The view is positioned by setX/setY, not by layout params, so WRAP_CONTENT only
            // sizes it.
            mapView.addView(view, params);
            shown = true;
        }
        return this;
    }

    InfoWindow setMarker(Marker marker) {
        this.marker = new WeakReference<>(marker);
        return this;
    }

    /**
     * Recomputes the screen point from the marker's current LngLat. It does nothing unless the
     * controller, the marker and the view are all still alive.
     */
    public void updatePosition() {
        MapController mapController = this.mapController.get();
        Marker marker = getMarker();
        View view = this.view.get();
        if (mapController == null || marker == null || view == null) return;
        screenPosition = mapController.lngLatToScreenPosition(marker.getPosition());
        float x;
        boolean isBubble = view instanceof BubbleLayout;
        if (isBubble) {
            // align arrow of info window with marker position
            x = screenPosition.x + bubbleShift - offsetX;
        } else {
            // Center info window aligned to marker position
            x = screenPosition.x - view.getMeasuredWidth() / 2 - offsetX;
        }
        view.setX(x);
        // Both kinds use bubbleOffsetY. It is -height + offsetY, taken from show() or from the
        // layout listener once the view has been laid out.
        view.setY(screenPosition.y + bubbleOffsetY);
    }
}
