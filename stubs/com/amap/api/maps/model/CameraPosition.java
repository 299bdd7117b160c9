// Stand-in for the AMap map SDK's CameraPosition (closed SDK): where the map camera looks, at which zoom and bearing.
package com.amap.api.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    /** Degrees clockwise from north. */
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.bearing = bearing;
    }

    @Override
    public String toString() {
        return "target=" + target + " zoom=" + zoom + " bearing=" + bearing;
    }
}
