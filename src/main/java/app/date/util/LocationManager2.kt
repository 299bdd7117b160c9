/*
 * Runs one shared AMap location request at a time and passes its result to every consumer waiting
 * on it. Callers register a key through startLocating. That call queues the key, rebuilds the
 * client options, starts the client if no request is open and arms a 10 s timeout. The first
 * accepted listener fix, or the timeout, hands a Location to reportLocation. On the main thread it
 * settles locationState, caches the result for getLocation, reports failures to the backend and
 * drains every queued key to the widget callback or a LiveData.
 */
package app.date.util

import android.text.TextUtils
import app.ui.ext.isValid
import app.date.util.logInfo
import app.ui.ext.nonNullItems
import app.ui.ext.runOnMainThread
import app.config.SecondaryConfig
import app.livedata.cache.LiveDataCache
import app.storage.CacheStore
import app.ui.support.AppContextHolder
import app.util.getAppViewModel
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode.Battery_Saving
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
import com.amap.api.location.AMapLocationClientOption.GeoLanguage.DEFAULT
import com.amap.api.location.AMapLocationClientOption.setLocationProtocol
import com.amap.api.location.AMapLocationListener
import com.google.gson.Gson
import com.privovan.tianqi.weather.net.bean.Location
import com.privovan.tianqi.weather.net.bean.LocationReportBean
import com.privovan.tianqi.weather.net.bean.WeatherBean
import java.math.BigDecimal
import java.util.Stack
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object LocationManager2 {

    /**
     * 成功
     */
    const val STATE_SUCCESS = 1

    /**
     * 失败
     */
    const val STATE_FAIL = 2

    /**
     * 定位中
     */
    const val STATE_LOCATING = 3

    const val STATE_TIMEOUT = 5

    /**
     * Keys passed to startLocating. The widget key is answered through locationCallback, and any
     * other key through the LiveData registered under that name.
     */
    const val WIDGET_LOCATION_KEY = "KEY_WIDGET_LOCATION"
    const val CITY_LOCATION_KEY = "key_city_location"
    const val MAIN_LOCATION_KEY = "key_main_location"

    /**
     * Latest fix from the listener. It is cleared when a new request starts, so null means no fix
     * has arrived for the current request.
     */
    private var currentLocation: Location? = null
    /**
     * Last settled result, loaded lazily from CacheStore by getLocation and overwritten by
     * reportLocation under the same cache key.
     */
    private var cachedLocation: Location? = null
    private var clientOption: AMapLocationClientOption? = null
    /**
     * Pending 10 s timeout for the open request, replaced on every startLocating call.
     */
    private var locationJob: Job? = null
    private var locationCallback: (Location?) -> Unit = { }
    /**
     * STATE_LOCATING while a request is open. reportLocation acts only in that state and moves it
     * to STATE_SUCCESS or STATE_FAIL, so the listener and the timeout cannot both deliver a
     * result.
     */
    var locationState: Int = STATE_FAIL
    /**
     * Set true once any request settles; nothing in this object resets it.
     */
    var gdFlag: Boolean = false
    /**
     * Whether the last settled result was accepted. A false value makes reportLocationState send a
     * failure report and makes uploadLocation use type1.
     */
    private var locationReady = false
    /**
     * Holds the start timestamp until the listener fires, then the elapsed milliseconds, which
     * reportLocationState logs as timelog.
     */
    private var startTime = 0L


    /**
     * Consumers waiting for the current request, kept without duplicates and drained last-in
     * first-out when a result is reported.
     */
    private val keyStack: Stack<String> by lazy { Stack() }
    private var locationClient: AMapLocationClient? = null
    private var locationListener = AMapLocationListener {
        // from here on startTime holds the time the fix took
        startTime = System.currentTimeMillis() - startTime
        val location = Location()
        location.address = it.address
        location.province = it.province
        location.city = it.city
        location.street = it.street
        location.country = it.country
        location.district = it.district
        location.lat = it.latitude.toString()
        location.lng = it.longitude.toString()
        location.errorCode = it.errorCode.toString()
        location.errorMessage = it.errorInfo?.toString() ?: ""
        currentLocation = location
        logInfo("location->高德定位: Code:${it.errorCode}  location:${currentLocation}")
        if (locationState != STATE_SUCCESS) {
            // A fix counts only with error code 0 and both coordinates above zero. For example,
            // code 0 at 23.1, 113.3 passes, while any nonzero code fails with isGd true.
            if (it.errorCode == 0 && it.latitude > 0 && it.longitude > 0) {
                if (isValid((currentLocation ?: Location::class.java.newInstance()).district)) {
                    locationReady = true
                    reportLocation(true, currentLocation ?: Location::class.java.newInstance(), true)
                } else if (isValid((currentLocation ?: Location::class.java.newInstance()).district)
                    || isValid((currentLocation ?: Location::class.java.newInstance()).city)
                    || isValid((currentLocation ?: Location::class.java.newInstance()).province)
                ) {
                    locationReady = true
                    reportLocation(true, currentLocation ?: Location::class.java.newInstance(), true)
                } else {
                    // A clean fix without any named area fails with isGd false, so the stored
                    // locationType becomes 2 instead of 1.
                    locationReady = false
                    reportLocation(false, currentLocation ?: Location::class.java.newInstance(), false)
                }
            } else {
                locationReady = false
                reportLocation(false, currentLocation ?: Location::class.java.newInstance(), true)
            }
        }

    }

    /**
     * The client is created once. If construction throws, locationClient stays null and every ?.
     * call on it does nothing, so requests only end through the timeout with a failure.
     */
    init {
        try {
            locationClient = AMapLocationClient(AppContextHolder.instance.getContext())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the cache once and memoizes the result. Afterwards reportLocation keeps cachedLocation
     * and CacheStore in step. newInstance is reflective, hence the declared exceptions.
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun getLocation(): Location {
        if (cachedLocation == null) {
            cachedLocation =
                CacheStore.get(
                    SecondaryConfig.instance.cacheKey(),
                    Location::class.java
                ) ?: Location::class.java.newInstance()
        }
        return cachedLocation ?: Location::class.java.newInstance()
    }

    /**
     * Sets the function that receives results for WIDGET_LOCATION_KEY. Called with no argument, it
     * passes the current callback back in.
     */
    fun updateCallback(func: (Location?) -> Unit = locationCallback) {
        if (func != {}) {
            locationCallback = func
        }
    }

    private fun reportLocation(isSuccess: Boolean, localData: Location, isGd: Boolean) {
        // State changes, caching and delivery to consumers all happen on the main thread,
        // whichever thread the listener or timeout ran on.
        runOnMainThread {
            // Only the first report of a request gets through. Later ones skip to the lines below,
            // which still stop the client and cancel the timeout.
            if (locationState == STATE_LOCATING) {
                locationState = if (isSuccess) STATE_SUCCESS else STATE_FAIL
                gdFlag = true
                logInfo("location->定位结束")
                localData.state = locationState
                localData.locationType = if (isGd) 1 else 2
                if (isSuccess) {
                    // Only successes get a fresh timestamp; a failure keeps whatever time the
                    // Location already had.
                    localData.time = System.currentTimeMillis()
                }
                cachedLocation = localData
                reportLocationState()
                CacheStore.put(SecondaryConfig.instance.cacheKey(), localData)
                // Every waiting consumer receives the same Location, and the stack ends empty for
                // the next request.
                while (keyStack.isNotEmpty()) {
                    val pop = keyStack.pop()
                    if (pop == WIDGET_LOCATION_KEY) {
                        locationCallback(localData)
                    } else {
                        LiveDataCache.getOrCreate<Location>(pop).postValue(localData)
                    }
                }
            }
            locationClient?.stopLocation()
            locationJob?.cancel()
        }
    }

    /**
     * 定位结束，通知后台定位结果
     */
    private fun reportLocationState() {
        // Only failed results are reported here. With no fix at all (currentLocation null),
        // nothing is sent.
        if (!locationReady) {
            if (currentLocation == null) {
                return
            }
            var locationType: String = "type1"
            var lat: String? = "null"
            var lng: String? = "null"
            // Coordinates are sent only for a positive latitude with an empty district, typed
            // type4. For example, lat 31.2 with no district sends both values. Otherwise lat and
            // lng stay the string "null" and the type stays type1.
            if (isValid(currentLocation?.lat) && isValid(currentLocation?.lng)) {
                if (BigDecimal(currentLocation?.lat).toDouble() > 0) {
                    if (TextUtils.isEmpty(currentLocation?.district)) {
                        lat = currentLocation?.lat.toString()
                        lng = currentLocation?.lng.toString()
                        locationType = "type4"
                    }
                }
            }
            val bean = LocationReportBean()
            // currentLocation is non-null only after the listener ran, so startTime is the elapsed
            // time here, giving for example gaode-1530.
            bean.timelog = "gaode" + "-" + startTime
            bean.locationType = locationType
            bean.reportType = "0"
            bean.lat = lat.toString()
            bean.lng = lng.toString()
            bean.errorCode = "gaode-" + (currentLocation?.errorCode ?: "null")
            val s: String? = currentLocation?.errorMessage
            bean.errorMessage = "gaode-" + (s ?: "null")
            val toJson = Gson().toJson(bean)
            logInfo("location->: $toJson")
            getAppViewModel().sendLocation("1", toJson)
            getAppViewModel().isLocationSent = true
        }
    }

    private fun buildLocationOption(): AMapLocationClientOption {
        val option = AMapLocationClientOption()
        // Battery_Saving is used only when the widget is the sole waiting key. For example, a
        // stack of [KEY_WIDGET_LOCATION, key_main_location] gives Hight_Accuracy.
        option.locationMode =
            if (keyStack.size == 1 && keyStack.contains(WIDGET_LOCATION_KEY)) {
                Battery_Saving
            } else {
                Hight_Accuracy
            }
        option.isGpsFirst = false
        // 8 s network timeout, and 2 s between fixes when once mode is off.
        option.httpTimeOut = 8000L
        option.interval = 2000L
        option.isNeedAddress = true
        // Once mode is on when the first stored weather bean has a non-empty tc. With no beans, a
        // newly created WeatherBean decides.
        val weatherBeans = WeatherResources.IconMapper.getWeatherBeans()
        val weatherBean =
            if (nonNullItems(weatherBeans).isNotEmpty() && nonNullItems(
                    weatherBeans
                ).size - 1 >= 0
            ) {
                weatherBeans?.get(0) as WeatherBean
            } else {
                WeatherBean::class.java.newInstance()
            }
        option.isOnceLocation = weatherBean.tc.length > 0
        option.isOnceLocationLatest = false
        // Called on the class rather than on this option instance.
        setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS)
        option.isSensorEnable = false
        option.isWifiScan = true
        option.isMockEnable = true
        option.isLocationCacheEnable = false
        option.geoLanguage = DEFAULT
        return option
    }

    /**
     * Sends the full address fields of a given Location. locationType is empty after an accepted
     * result and type1 otherwise. Unlike reportLocationState, it leaves isLocationSent unchanged.
     */
    fun uploadLocation(location: Location) {
        val locationType: String =
            if (locationReady) "" else "type1"
        val bean = LocationReportBean()
        bean.lng = location.lng
        bean.lat = location.lat
        bean.province = location.province
        bean.city = location.city
        bean.district = location.district
        bean.address = location.address
        bean.street = location.street
        bean.country = location.country
        bean.locationType = locationType
        val toJson = Gson().toJson(bean)
        logInfo("location->: $toJson")
        getAppViewModel().sendLocation("1", toJson)
    }

    /**
     * Keeps three characters for the two provinces matched below and two for the rest. For
     * example, 内蒙古自治区 becomes 内蒙古, 广东省 becomes 广东, and 北京 stays as is. An empty input returns
     * null.
     */
    fun truncateProvince(province: String): String? {
        var prov = province
        if (TextUtils.isEmpty(prov)) {
            return null
        }
        if (prov.startsWith("内蒙古") || prov.startsWith("黑龙江")) {
            prov = prov.substring(0, 3)
        } else if (prov.length > 2) {
            prov = prov.substring(0, 2)
        }
        return prov
    }

    fun startLocating(key: String = MAIN_LOCATION_KEY) {
        // The key is pushed before the options are built, so the new key already counts toward the
        // mode choice.
        if (!keyStack.contains(key)) {
            keyStack.push(key)
        }
        // Options are rebuilt even while a request is open, so a newly added key can switch the
        // mode.
        clientOption = buildLocationOption()
        locationClient?.setLocationOption(clientOption)
        // An open request is not restarted; the new key just waits for its result.
        if (locationState != STATE_LOCATING) {
            currentLocation = null
            locationState = STATE_LOCATING
            locationClient?.setLocationListener(locationListener)
            startTime = System.currentTimeMillis()
            locationClient?.startLocation()
        }
        // Each call re-arms the timeout, so the deadline is 10 s after the latest call, not the
        // first.
        locationJob?.cancel()
        locationJob = GlobalScope.launch {
            delay(10000)
            runOnMainThread {
                // On timeout, any of district, city or province in the latest fix counts as
                // success. With no fix, a newly created Location is reported as a failure with
                // isGd true.
                if (!isValid((currentLocation ?: Location::class.java.newInstance()).district)) {
                    if (!isValid((currentLocation ?: Location::class.java.newInstance()).city)) {
                        if (!isValid(
                                (currentLocation
                                    ?: Location::class.java.newInstance()).province
                            )
                        ) {
                            locationReady = false
                            reportLocation(false, currentLocation ?: Location::class.java.newInstance(), true)
                        } else {
                            locationReady = true
                            reportLocation(true, currentLocation ?: Location::class.java.newInstance(), true)
                        }
                    } else {
                        locationReady = true
                        reportLocation(true, currentLocation ?: Location::class.java.newInstance(), true)
                    }
                } else {
                    locationReady = true
                    reportLocation(true, currentLocation ?: Location::class.java.newInstance(), true)
                }
            }
        }
    }

    /**
     * Same as startLocating, with the same default key.
     */
    fun startLocation(key: String = MAIN_LOCATION_KEY) = startLocating(key)
}
