package app.ui.event

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * App-wide data that screens watch.
 */
object EventTracker {

    fun getInstance(): EventTracker = this

    private val weatherNoticeData = MutableLiveData<List<String>>()

    /** The weather notices the app holds; settings shows its notice row while there are some. */
    fun getWeatherNoticeData(): LiveData<List<String>> = weatherNoticeData
}
