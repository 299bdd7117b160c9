// Stand-in for the AMap map SDK's Polyline (closed SDK): a line drawn on the map; the project only holds references to it.
package com.amap.api.maps.model;

public final class Polyline {
}
