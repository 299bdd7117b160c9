/*
 * Shows one day of a weather pager. It reads the shared current-weather data from the app view
 * model and picks that day's prediction by the "position" argument. It then fills the header,
 * sunrise, hourly, life-index and tide sections through the binding. Two feed ads are requested
 * into ad views, and every ad callback asks the hosting FifWeatherActivity to refresh its layout
 * after a short delay. A lazily built id-to-view cache is emptied when the view is destroyed.
 */
package com.privovan.tianqi.weather.fragment

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.live.thirdlibrary.base.AacFragment
import com.live.thirdlibrary.base.BaseViewModel
import com.privovan.tianqi.R
import com.privovan.tianqi.databinding.ItemFifWeatherVpBinding
import com.privovan.tianqi.weather.activity.FifWeatherActivity
import com.privovan.tianqi.weather.net.bean.CurrentWeatherBean
import com.privovan.tianqi.weather.net.bean.WeatherBean
import com.privovan.tianqi.weather.net.bean.WeatherBean.PredictionBean
import ad.gromore.loader.GromoreAdLoader
import ad.gromore.ecpm.EmptyFeedAdListener
import app.util.getAppViewModel
import app.util.isActivityAlive
import app.date.util.DateUtils2
import app.ui.ext.orDefault
import app.ui.ext.runDelayed
import app.ui.ext.runSafely
import app.ui.ext.setVisible
import org.koin.android.ext.android.getKoin

class FifWeatherItemFragment : AacFragment<BaseViewModel, ItemFifWeatherVpBinding>(R.layout.item_fif_weather_vp) {

    /**
     * Index of the day this page shows, read from arguments in initData (0 if absent) and used to
     * pick the prediction and passed to the header and sunrise views.
     */
    private var position: Int = 0

