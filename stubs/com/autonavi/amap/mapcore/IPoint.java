// Stand-in for the AMap map SDK's IPoint (closed SDK): an integer point in projected map coordinates.
package com.autonavi.amap.mapcore;

public class IPoint {
    public int x;
    public int y;

    public IPoint() {
    }

    public IPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "IPoint(" + x + ", " + y + ")";
    }
}
