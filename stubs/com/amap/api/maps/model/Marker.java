// Stand-in for the AMap map SDK's Marker (closed SDK): a point drawn on the map; this one is kept in memory only.
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;
import com.autonavi.amap.mapcore.DPoint;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.amap.mapcore.MapProjection;

import java.util.Collection;

/**
 * Made by AMap.addMarker from its options. remove and destroy take it out of the map's marker
 * list; afterwards its setters still change its own state but nothing shows it.
 */
public final class Marker {
    private final Collection<Marker> owner;
    private LatLng position;
    private BitmapDescriptor icon;
    private boolean visible;
    private float rotateAngle;

    /**
     * owner is the map's marker list, which this marker leaves on remove.
     */
    public Marker(Collection<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.position;
        this.icon = options.icon;
        this.visible = options.visible;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    /**
     * The position in projected map coordinates (see MapProjection); null when no position is set.
     */
    public IPoint getGeoPoint() {
        if (position == null) {
            return null;
        }
        IPoint point = new IPoint();
        MapProjection.lonlat2Geo(position.longitude, position.latitude, point);
        return point;
    }

    public void setGeoPoint(IPoint point) {
        if (point == null) {
            return;
        }
        DPoint lonLat = new DPoint();
        MapProjection.geo2LonLat(point.x, point.y, lonLat);
        this.position = new LatLng(lonLat.y, lonLat.x);
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    /**
     * Degrees, counter-clockwise.
     */
    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    /**
     * Nothing is animated; null clears any animation.
     */
    public void setAnimation(Animation animation) {
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        synchronized (owner) {
            owner.remove(this);
        }
    }

    public void destroy() {
        remove();
        icon = null;
    }

    @Override
    public String toString() {
        return "Marker(position=" + position + ", visible=" + visible + ", rotateAngle=" + rotateAngle + ")";
    }
}
