package com.lanvenor.nenativemap.annotations;

import android.graphics.drawable.Drawable;

import com.lanvenor.nenativemap.DrawableRes;
import com.lanvenor.nenativemap.LngLat;

/**
 * Builder for a marker; every setter returns this so calls can be chained.
 */
public class MarkerOptions {
    private LngLat position;
    private String snippet;
    private String title;
    /**
     * Despite the name, this holds a drawable resource id, defaulting to the location icon.
     */
    private int color = DrawableRes.drawableLocationIcon;
    /**
     * Width of the marker, 36 unless a positive value is set.
     */
    private int size = 36;
    /**
     * Null unless setIcon is called.
     */
    private Drawable icon = null;
    private String label;
    private boolean visible = true;
    private boolean clickable = false;
    /**
     * 500 by default. The setter accepts any value, including zero or negative.
     */
    private int animationDuration = 500;

    /**
     * Constructs an marker options object with default values.
     */
    public MarkerOptions() {
        super();
    }

    /**
     * Specifies whether this marker can be clicked.
     *
     * @param clickable  if true, this marker will be clickable
     * @return This markerOptions object
     */
    public MarkerOptions setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    /**
     * @return  true if this marker is clickable, false otherwise
     */
    public boolean isClickable() {
        return clickable;
    }

    /**
     * @return  the icon of this marker
     */
    public Drawable getIcon() {
        return icon;
    }

    /**
     * @return  the label of this marker
     */
    public String getLabel() {
        return label;
    }

    /**
     * @return  true if this marker is visible, false otherwise
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * @return  the position of this marker
     */
    public LngLat getPosition() {
        return position;
    }

    /**
     * @return  the color of this marker (default value = default marker color)
     */
    public int getColor() {
        return color;
    }

    /**
     * @return  the width size of this marker
     */
    public int getSize() {
        return size;
    }

    /**
     * @return  the snippet of this marker
     */
    public String getSnippet() {
        return snippet;
    }

    /**
     * @return  the title of this marker
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return the animation duration of this marker
     */
    public int getAnimationDuration() {
        return animationDuration;
    }

    /**
     *
     * @param visible if set to true, the marker will be visible when added to the map, otherwise it will be invisible
     * @return This markerOptions object
     */
    public MarkerOptions setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    /**
     *
     * @param position the position of this marker
     * @return This markerOptions object
     */
    public MarkerOptions setPosition(LngLat position) {
        this.position = position;
        return this;
    }

    /**
     *
     * @param color the color of this marker
     * @return This markerOptions object
     */
    public MarkerOptions setColor(int color) {
        // 0 is not a valid resource id, so 0 or below restores the default icon rather than
        // clearing it.
        if (color > 0) {
            this.color = color;
        } else {
            this.color = DrawableRes.drawableLocationIcon;
        }
        return this;
    }

    /**
     *
     * @param icon the icon of this marker
     * @return This markerOptions object
     */
    public MarkerOptions setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    /**
     *
     * @param size the size of this marker
     * @return This markerOptions object
     */
    public MarkerOptions setSize(int size) {
        // 0 or below restores the default of 36 instead of being rejected.
        if (size > 0) {
            this.size = size;
        } else {
            this.size = 36;
        }
        return this;
    }

    /**
     *
     * @param snippet the snippet of this marker
     * @return This markerOptions object
     */
    public MarkerOptions setSnippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    /**
     *
     * @param title the title of this marker
     * @return This markerOptions object
     */
    public MarkerOptions setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     *
     * @param animationDuration the animation duration of this marker
     * @return This markerOptions object
     */
    public MarkerOptions setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
        return this;
    }

}
