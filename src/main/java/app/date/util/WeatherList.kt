/*
 * Keeps an ordered in-memory list of WeatherBean entries, writes it to CacheStore under
 * SecondaryConfig.weatherListKey, and answers questions about the first entry and the shown city's
 * sun times. addWeather, delete and updateWeather change the list and then save it through
 * saveWeathers. insertLocationFirst and insertWeatherFirst change memory only, so callers must
 * call saveWeathers afterwards to keep the change. loadWeathers reads the cache only while the
 * list is empty, so it should run before getWeatherList or toCityBean if those are to see stored
 * data.
 */
package app.date.util

import app.config.SecondaryConfig
import app.config.WeatherCodes
import app.ui.ext.orDefault
import app.storage.CacheStore
import app.util.formatLocation
import app.util.getAppViewModel
import com.amap.api.maps.model.LatLng
import com.privovan.tianqi.weather.net.bean.WeatherBean
import com.privovan.tianqi.weather.net.bean.cityBean

abstract class WeatherList {

    /**
     * Starts false and changes only through updateDaytime or setDaytime. isNight does not read it;
     * it uses the view model's shown weather instead.
     */
    private var isDaytime = false;

    /**
     * A protected val also produces a JVM getter named getWeatherList, which would clash with the
     * explicit getWeatherList() below. Renaming that getter avoids the clash.
     */
    @get:JvmName("weatherListValue")
    protected val weatherList = ArrayList<WeatherBean>()

    // The located city always ends up in the first slot
    open fun insertLocationFirst(data: WeatherBean) {
        data.isLocation = true
        // Example: [located A, B] becomes [data, B]. Nine unlocated cities keep size 9 because
        // slot 0 is overwritten. A first entry with empty tc and regioncode is replaced. Any other
        // list grows by one at the front.
        if (weatherList.size == 0) {
            weatherList.add(data)
        } else if ((weatherList.firstOrNull() ?: WeatherBean()).isLocation) {
            weatherList.set(0, data)
        } else if (weatherList.size >= 9) {
            weatherList.set(0, data)
        } else if (weatherList.size >= 1 && (weatherList.firstOrNull() ?: WeatherBean()).tc.isEmpty() && (weatherList.firstOrNull() ?: WeatherBean()).regioncode.isEmpty()) {
            weatherList.set(0, data)
        } else {
            weatherList.add(0, data)
        }
    }


    open fun saveWeathers() {
        val key: String = SecondaryConfig.weatherListKey
        CacheStore.put(key, weatherList);
    }

    open fun loadWeathers(): ArrayList<WeatherBean> {

        // Returns the same mutable instance that the other methods change, not a snapshot.
        if (weatherList.isNotEmpty()) {
            return weatherList;
        }

        val key: String = SecondaryConfig.weatherListKey
        val list = CacheStore.getList(key, WeatherBean::class.java)
        weatherList.clear();
        // An empty cache leaves the list empty, so the next call reads the cache again.
        if (list.isNotEmpty()) {
            weatherList.addAll(list);
        }
        return weatherList
    }


    open fun addWeather(data: WeatherBean, position: Int, isLocation: Boolean = false) {
        // When isLocation is true, position is ignored. Otherwise a position at or past the end
        // appends: with size 3 and position 5 the entry lands at index 3. A negative position
        // makes the ArrayList set throw.
        if (isLocation) {
            insertLocationFirst(data);
        } else if (position >= weatherList.size) weatherList.add(data) else weatherList[position] = data
        saveWeathers()
    }

    open fun delete(position: Int) {
        // An out-of-range index throws before anything is saved.
        weatherList.removeAt(position)
        saveWeathers()
    }


    open fun insertWeatherFirst(data: WeatherBean) {
        // Despite its name, this appends to the end unless slot 0 holds an unlocated entry with
        // empty tc and regioncode, which it replaces. Nothing is persisted here.
        if (weatherList.size > 0 && (weatherList.firstOrNull() ?: WeatherBean()).tc.isEmpty() && (weatherList.firstOrNull() ?: WeatherBean()).regioncode.isEmpty() && !(weatherList.firstOrNull() ?: WeatherBean()).isLocation) {
            weatherList.set(0, data);
        } else {
            weatherList.add(data);
        }
    }


    open fun getWeatherList(): ArrayList<WeatherBean> {
        return weatherList
    }


    /** Whether it is night now where the shown city is. */
    fun isNight(): Boolean = isNight(DateUtils2.getCurrentTime("HH:mm"))

    /**
     * Uses the first ybhs entry of the view model's last shown weather. It returns true only when
     * DateUtils2.isTimeInRange says now is outside sunrise to sunset. Missing weather, an empty
     * ybhs list, an empty now, or any exception all give false.
     */
    open fun isNight(now: String): Boolean {
        try {
            val ybhs =
                getAppViewModel().lastShowTime.value?.weather?.ybhs ?: return false
            if (ybhs.isNotEmpty() && now.isNotEmpty()) {
                var sunrise = (ybhs.firstOrNull() ?: WeatherBean.YbhsBean()).sunrise
                var sunset = (ybhs.firstOrNull() ?: WeatherBean.YbhsBean()).sunset
                if (!DateUtils2.isTimeInRange(now, sunrise, sunset)) {
                    return true;
                }
            }
        } catch (e: Exception) {

        }
        return false
    }

