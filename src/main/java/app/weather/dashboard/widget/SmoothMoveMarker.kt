/*
 * Animates an AMap marker along a polyline at constant speed over a set duration. setPoints drops
 * null entries, measures each segment and places or creates the marker at the first point. start
 * then launches a coroutine that every 20 ms asks computePoint where the marker belongs for the
 * elapsed time and moves it on the main thread. The shared state field drives the loop: pause and
 * start switch between move and stop, while prepare or end make the loop exit. The listener gets
 * each new position, and null once the duration has run out.
 */
package app.weather.dashboard.widget

import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.autonavi.amap.mapcore.DPoint
import com.autonavi.amap.mapcore.IPoint
import com.autonavi.amap.mapcore.MapProjection

import java.util.LinkedList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SmoothMoveMarker constructor(private val map: AMap) {
    enum class MoveState {
        prepare, start, move, stop, end
    }

    /**
     * Created on first use. SupervisorJob keeps one failed child from cancelling the scope, and
     * destroy() cancels the scope, which ends any running loop.
     */
    private val scope by lazy { CoroutineScope(Dispatchers.Main + SupervisorJob()) }
    private var marker: Marker? = null
    /**
     * Read by callers through getCurrentIndex. The loop ends once it equals points.size or
     * points.lastIndex. Apart from the resets to 0, it is set only when the duration runs out.
     */
    private var index = 0
    private val points: MutableList<LatLng?> = LinkedList()
    private var icon: BitmapDescriptor? = null
    /**
     * Milliseconds for the whole path, 10 s by default; setDuration(2.5f) makes it 2500.
     */
    private var totalDuration: Long = 10 * 1000
    private var totalLength = 0.0
    private var remainingLength = 0.0
    private val frameInterval: Long = 20
    /**
     * Holds one entry per consecutive pair of points, so n points give n - 1 distances, and
     * computePoint walks them in order.
     */
    private val segmentLengths: MutableList<Double> = LinkedList()
    /**
     * Guards the point and segment lists in setPoints and destroy.
     */
    private val lock = Any()
    private var moveListener: MoveListener?
    private var state = MoveState.prepare
    /**
     * Origin for elapsed time. start() moves it forward by the length of a pause, so paused time
     * is not counted.
     */
    private var startTime = System.currentTimeMillis()
    private var pauseTime = 0L
    /**
     * Set when the marker was created with no icon, so a later setPoints or setPosition applies
     * the icon once one exists.
     */
    private var iconPending = false

    init {
        moveListener = null
    }

    interface MoveListener {
        fun onPositionChanged(curLatLng: LatLng?)
    }

    private fun startMoveLoop() {
        try {
            if (points.isEmpty()) {
                return
            }
            startTime = System.currentTimeMillis()
            state = MoveState.move
            // The loop runs on IO and touches the marker only inside withContext(Main). Each frame
            // first waits 20 ms.
            obtainScope().launch(Dispatchers.IO) {
                while (true) {
                    // Reaching prepare here means setPoints reset the path during a move. This
                    // loop then stops, and a new start() is needed.
                    if (index == points.size || state == MoveState.prepare || state == MoveState.end) {
                        state = MoveState.end
                        return@launch
                    }
                    // A paused move waits here until start() shifts the clock and sets move again.
                    if (state == MoveState.stop) {
                        delay(frameInterval)
                        continue
                    }
                    delay(frameInterval)
                    withContext(Dispatchers.Main) {
                        if (state == MoveState.end) return@withContext
                        // Measured from startTime, so the position depends on wall-clock time, not
                        // on how many frames were drawn.
                        val elapsed = System.currentTimeMillis() - startTime
                        computePoint(elapsed)?.let { geo ->
                            marker?.geoPoint = geo
                            val dpoint = DPoint()
                            // Converts the marker's geo coordinates back to a LatLng. DPoint.y is
                            // passed as the latitude and x as the longitude.
                            MapProjection.geo2LonLat(geo.x, geo.y, dpoint)
                            moveListener?.onPositionChanged(LatLng(dpoint.y, dpoint.x))
                        }
                    }
                    if (index == points.lastIndex) {
                        state = MoveState.end
                        return@launch
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun computePoint(curTime: Long): IPoint? {
        // Past the end, the marker snaps to the last point, the listener receives null and the
        // move is marked as ended.
        if (curTime > totalDuration) {
            val destinationPoint = IPoint()
            val endPoint = points[points.size - 1]
            index = points.size - 1
            index = (index - 1).coerceAtLeast(0)
            remainingLength = 0.0
            MapProjection.lonlat2Geo(
                endPoint!!.longitude,
                endPoint.latitude,
                destinationPoint
            )
            moveListener?.onPositionChanged(null)
            state = MoveState.end
            return destinationPoint
        }
        var targetSegmentIndex = 0
        var t = 1.0
        run {
            // Distance covered grows linearly with time. Take segments of 100 and 200 and 10000
            // ms: at 5000 ms the distance is 150, which passes the first segment, leaves 50 and
            // lands in segment 1 with t = 0.25.
            var distance = totalLength * curTime / totalDuration
            remainingLength = totalLength - distance
            var traveledLength = distance
            for ((i, segmentLength) in segmentLengths.withIndex()) {
                if (traveledLength <= segmentLength) {
                    distance = traveledLength
                    // A zero-length segment between two equal points would divide by zero, so t
                    // jumps to the segment's end.
                    if (segmentLength > 0) {
                        t = distance / segmentLength
                    } else {
                        t = 1.0
                    }
                    targetSegmentIndex = i
                    break
                } else {
                    traveledLength -= segmentLength
                }
            }
        }
        val startLatLng = points[targetSegmentIndex]
        val endLatLng = points[targetSegmentIndex + 1]
        val startPoint = IPoint()
        val endPoint = IPoint()
        MapProjection.lonlat2Geo(
            startLatLng!!.longitude,
            startLatLng.latitude,
            startPoint
        )
        MapProjection.lonlat2Geo(
            endLatLng!!.longitude,
            endLatLng.latitude,
            endPoint
        )
        val dx = endPoint.x - startPoint.x
        val dy = endPoint.y - startPoint.y
        // Linear interpolation in projected map coordinates, truncated to integers.
        return IPoint(
            (startPoint.x + t * dx).toInt(),
            (startPoint.y + t * dy).toInt()
        )
    }

    fun resetIndex() {
        index = 0
    }

    private fun obtainScope(): CoroutineScope {
        return scope
    }

    fun pause() {
        if (state == MoveState.move) {
            state = MoveState.stop
            pauseTime = System.currentTimeMillis()
        }
    }

    fun setRotation(rotate: Float) {
        if (marker != null && map.cameraPosition != null) {
            // Adds the camera bearing so the icon keeps its heading when the map is rotated;
            // rotate 90 with bearing 30 gives 300.
            marker?.setRotateAngle(360 - rotate + map.cameraPosition.bearing)
        }
    }

    fun setIcon(pic: BitmapDescriptor?) {
        // The previous descriptor is recycled before it is replaced, so a caller must not reuse it
        // afterwards.
        icon?.recycle()
        icon = pic
        marker?.setIcon(pic)
    }

    fun setPoints(dates: List<LatLng?>?) {
        synchronized(lock) {
            try {
                // A path needs at least two non-null entries; null entries are dropped below.
                if (dates == null || dates.count { it != null } < 2) {
                    return
                }
                // pause() turns a running move into stop. resetAnimation below then turns that
                // into prepare, so the running loop exits.
                pause()
                points.clear()
                for (date in dates) {
                    if (date != null) {
                        points.add(date)
                    }
                }
                segmentLengths.clear()
                totalLength = 0.0
                var i = 0
                // Adds each segment's distance to totalLength; remainingLength then starts equal
                // to the total.
                while (i < points.size) {
                    if (i != points.lastIndex) {
                        val segmentLength = AMapUtils.calculateLineDistance(points[i], points[i + 1]).toDouble()
                        segmentLengths.add(segmentLength)
                        totalLength += segmentLength
                    }
                    i++
                }
                remainingLength = totalLength
                val startPoint = points[0]
                if (marker != null) {
                    marker!!.setPosition(startPoint)
                    applyPendingIcon()
                } else {
                    if (icon == null) {
                        iconPending = true
                    }
                    marker = map.addMarker(
                        MarkerOptions()
                            .belowMaskLayer(true)
                            .position(startPoint)
                            .icon(icon)
                            .anchor(0.5f, 0.5f)
                    )
                }
                resetAnimation()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
    // 获取marker引用
    fun getCurrentMarker() = marker

    /**
     * Setting end first makes a running loop exit. The icon is kept for a later setPoints.
     */
    fun removeMarker() {
        state = MoveState.end
        marker?.remove()
        marker = null
        points.clear()
        segmentLengths.clear()
    }

    private fun resetAnimation() {
        try {
            // Only an active or paused move is reset; prepare and end stay as they are.
            if (state == MoveState.move || state == MoveState.stop) {
                marker?.setAnimation(null)
                state = MoveState.prepare
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun applyPendingIcon() {
        if (!iconPending) return
        if (icon == null) {
            iconPending = true
            return
        }
        marker!!.setIcon(icon)
        iconPending = false
    }

    fun destroy() {
        try {
            resetAnimation()
            // Cancelling the lazy scope ends the loop coroutine. The scope is never recreated, so
            // later launches from this instance do not run.
            scope.cancel()
            icon?.recycle()
            marker?.let {
                it.destroy()
                marker = null
            }

            synchronized(lock) {
                points.clear()
                segmentLengths.clear()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    fun setMoveListener(listener: MoveListener?) {
        moveListener = listener
    }

    fun setVisible(visible: Boolean) {
        marker?.setVisible(visible)
    }

    fun setPosition(latlng: LatLng) {
        if (marker != null) {
            marker!!.setPosition(latlng)
            applyPendingIcon()
        } else {
            if (icon == null) {
                iconPending = true
            }
            marker = map.addMarker(
                MarkerOptions()
                    .belowMaskLayer(true)
                    .position(latlng)
                    .icon(icon)
                    .anchor(0.5f, 0.5f)
            )
        }
    }

    fun getCurrentIndex() = index

    fun setDuration(seconds: Float) {
        totalDuration = (seconds * 1000).toLong()
    }

    fun getPosition(): LatLng? = marker?.position

    fun start() {
        if (state == MoveState.stop) {
            // Shifts the clock by the pause length. After a 2000 ms pause, startTime moves 2000 ms
            // later, so elapsed time resumes where it stopped.
            val cacheTime = System.currentTimeMillis() - pauseTime
            startTime += cacheTime
            state = MoveState.move
        } else if (state == MoveState.prepare || state == MoveState.end) {
            if (points.isEmpty()) return
            index = 0
            try {
                startMoveLoop()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