    /**
     * Enables the 24-hour ad view and requests a feed ad only when the context is a live Activity.
     * Any throwable from the request is swallowed, so an ad problem cannot break page binding.
     */
    private fun loadTopAd() {
        try {
            binding.adv24Hours.setCanLoadable(true)
            context.let { context ->
                if (context != null && context is Activity && context.isActivityAlive()) {
                    binding.adv24Hours.showFeedAd(
                        GromoreAdLoader.homeFeedBigId.orEmpty(),
                        context,
                        0,
                        listener = object : EmptyFeedAdListener() {
                            // The loaded, shown and error callbacks all end in the same delayed
                            // layout refresh, so the activity re-measures whether or not an ad
                            // appears.
                            override fun onAdLoaded(gmNativeAd: TTFeedAd?) {
                                if (isAdded) {
                                    // isAdded is checked both before and after the 200L delay
                                    // because the fragment can be detached in between, and then
                                    // the cast of context to FifWeatherActivity would fail.
                                    runDelayed(200L) {
                                        if (isAdded) {
                                            (this@FifWeatherItemFragment.context as FifWeatherActivity).refreshLayout()
                                        }
                                    }
                                }
                            }

                            override fun onAdShow() {
                                if (isAdded) {
                                    runDelayed(200L) {
                                        if (isAdded) {
                                            (this@FifWeatherItemFragment.context as FifWeatherActivity).refreshLayout()
                                        }
                                    }
                                }
                            }

                            override fun onAdError(code: Int, msg: String?) {
                                if (isAdded) {
                                    runDelayed(200L) {
                                        if (isAdded) {
                                            (this@FifWeatherItemFragment.context as FifWeatherActivity).refreshLayout()
                                        }
                                    }
                                }
                            }
                        }
                    )
                }
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Same flow as loadTopAd but into the material ad view; it is requested only from onResume.
     */
    private fun loadMaterialAd() {
        try {
            binding.advMaterialView.setCanLoadable(true)
            context.let { context ->
                if (context != null && context is Activity && context.isActivityAlive()) {
                    binding.advMaterialView.showFeedAd(
                        GromoreAdLoader.homeFeedBigId.orEmpty(),
                        context,
                        0,
                        listener = object : EmptyFeedAdListener() {
                            override fun onAdLoaded(gmNativeAd: TTFeedAd?) {
                                if (isAdded) {
                                    runDelayed(200L) {
                                        if (isAdded) {
                                            (this@FifWeatherItemFragment.context as FifWeatherActivity).refreshLayout()
                                        }
                                    }
                                }
                            }

                            override fun onAdShow() {
                                if (isAdded) {
                                    runDelayed(200L) {
                                        if (isAdded) {
                                            (this@FifWeatherItemFragment.context as FifWeatherActivity).refreshLayout()
                                        }
                                    }
                                }
                            }

                            override fun onAdError(code: Int, msg: String?) {
                                if (isAdded) {
                                    runDelayed(200L) {
                                        if (isAdded) {
                                            (this@FifWeatherItemFragment.context as FifWeatherActivity).refreshLayout()
                                        }
                                    }
                                }
                            }
                        }
                    )
                }
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Renders the life-index section for the given day.
     */
    fun bindLife(predictionBean: PredictionBean) {
        binding.llLife.setLife(predictionBean)
    }

    override fun initData() {
        // A missing or unreadable argument leaves position at its default of 0.
        runSafely {
            position = arguments?.getInt("position") ?: 0
        }
        // Missing live data or a missing weather object fall back to empty beans, so every section
        // still binds with defaults.
        val value = getAppViewModel().weatherLiveData.value ?: CurrentWeatherBean()
        val weatherBean = value.weather ?: WeatherBean()
        binding.fifTop.bindWeather(weatherBean, position)
        val prediction = weatherBean.prediction
        // The index must exist in the list: with 5 predictions and position 3, index 3 is used;
        // with 2 predictions, 2 - 1 = 1 < 3, so an empty PredictionBean is used instead.
        val data = if (prediction.orDefault().isNotEmpty() && prediction.orDefault().size - 1 >= position) {
            prediction?.get(position) as PredictionBean
        } else {
            PredictionBean()
        }
        bindSunriseLayout(data)
        bindHoursView(weatherBean, data)
        bindLife(data)
        // The tide view gets position - 1, so page 1 reads tide index 0.
        binding.porttideLayout.bindData(data.portTide, position - 1)
        // The tide section is hidden on every page except 1 and 2, and on those it is hidden when
        // the weather has no port tides.
        if (position == 1 || position == 2) {
            if (weatherBean.portTides.isNullOrEmpty()) {
                binding.porttideLayout.setVisible(false)
            }
        } else {
            binding.porttideLayout.setVisible(false)
        }
    }

    /**
     * Shows the hourly view only when the day has hourly entries in ybhs.
     */
    fun bindHoursView(bean: WeatherBean, predictionBean: PredictionBean) {
        if (!predictionBean.ybhs.isNullOrEmpty()) {
            // The day's fct date is parsed as yyyy-MM-dd and turned into a relative label for the
            // yesterday check.
            val timestamp = DateUtils2.parseToMillis(predictionBean.fct, "yyyy-MM-dd")
            val relativeDate = DateUtils2.getRelativeDateLabel(timestamp)
            // A day labelled 昨天 (yesterday) hides the hourly view; any other day shows it and
            // requests the top ad. The data is set in both cases.
            if (relativeDate == "昨天") {
                binding.weatherHoursView24.visibility = View.GONE
            } else {
                binding.weatherHoursView24.visibility = View.VISIBLE
                loadTopAd()
            }
            binding.weatherHoursView24.setData(predictionBean)
        } else {
            binding.weatherHoursView24.visibility = View.GONE
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        release()
    }

    override fun onResume() {
        super.onResume()
        // Ads are requested only while userVisibleHint is set. The top ad is re-requested only if
        // bindHoursView left the hourly view visible.
        if (userVisibleHint) {
            loadMaterialAd()
            if (binding.weatherHoursView24.visibility == View.VISIBLE) {
                loadTopAd()
            }
        }
    }

    /**
     * Null sunrise or sunset times are passed as empty strings, and any exception from the sunrise
     * view is ignored.
     */
    fun bindSunriseLayout(bean: PredictionBean) {
        val timestamp = DateUtils2.parseToMillis(bean.fct, "yyyy-MM-dd")
        val relativeDate = DateUtils2.getRelativeDateLabel(timestamp)
        try {
            binding.sunriseLayout.setSunriseSunset(
                sunrise = bean.sunr ?: "",
                sunset = bean.suns ?: "",
                position
            )
        } catch (_: Exception) {
        }
    }

    /**
     * Delegates to viewModelLazy, so the Koin lookup happens on first access.
     */
    override val viewModel: BaseViewModel
        get() = viewModelLazy.value

    override fun inflateBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): ItemFifWeatherVpBinding {
        return ItemFifWeatherVpBinding.inflate(inflater, viewGroup, false)
    }

    /**
     * The view model is resolved from Koin once, on first use, under a lock.
     */
    private val viewModelLazy: Lazy<BaseViewModel> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<BaseViewModel>(BaseViewModel::class, null, null)
    }

    /**
     * Stays null until the first findCachedView call.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Looks up the id in the cache first. A miss searches the root view and caches the result. If
     * findViewById returns null, null is stored, and the next call searches again. With no root
     * view it returns null without caching.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            val rootView = getView() ?: return null
            view = rootView.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * The cache is cleared so views from the destroyed hierarchy are not returned after the view
     * is recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