    open fun updateWeather(date: WeatherBean, position: Int) {
        // An out-of-range position is ignored and nothing is saved. Unlike addWeather, this never
        // appends.
        if (position < weatherList.size) {
            weatherList[position] = date
            saveWeathers()
        }
    }

    open fun isSunTimeValid(sunrise: String, sunset: String): Boolean {
        val sunriseNotEmpty = sunrise.isNotEmpty()
        val sunsetNotEmpty = sunset.isNotEmpty()
        // With both times present, the result is the negation of isCurrentTimeInRange. If either
        // time is empty, it is false.
        return if (sunriseNotEmpty && sunsetNotEmpty) {
            DateUtils2.isCurrentTimeInRange(sunrise, sunset);
            !DateUtils2.isCurrentTimeInRange(sunrise, sunset)
        } else {
            false
        }
    }


    /**
     * The source entry is chosen in this order: the first entry if it is located; else, when the
     * view model has a non-blank location code, the first entry with that regioncode; else the
     * first entry, or a default WeatherBean if the list is empty. This reads getWeatherList, not
     * loadWeathers, so it sees stored data only after loading.
     */
    open fun toCityBean(): cityBean {
        var cityBean = cityBean()
        // Convert to cityBean
        val first = getWeatherList().firstOrNull()
        val weatherBean = first ?: WeatherBean()
        if (weatherBean.isLocation) {
            cityBean.latlng = LatLng(
                orDefault(weatherBean.latitude),
                orDefault(weatherBean.longitude)
            )
            cityBean.isLocation = true
            cityBean.regionCode = weatherBean.regioncode
            cityBean.regionName =
                formatLocation(weatherBean.regionname, weatherBean.isLocation)
        } else {
            if (getAppViewModel().locationInfo().code.isNotBlank()) {
                val locationCode =
                    getAppViewModel().locationInfo().code
                val locationFilter =
                    getWeatherList().filter { it.regioncode == locationCode }
                if (locationFilter.isNotEmpty()) {
                    val firstOrNull = locationFilter.firstOrNull() ?: WeatherBean()
                    cityBean.latlng = LatLng(
                        orDefault(firstOrNull.latitude),
                        orDefault(firstOrNull.longitude)
                    )
                    cityBean.isLocation = firstOrNull.isLocation
                    cityBean.regionCode = firstOrNull.regioncode
                    cityBean.regionName =
                        formatLocation(firstOrNull.regionname, firstOrNull.isLocation)
                } else {
                    cityBean.latlng = LatLng(
                        orDefault(weatherBean.latitude),
                        orDefault(weatherBean.longitude)
                    )
                    cityBean.regionCode = weatherBean.regioncode
                    cityBean.isLocation = weatherBean.isLocation
                    cityBean.regionName =
                        formatLocation(weatherBean.regionname, weatherBean.isLocation)
                }
            } else {

                cityBean.latlng = LatLng(
                    orDefault(weatherBean.latitude),
                    orDefault(weatherBean.longitude)
                )
                cityBean.regionCode = weatherBean.regioncode
                cityBean.isLocation = weatherBean.isLocation
                cityBean.regionName =
                    formatLocation(weatherBean.regionname, weatherBean.isLocation)
            }
        }

        return cityBean
    }

    open fun isTemperatureMissing(): Boolean {
        // Calling loadWeathers here may fill the list from the cache as a side effect.
        return loadWeathers().isEmpty() || (loadWeathers().firstOrNull() ?: WeatherBean()).tc.isEmpty()
    }


    open fun getWeather(position: Int): WeatherBean {
        // A position past the last index yields a new default WeatherBean. Otherwise the stored
        // element itself is returned.
        return if (weatherList.size - 1 >= position) {
            if (weatherList.isNotEmpty() && weatherList.size - 1 >= position) weatherList[position] else WeatherBean()
        } else {
            WeatherBean()
        }
    }


    open fun indexOfCode(code: String): Int {
        // Returns the matching N from WeatherCodes.code0 to code20, and Int.MAX_VALUE for any
        // other string. If two codeN values were equal, the earlier branch would win.
        val indexOfCode: Int = when (code) {
            WeatherCodes.code0() -> 0
            WeatherCodes.code1() -> 1
            WeatherCodes.code2() -> 2
            WeatherCodes.code3() -> 3
            WeatherCodes.code4() -> 4
            WeatherCodes.code5() -> 5
            WeatherCodes.code6() -> 6
            WeatherCodes.code7() -> 7
            WeatherCodes.code8() -> 8
            WeatherCodes.code9() -> 9
            WeatherCodes.code10() -> 10
            WeatherCodes.code11() -> 11
            WeatherCodes.code12() -> 12
            WeatherCodes.code13() -> 13
            WeatherCodes.code14() -> 14
            WeatherCodes.code15() -> 15
            WeatherCodes.code16() -> 16
            WeatherCodes.code17() -> 17
            WeatherCodes.code18() -> 18
            WeatherCodes.code19() -> 19
            WeatherCodes.code20() -> 20
            else -> Int.MAX_VALUE
        }
        return indexOfCode
    }


    open fun updateDaytime(sunrise: String, sunset: String) {
        // If either string is empty, the previous flag value is kept.
        if (sunrise.length > 0 && sunset.length > 0) {
            isDaytime = DateUtils2.isCurrentTimeInRange(sunrise, sunset)
        }
    }


    fun setDaytime(daytime: Boolean) {
        isDaytime = daytime;
    }

    fun isDaytime(): Boolean {
        return  isDaytime
    }


}
