package com.lanvenor.nenativemap.annotations;

import com.lanvenor.nenativemap.LngLat;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines options for a Polyline.
 */
public class PolylineOptions {
    /**
     * Both lists are final but returned directly by their getters, so callers can change them in
     * place.
     */
    private final List<LngLat> points;
    private final List<Integer> segmentColors;
    /**
     * Hex colour string. setColor accepts any string, including null, without checking.
     */
    private String color = "#06a6d4";
    private int width = 6;
    private int zIndex = 0;
    private boolean visible = true;
    private PolylineType lineType = PolylineType.LINE;

    private String title;
    private String snippet;
    private String label;

    /**
     * Constructs a polyline options object with default values.
     */
    public PolylineOptions() {
        points = new ArrayList<>();
        segmentColors = new ArrayList<>();
    }

    /**
     * This method adds the given points to the end of the list.
     *
     * @param points The points to add.
     * @return This polyline options object.
     */
    public PolylineOptions addPoints(List<LngLat> points) {
        // Appends in order, so repeated calls extend the line. A null list throws
        // NullPointerException.
        this.points.addAll(points);
        return this;
    }

    /**
     * Colours are appended without any check against the number of points.
     */
    public PolylineOptions addSegmentColor(Integer color) {
        this.segmentColors.add(color);
        return this;
    }

    public PolylineOptions setColor(String color) {
        this.color = color;
        return this;
    }

    public String getColor() {
        return color;
    }

    public String getLabel() {
        return label;
    }

    public boolean isVisible() {
        return visible;
    }


    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }


    public PolylineType getLineType() {
        return lineType;
    }

    public List<LngLat> getPoints() {
        return points;
    }

    public List<Integer> getSegmentColors() {
        return segmentColors;
    }

    public int getWidth() {
        return width;
    }

    public int getZIndex() {
        return zIndex;
    }

    /**
     * This method sets the visibility of this polyline.
     * <p>
     * The default value of this property is true.
     *
     * @param visibility The visibility of this polyline.
     * @return This polyline options object.
     */
    public PolylineOptions setVisible(boolean visibility) {
        this.visible = visibility;
        return this;
    }


    public PolylineOptions setLineType(PolylineType type) {
        this.lineType = type;
        return this;
    }

    public PolylineOptions setTitle(String title) {
        this.title = title;
        return this;
    }

    public PolylineOptions setSnippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    /**
     * Sets the (z-) index of the polyline.
     *
     * @param zIndex the index to control stacking order.
     * @return This options object, for chaining.
     */
    public PolylineOptions setZIndex(int zIndex) {
        // Any int is accepted; the default is 0.
        this.zIndex = zIndex;
        return this;
    }

}
