/*
 * Holds the settings of one annotation until the map reads them back through the getters. The
 * position, title, icon and visible methods return the same object so they can be chained. The set
 * methods return nothing and cannot take part in a chain.
 */
package com.lanvenor.nenativemap.annotations;

import android.graphics.drawable.Drawable;

import com.lanvenor.nenativemap.LngLat;

/**
 * Builds an annotation (MapController.addAnnotation) or the my-location marker
 * (MapController.setLocationMarker): an icon at a position, with a title. Icon size is in dp;
 * priority orders annotations when the renderer draws them.
 */
public class AnnotationOptions {
    private LngLat position;
    private String title;
    private Drawable icon;
    /**
     * Until changed, an annotation is visible, clickable, 36 dp across and at priority 0, and its
     * position, title and icon are null.
     */
    private boolean visible = true;
    private int iconSize = 36;
    private boolean clickable = true;
    private int priority;

    public AnnotationOptions position(LngLat position) {
        this.position = position;
        return this;
    }

    public AnnotationOptions title(String title) {
        this.title = title;
        return this;
    }

    public AnnotationOptions icon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    public AnnotationOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    /**
     * Has the same effect as icon(Drawable) but does not return the object for chaining.
     */
    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public LngLat getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getIconSize() {
        return iconSize;
    }

    public boolean isClickable() {
        return clickable;
    }
}
