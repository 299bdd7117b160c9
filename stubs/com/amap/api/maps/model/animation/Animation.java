// Stand-in for the AMap map SDK's marker Animation (closed SDK): the type Marker.setAnimation takes; nothing is animated.
package com.amap.api.maps.model.animation;

public abstract class Animation {
}
