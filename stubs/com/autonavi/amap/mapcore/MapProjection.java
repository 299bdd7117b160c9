// Stand-in for the AMap map SDK's MapProjection (closed SDK): converts between longitude/latitude and projected map coordinates.
package com.autonavi.amap.mapcore;

/**
 * Web Mercator in pixels of a 256-pixel-tile world at zoom level 20, so the whole world is 2^28
 * units wide: x grows eastward from longitude -180 and y grows southward from the northern edge.
 * Latitudes beyond about ±85.05° are held at that edge.
 */
public final class MapProjection {
    private static final double WORLD_SIZE = 256.0 * (1 << 20);
    private static final double MAX_LATITUDE = 85.0511287798066;

    private MapProjection() {
    }

    public static void lonlat2Geo(double longitude, double latitude, IPoint out) {
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        double x = (longitude + 180.0) / 360.0;
        double sin = Math.sin(Math.toRadians(lat));
        double y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        out.x = (int) Math.round(x * WORLD_SIZE);
        out.y = (int) Math.round(y * WORLD_SIZE);
    }

    public static void geo2LonLat(int x, int y, DPoint out) {
        out.x = x / WORLD_SIZE * 360.0 - 180.0;
        double n = Math.PI * (1 - 2 * (y / WORLD_SIZE));
        out.y = Math.toDegrees(Math.atan(Math.sinh(n)));
    }
}
