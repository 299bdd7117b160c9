package app.ui.event

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.city.data.City2
import app.util.reportUmengEvent
import app.util.reportUmengEventWithMap
import com.privovan.tianqi.weather.livedata.SafeMutableLiveData

/**
 * State that pages share outside a view model, and the events reported with it. The cities and
 * the result belong to the in-place city picker (BaseCitySelectedView).
 */
class EventTracker private constructor() {

    /** The cities of the province the in-place picker shows. */
    var cities: List<City2>? = null

    /** A city added in place: an Intent whose "position" is the new city's index in the list. */
    val resultLiveData = SafeMutableLiveData<Intent>()

    private val weatherNoticeData = MutableLiveData<List<String>>()

    /** The weather notices the app holds; settings shows its notice row while there are some. */
    fun getWeatherNoticeData(): LiveData<List<String>> = weatherNoticeData

    companion object {
        @JvmField
        val instance = EventTracker()

        fun getInstance(): EventTracker = instance

        /** Reports event with the value it came with (such as the position tapped). */
        fun track(event: String, value: String) {
            reportUmengEventWithMap(event, mutableMapOf("value" to value))
        }

        /** Reports event on its own. */
        fun report(event: String) {
            reportUmengEvent(event)
        }
    }
}
