/*
 * Shows the weather that arrives through AppViewModel.currentWeather and decides how to load it.
 * load() uses WeatherPageViewModel's saved city when there is one; otherwise locate() reuses a
 * cached successful location or asks WeatherViewModel for a new one, first through
 * LocationAuthDialog and a permission request when needed. Location results come back through the
 * LiveDataCache entry under MAIN_LOCATION_KEY to onLocated, which records the state in
 * AppViewModel and loads that place. Load errors, a denied permission and a failed location all go
 * to showError, which swaps the content for a retry panel. Speaking is handed to MainActivity.
 */
package com.privovan.tianqi.weather.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import app.config.ImageResourceKeys
import app.config.WeatherConfig
import app.date.util.LocationManager2
import app.date.util.PermissionManager
import app.livedata.cache.LiveDataCache
import app.ui.dialog.LocationAuthDialog
import app.ui.ext.setVisible
import app.util.formatLocation
import app.util.getAppViewModel
import com.live.thirdlibrary.base.AacFragment
import com.privovan.tianqi.R
import com.privovan.tianqi.databinding.FragmentWeatherPageBinding
import com.privovan.tianqi.weather.MainActivity
import com.privovan.tianqi.weather.model.WeatherPageViewModel
import com.privovan.tianqi.weather.model.WeatherViewModel
import com.privovan.tianqi.weather.net.bean.Location
import com.privovan.tianqi.weather.net.bean.WeatherBean
import com.privovan.tianqi.weather.widget.WeatherTopNewLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The 天气 tab: the shown city's weather — now, the next 24 hours, 15 and 40 days, life indices,
 * sunrise, tides and alerts. A saved city loads by its code; otherwise the device is located first
 * (asking for the permission when it is missing). A failed load shows the error panel with retry.
 */
class WeatherFragment : AacFragment<WeatherPageViewModel, FragmentWeatherPageBinding>(R.layout.fragment_weather_page) {

    override val viewModel: WeatherPageViewModel by viewModel()
    private val weatherViewModel: WeatherViewModel by viewModel()
    /**
     * Inflated from the stub on the first error and kept, because a stub can only be inflated
     * once.
     */
    private var errorView: View? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWeatherPageBinding =
        FragmentWeatherPageBinding.inflate(inflater, container, false)

    override fun initView() {
        binding.weatherHoursView24.initialize()
        binding.weatherHoursView24.initScrollListener()
        binding.layoutTopWeather.setSpeakListener(object : WeatherTopNewLayout.SpeakListener {
            // Told on both clicks: the tapped slot's animation shows whether this one starts or stops.
            override fun onSpeak(today: Boolean) {
                val top = binding.layoutTopWeather.binding
                // The tapped slot's animation decides: e.g. a tap on today with lottieSpeakToday
                // visible calls speakWeather(true); any other case stops the speech.
                val started = (if (today) top.lottieSpeakToday else top.lottieSpeakTomorrow).visibility == View.VISIBLE
                if (started) (activity as? MainActivity)?.speakWeather(today) else onSpeakStop()
            }

            override fun onSpeakStop() {
                (activity as? MainActivity)?.stopSpeak()
            }
        })
    }

    override fun initObserver() {
        val app = getAppViewModel()
        app.currentWeather.observe(viewLifecycleOwner) { current -> current?.weather?.let { show(it) } }
        app.fortyWeatherData.observe(viewLifecycleOwner) { forty ->
            binding.fortyWeatherView.showRainAndTemp(forty?.rssDesc, forty?.tcDesc)
        }
        // A refresh reloads whichever city is shown now.
        app.refreshLiveData.observe(viewLifecycleOwner) { load() }
        // A city chosen on another page is shown by its place in the saved list.
        app.intentLiveData.observe(viewLifecycleOwner) { bundle ->
            viewModel.position = bundle.getInt("position", 0)
            // Runs after position is set, so shownCity() returns the chosen city.
            load()
        }
        // Any non-null error code shows the error panel; null hides it again.
        viewModel.loadError.observe(viewLifecycleOwner) { code -> showError(code != null) }
        // Gets location results under this key, including those requested by locate().
        LiveDataCache.getOrCreate<Location>(LocationManager2.MAIN_LOCATION_KEY)
            .observe(viewLifecycleOwner, Observer { location -> onLocated(location) })
    }

    override fun loadData() {
        load()
    }

    /** Loads the shown city: a saved one by its code, else the device's location. */
    fun load() {
        // Null means no saved city is at this position, so the device's place is used.
        val city = viewModel.shownCity()
        if (city != null) {
            viewModel.loadCity(city)
        } else {
            locate()
        }
    }

    private fun locate() {
        // Once located, a reload asks for the weather of that place again.
        val located = LiveDataCache.getOrCreate<Location>(LocationManager2.MAIN_LOCATION_KEY).value
        // A cached successful location is reused without asking the device again.
        if (located != null && located.state == LocationManager2.STATE_SUCCESS) return viewModel.loadLocated(located)
        // Without an activity neither the permission check nor the dialog can run, so nothing
        // loads.
        val activity = activity ?: return
        val permissions = WeatherConfig.locationPermissions
        // Every location permission must be granted; if any is missing the dialog comes first, and
        // a denial shows the error panel.
        if (permissions.all { PermissionManager.hasPermission(activity, it) }) {
            weatherViewModel.requestLocation(LocationManager2.MAIN_LOCATION_KEY)
        } else {
            LocationAuthDialog(activity) {
                PermissionManager.requestPermissions(activity, permissions) { granted ->
                    if (granted) weatherViewModel.requestLocation(LocationManager2.MAIN_LOCATION_KEY) else showError(true)
                }
            }.show()
        }
    }

    private fun onLocated(location: Location?) {
        // The location state is kept on AppViewModel so other observers can read it.
        val state = getAppViewModel().locationState
        // A null location counts as a failure, the same as a non-success state.
        if (location != null && location.state == LocationManager2.STATE_SUCCESS) {
            state.value = ImageResourceKeys.LocationState.success
            viewModel.loadLocated(location)
        } else {
            state.value = ImageResourceKeys.LocationState.failed
            showError(true)
        }
    }

    private fun show(bean: WeatherBean) {
        binding.root.findViewById<TextView>(R.id.tv_city_name).text = formatLocation(bean.regionname, bean.isLocation)
        binding.layoutTopWeather.setWeatherDate(bean)
        binding.layoutWeatherMiddle.setWeatherDate(bean)
        binding.llRealtime.setWeatherDate(bean)
        binding.weatherHoursView24.setData(bean)
        binding.fifLayout15.setWeather(bean)
        binding.llLife.setLife(bean)
        // Without a first entry in ybhs the sunrise panel is left as it was.
        bean.ybhs.firstOrNull()?.let { binding.sunriseLayout.setSunriseSunset(it.sunrise, it.sunset, 1) }
        // Null is passed when there is no port tide or no port in its first entry.
        binding.porttideLayout.bindData(bean.portTides.firstOrNull()?.ports?.firstOrNull(), 1)
        binding.infoStream.addFragment(childFragmentManager)
    }

    private fun showError(error: Boolean) {
        // Inflates only on the first error, and only when one occurs.
        if (error && errorView == null) {
            errorView = binding.layoutError.inflate()
            errorView?.findViewById<View>(R.id.tv_reload)?.setOnClickListener { load() }
        }
        errorView?.setVisible(error)
        // The error panel and the page content are never shown together.
        binding.llPageTow.setVisible(!error)
    }
}
