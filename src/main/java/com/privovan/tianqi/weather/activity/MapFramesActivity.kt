/*
 * The base map page works out a place from the shown city's weather, the first saved city, the
 * last successful fix or a fresh location request. It moves the camera there and lets the subclass
 * load data through loadAt. The subclass passes frame times to setFrames and supplies each frame's
 * bitmap through frameBitmap. showFrame shows the bitmap, moves the seek bar and writes the time.
 * Playback is a Runnable on the main-thread handler that advances one frame every FRAME_MILLIS.
 * The MapView gets each lifecycle call forwarded from this activity.
 */
package com.privovan.tianqi.weather.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.Observer
import app.date.util.DateUtils2
import app.date.util.LocationManager2
import app.date.util.WeatherResources
import app.livedata.cache.LiveDataCache
import app.util.appViewModel
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.google.gson.JsonObject
import com.live.thirdlibrary.base.BaseActivity
import com.live.thirdlibrary.widget.TitleBar
import com.privovan.tianqi.R
import com.privovan.tianqi.databinding.LayoutIncludeMapContainerBinding
import com.privovan.tianqi.databinding.LayoutRainMapChartViewIncludeBinding
import com.privovan.tianqi.weather.net.bean.Location
import com.privovan.tianqi.weather.net.bean.MapCityWeatherBean

/**
 * A map page that plays a series of map pictures (frames) over the map, for the shown city's
 * place (else the last located place, else where the device is found): subclasses load their
 * data for the place (loadAt), hand the frames' times to setFrames and give each loaded frame's
 * picture (frameBitmap).
 */
abstract class MapFramesActivity : BaseActivity() {

    protected lateinit var titleBar: TitleBar
    protected lateinit var mapContainer: LayoutIncludeMapContainerBinding
    protected lateinit var rainChart: LayoutRainMapChartViewIncludeBinding
    protected lateinit var rainPanel: LinearLayout
    protected lateinit var rainDesc: TextView
    private lateinit var frameView: ImageView
    private lateinit var playButton: TextView
    private lateinit var progressBar: SeekBar
    private lateinit var timeText: TextView
    private lateinit var cityWeatherText: TextView

    /**
     * Runs the playback steps on the main thread, so they can touch views directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Its size sets the number of frames and the seek bar's range.
     */
    private var frameTimes: List<String> = emptyList()
    private var frameIndex = 0
    /**
     * The location observer is registered once; later calls to locate only start another request.
     */
    private var observingLocation = false

    /** Whether the frames are playing. */
    protected var playing = false
        /**
         * Subclasses can read whether frames are playing, but only play and pause change it.
         */
        private set

    abstract fun pageTitle(): String

    /** Loads the page's data for the place at lat, lng, named name. */
    abstract fun loadAt(lat: String, lng: String, name: String)

    /** The picture of frame index, or null while it is not loaded. */
    abstract fun frameBitmap(index: Int): Bitmap?

    override fun initContent(savedInstanceState: Bundle?) {
        val root = layoutInflater.inflate(R.layout.activity_map_frames, null)
        setContentView(root)
        applyStatusBarPadding(root)
        titleBar = root.findViewById(R.id.title)
        mapContainer = LayoutIncludeMapContainerBinding.bind(root.findViewById(R.id.layout_map_container))
        rainChart = LayoutRainMapChartViewIncludeBinding.bind(root.findViewById(R.id.layout_rain_chart))
        rainPanel = root.findViewById(R.id.ll_rain)
        rainDesc = root.findViewById(R.id.tv_rain_desc)
        frameView = root.findViewById(R.id.iv_frame)
        playButton = root.findViewById(R.id.tv_play)
        progressBar = root.findViewById(R.id.sb_progress)
        timeText = root.findViewById(R.id.tv_time)
        cityWeatherText = root.findViewById(R.id.tv_city_weather)

        // The MapView must get onCreate with the saved state before use; the other lifecycle calls
        // are forwarded below.
        mapContainer.mapview.onCreate(savedInstanceState)
        titleBar.setTitleText(pageTitle())
        titleBar.setShowBack(true)
        playButton.setOnClickListener { if (playing) pause() else play() }
        progressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // showFrame also sets the progress, which fires this with fromUser false, so only
                // drags by the user move frames and there is no loop.
                if (fromUser) showFrame(progress)
            }

