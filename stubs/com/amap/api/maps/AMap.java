// Stand-in for the AMap map SDK's AMap (closed SDK): the map controller; it draws nothing but keeps markers, camera and listeners in memory.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.amap.mapcore.MapProjection;

import java.util.ArrayList;
import java.util.List;

/**
 * Owned by a TextureMapView. A camera move takes effect at once (getCameraPosition shows it), then
 * the camera listener hears onCameraChange on the main looper and onCameraChangeFinish when the
 * move's duration has passed, unless a newer move came first.
 */
public class AMap {
    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;
    private static final long DEFAULT_DURATION_MS = 250L;
    /** Projected units (see MapProjection) per screen pixel at zoom 0, where the world is 256 pixels wide. */
    private static final double UNITS_PER_PIXEL_AT_ZOOM_0 = (1 << 20);

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Tags the pending onCameraChangeFinish, which a newer move replaces. */
    private final Object finishToken = new Object();
    /** Starts over central Beijing at zoom 10. */
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f);
    private boolean myLocationEnabled;
    private OnCameraChangeListener cameraChangeListener;

    AMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /**
     * The marker holds the options' position, icon and visibility, and stays in this map until it
     * is removed or the map is cleared.
     */
    public Marker addMarker(MarkerOptions options) {
        synchronized (markers) {
            Marker marker = new Marker(markers, options);
            markers.add(marker);
            return marker;
        }
    }

    /**
     * Removes every marker.
     */
    public void clear() {
        synchronized (markers) {
            markers.clear();
        }
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, DEFAULT_DURATION_MS, null);
    }

    /**
     * callback may be null; nothing is called on it.
     */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        if (update == null) {
            return;
        }
        final CameraPosition position = apply(update);
        cameraPosition = position;
        handler.post(() -> {
            OnCameraChangeListener listener = cameraChangeListener;
            if (listener != null) {
                listener.onCameraChange(position);
            }
        });
        // A move started before the previous one finished interrupts it, so only the newest move
        // reports onCameraChangeFinish.
        handler.removeCallbacksAndMessages(finishToken);
        handler.postAtTime(() -> {
            OnCameraChangeListener listener = cameraChangeListener;
            if (listener != null) {
                listener.onCameraChangeFinish(position);
            }
        }, finishToken, SystemClock.uptimeMillis() + Math.max(0L, durationMs));
    }

    /** Called by TextureMapView.onDestroy. */
    void destroy() {
        handler.removeCallbacksAndMessages(null);
        cameraChangeListener = null;
        clear();
    }

    private CameraPosition apply(CameraUpdate update) {
        if (update.bounds == null) {
            LatLng target = update.target != null ? update.target : cameraPosition.target;
            return new CameraPosition(target, clampZoom(update.zoom), cameraPosition.bearing);
        }
        LatLngBounds bounds = update.bounds;
        IPoint sw = new IPoint();
        IPoint ne = new IPoint();
        MapProjection.lonlat2Geo(bounds.southwest.longitude, bounds.southwest.latitude, sw);
        MapProjection.lonlat2Geo(bounds.northeast.longitude, bounds.northeast.latitude, ne);
        LatLng center = new LatLng(
                (bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
        return new CameraPosition(center, fitZoom(ne.x - sw.x, sw.y - ne.y, update.padding), cameraPosition.bearing);
    }

    /**
     * The largest zoom at which a box spanning dx by dy projected units fits the view less padding;
     * the current zoom while the view has no size yet.
     */
    private float fitZoom(double dx, double dy, int padding) {
        int width = view.getWidth() - 2 * padding;
        int height = view.getHeight() - 2 * padding;
        if (width <= 0 || height <= 0) {
            return cameraPosition.zoom;
        }
        double zoom = MAX_ZOOM;
        if (dx > 0) {
            zoom = Math.min(zoom, log2(width * UNITS_PER_PIXEL_AT_ZOOM_0 / dx));
        }
        if (dy > 0) {
            zoom = Math.min(zoom, log2(height * UNITS_PER_PIXEL_AT_ZOOM_0 / dy));
        }
        return clampZoom((float) zoom);
    }

    private float clampZoom(float zoom) {
        if (Float.isNaN(zoom)) {
            return cameraPosition.zoom;
        }
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    /**
     * The type animateCamera takes for its end-of-move callback; the project passes null.
     */
    public interface CancelableCallback {
    }
}
