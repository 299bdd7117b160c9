// Stand-in for the AMap map SDK's DPoint (closed SDK): a double-precision point; MapProjection fills x with longitude and y with latitude.
package com.autonavi.amap.mapcore;

public class DPoint {
    public double x;
    public double y;

    public DPoint() {
    }

    @Override
    public String toString() {
        return "DPoint(" + x + ", " + y + ")";
    }
}
