// Stand-in for the AMap map SDK's MarkerOptions (closed SDK): the settings a marker is added with.
package com.amap.api.maps.model;

/**
 * Chained setters return this; flat is a plain property.
 */
public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;
    float anchorU = 0.5f;
    float anchorV = 1.0f;
    boolean draggable;
    boolean visible = true;
    boolean flat;
    boolean belowMaskLayer;

    public MarkerOptions() {
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /**
     * Fractions of the icon's width and height: (0.5, 1) is the bottom center, (0.5, 0.5) the
     * middle.
     */
    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerOptions belowMaskLayer(boolean belowMaskLayer) {
        this.belowMaskLayer = belowMaskLayer;
        return this;
    }

    public boolean isFlat() {
        return flat;
    }

    public void setFlat(boolean flat) {
        this.flat = flat;
    }
}
