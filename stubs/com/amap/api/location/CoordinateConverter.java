// Stand-in for the AMap location SDK's CoordinateConverter (closed SDK): whether a point lies where AMap has map data.
package com.amap.api.location;

public class CoordinateConverter {
    // China's bounding box: southernmost 3.86°N, northernmost 53.55°N, westernmost 73.66°E,
    // easternmost 135.05°E.
    private static final double MIN_LATITUDE = 3.86;
    private static final double MAX_LATITUDE = 53.55;
    private static final double MIN_LONGITUDE = 73.66;
    private static final double MAX_LONGITUDE = 135.05;

    /**
     * True inside China's bounding box, edges included. The box is coarse: it also takes in parts
     * of neighbouring countries.
     */
    public static boolean isAMapDataAvailable(double latitude, double longitude) {
        return latitude >= MIN_LATITUDE && latitude <= MAX_LATITUDE
                && longitude >= MIN_LONGITUDE && longitude <= MAX_LONGITUDE;
    }
}