            // Touching the bar stops playback, so the user's drag is not overridden.
            override fun onStartTrackingTouch(seekBar: SeekBar) = pause()

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        mapContainer.location.setOnClickListener { locate() }
        findPlace()
    }

    /** The shown city's place, else the first saved city's, else the last located one, else locates. */
    private fun findPlace() {
        val weather = appViewModel.currentWeatherLive.value?.weather
            ?: WeatherResources.getWeatherList().firstOrNull()
        // A weather entry with a blank coordinate falls through to the last fix.
        if (weather != null && weather.latitude.isNotBlank() && weather.longitude.isNotBlank()) {
            moveTo(weather.latitude, weather.longitude, weather.regionname)
            return
        }
        val last = LocationManager2.getLocation()
        // The last fix is used only if it succeeded and has both coordinates.
        if (last.state == LocationManager2.STATE_SUCCESS && last.lat.isNotBlank() && last.lng.isNotBlank()) {
            moveTo(last.lat, last.lng, placeName(last))
            return
        }
        locate()
    }

    private fun locate() {
        if (!observingLocation) {
            observingLocation = true
            // Keyed by the concrete class name, so each map page has its own entry, which
            // onDestroy removes. Failed fixes are ignored.
            LiveDataCache.getOrCreate<Location>(locationKey()).observeValue(this, Observer { location ->
                if (location != null && location.state == LocationManager2.STATE_SUCCESS) {
                    moveTo(location.lat, location.lng, placeName(location))
                }
            })
        }
        appViewModel.startLocation(locationKey())
    }

    private fun locationKey() = javaClass.name

    /**
     * Uses the district, else the city, else the province, whichever is first non-empty.
     */
    private fun placeName(location: Location) =
        location.district.ifEmpty { location.city }.ifEmpty { location.province }

    private fun moveTo(lat: String, lng: String, name: String) {
        // If a coordinate cannot be parsed, the camera does not move and nothing loads.
        val latitude = lat.toDoubleOrNull() ?: return
        val longitude = lng.toDoubleOrNull() ?: return
        mapContainer.mapview.map.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), MAP_ZOOM))
        // Loading starts as soon as the camera animation begins.
        loadAt(lat, lng, name)
    }

    /** The times of the frames in json's "images" ([[url, time], …]); none when it has no such list. */
    protected fun frameTimesOf(json: JsonObject?): List<String> {
        // A missing "images" key, or one that is not an array, gives no frames.
        val images = json?.get("images")?.takeIf { it.isJsonArray }?.asJsonArray ?: return emptyList()
        return images.map { frame ->
            frame.takeIf { it.isJsonArray }?.asJsonArray?.takeIf { it.size() > 1 }?.get(1)?.asString.orEmpty()
        }
    }

    /** Starts over with frames at these times, showing the first. */
    protected fun setFrames(times: List<String>) {
        frameTimes = times
        // Stops playback when there are no frames, since nextFrame takes the index modulo the
        // frame count.
        if (times.isEmpty()) pause()
        // For example, 12 frames give a maximum of 11, and no frames give 0.
        progressBar.max = (times.size - 1).coerceAtLeast(0)
        showFrame(0)
    }

    /** Shows frame index (its picture when loaded) with its time. */
    protected fun showFrame(index: Int) {
        if (frameTimes.isEmpty()) return
        // An index outside the range is clamped to the first or the last frame.
        frameIndex = index.coerceIn(0, frameTimes.size - 1)
        // A null bitmap clears the picture until that frame has loaded.
        frameView.setImageBitmap(frameBitmap(frameIndex))
        progressBar.progress = frameIndex
        // A time such as "… 14:30:00" is shown as "14:30".
        timeText.text = DateUtils2.convertDateFormat(frameTimes[frameIndex], "yyyy-MM-dd HH:mm:ss", "HH:mm")
    }

    /** Plays the frames in a loop. */
    protected fun play() {
        // Returns at once if already playing, so nextFrame is never posted twice.
        if (playing || frameTimes.isEmpty()) return
        playing = true
        playButton.setText(R.string.map_pause)
        // The first step comes one interval after the tap.
        handler.postDelayed(nextFrame, FRAME_MILLIS)
    }

    protected fun pause() {
        playing = false
        playButton.setText(R.string.map_play)
        handler.removeCallbacks(nextFrame)
    }

    private val nextFrame = object : Runnable {
        override fun run() {
            // Wraps around after the last frame: with 12 frames, index 11 goes to 0.
            showFrame((frameIndex + 1) % frameTimes.size)
            // Posts itself again, so the loop runs until pause or onDestroy removes it.
            handler.postDelayed(this, FRAME_MILLIS)
        }
    }

    /** Writes the weather at the map's place, e.g. "东城区 晴 25° 空气 优 45". */
    protected fun showCityWeather(bean: MapCityWeatherBean?) {
        // A null bean leaves the text that was shown before.
        if (bean == null) return
        cityWeatherText.text = buildString {
            append(bean.regionname)
            if (bean.wt.isNotEmpty()) append(" ").append(bean.wt)
            if (bean.tc.isNotEmpty()) append(" ").append(bean.tc).append("°")
            // The AQI part is added only when a value is present; trim drops the leading space
            // when the region name is empty.
            if (bean.aqi.isNotEmpty()) append(" 空气 ").append(bean.aqiLevel).append(" ").append(bean.aqi)
        }.trim()
    }

    override fun onResume() {
        super.onResume()
        mapContainer.mapview.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapContainer.mapview.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapContainer.mapview.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // Stops the playback loop before the views are torn down.
        handler.removeCallbacks(nextFrame)
        LiveDataCache.remove(locationKey())
        mapContainer.mapview.onDestroy()
        super.onDestroy()
    }

    private companion object {
        const val MAP_ZOOM = 8f
        /**
         * 500 ms per frame gives two frames per second.
         */
        const val FRAME_MILLIS = 500L
    }
}
