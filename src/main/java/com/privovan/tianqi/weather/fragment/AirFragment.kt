/*
 * Shows the air quality page for one city: the current AQI with level colours, a detail grid, an
 * hourly strip, a multi-day chart list, the city's ranking, a station map with a station list, and
 * a feed ad. refreshTitle picks the city from the arguments or shared weather data and sets
 * regionCode and locationCode. loadAirData sends those codes to AirModel, and the observers
 * registered in initObserver draw whatever the model publishes. The station list in the view model
 * is shared by the map code and AirPositionAdapter. The map view receives the fragment's lifecycle
 * calls, from onViewCreated through onDestroyView.
 */
package com.privovan.tianqi.weather.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import ad.gromore.loader.AdController
import ad.gromore.loader.GromoreAdLoader
import app.config.ImageResourceKeys
import app.config.ImageResourceKeys as StatConstants
import app.date.util.AirMarkerFactory
import app.date.util.DateUtils2
import app.date.util.EventBusHelper
import app.date.util.WeatherResources
import app.livedata.cache.LiveDataCache
import app.scalemodel.BigFontHelper
import app.ui.support.ScreenUtils
import app.util.reportUmengEvent
import com.alibaba.android.arouter.launcher.ARouter
import com.live.thirdlibrary.adapter.CommonListAdapter
import com.live.thirdlibrary.adapter.RecyclerViewAdapter
import com.live.thirdlibrary.base.AacFragment
import com.live.thirdlibrary.widget.shapview.ShapeLinearLayout
import com.live.thirdlibrary.widget.shapview.ShapeView
import com.live.thirdlibrary.widget.smartlayout.adapter.SimpleSmartListener
import com.live.thirdlibrary.widget.smartlayout.adapter.SmartViewHolder
import com.xm.xmlog.XMLogAgent
import com.privovan.tianqi.R
import com.privovan.tianqi.databinding.FragmentAirBinding
import com.privovan.tianqi.weather.model.AirModel
import com.privovan.tianqi.weather.net.bean.Air
import com.privovan.tianqi.weather.net.bean.AirBean
import com.privovan.tianqi.weather.net.bean.AirPositionBean
import com.privovan.tianqi.weather.net.bean.AirRankBean
import com.privovan.tianqi.weather.net.bean.AirStationMarkerBean
import com.privovan.tianqi.weather.net.bean.CurrentWeatherBean
import com.privovan.tianqi.weather.net.bean.Location
import com.privovan.tianqi.weather.net.bean.WeatherBean
import com.privovan.tianqi.weather.scalemodel.BigFontEvent
import com.privovan.tianqi.weather.widget.weather.TemperatureLineView
import app.util.appViewModel
import app.util.formatLocation as formatCityName
import app.util.reportUmengEventWithMap
import app.ui.ext.isValidAqi
import app.ui.ext.nN
import app.ui.ext.runSafely
import app.ui.ext.safeGet
import app.ui.ext.safeToInt
import app.ui.ext.setVisible
import app.ui.ext.singleClick
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs

open class AirFragment : AacFragment<AirModel, FragmentAirBinding>(R.layout.fragment_air) {

    /**
     * Doubles as the title text and, through locationKey, as the LiveDataCache key for location
     * results. It keeps this default until refreshTitle derives a city name.
     */
    private var title = "空气质量"
    /** The LiveDataCache key the location observer was registered under in initObserver. */
    private var locationKey = title
    /**
     * Region of the shown city. It decides whether the map section is shown, whether stations are
     * fetched, and which ranking entries count as this city's.
     */
    private var regionCode: String = ""
    /**
     * Location code last applied by refreshTitle. It is compared with the current weather's code
     * so that region, flag and title are rewritten only when the city changes.
     */
    private var locationCode: String = ""
    private var weather: WeatherBean? = null
    /**
     * Passed to the air data request and to the title formatter, and it chooses the title icon.
     */
    var locationFlag: Boolean = false
    private var showBack = false

    override val viewModel: AirModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getViewModel<AirModel>() }

    /**
     * Created on the first non-empty air data, then reused for later updates.
     */
    private var fifAdapter: FifAirAdapter? = null
    private var airListAdapter: AirPositionAdapter? = null
    /**
     * Position of the last visible hourly item when it was last reported. Starting at -1 makes the
     * first scroll always report.
     */
    private var lastHourPosition = -1

    // ===================================================================
    // 地图标记相关
    // ===================================================================

    /** 当前所有站点标记列表 */
    private var stationMarkers = ArrayList<AirStationMarkerBean>()

    /** 当前地图缩放等级 */
    private var currentZoom = 10f

    /** 上次缩放等级，用于判断是否需要刷新标记样式 */
    private var lastZoom = 7f

    /** 标记是否处于紧凑/详细模式，防止重复更换图标 */
    private var markerCompact = false

    /** 标记是否已加载过一次站点（防止缩小地图时重复拉取接口） */
    private var markersLoaded = false

    /**
     * The view is inflated unattached; the container is passed only for layout parameters.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAirBinding {
        return FragmentAirBinding.inflate(inflater, container, false)
    }

    /**
     * refreshTitle runs before anything that reads regionCode, so the map visibility and rank
     * click below use the resolved city.
     */
    override fun initView() {
        val arg1 = arguments
        showBack = arg1 != null && arg1.getBoolean("showBack", false)
        refreshTitle()

        // Opens the rank page with the current regionCode and reports the tap. Repeat taps within
        // 1000 ms are ignored, and nothing happens without a context.
        binding.llAirRank.singleClick(1000L) {
            context?.let { context ->
                ARouter.getInstance().build("/main/AirRankActivity")
                    .withString("code", regionCode).navigation(context)
                reportUmengEvent(ImageResourceKeys.Air.RANK.getKey())
            }
        }

        // The map section starts hidden when there is no region; loadAirData may show or hide it
        // again once stations arrive.
        setVisible(binding.llMap, regionCode.isNotEmpty())

        binding.gvAir.setSmartListener(object : SimpleSmartListener() {
            override fun onBind(holder: SmartViewHolder, bean: Any, position: Int) {
                super.onBind(holder, bean, position)
                bindAirItem(holder, bean, position)
            }
        })

        binding.rvHours.setSmartListener(object : SimpleSmartListener() {
            override fun onBind(holder: SmartViewHolder, bean: Any, position: Int) {
                super.onBind(holder, bean, position)
                handleHourItem(holder, bean, position)
            }
        })

        // Restarts loading and swaps the error panel for the loading text. If the new data is
        // still empty, the airLiveData observer shows the error panel again.
        binding.tvReload.setOnClickListener {
            loadAirData()
            setVisible(binding.tvLoading, true)
            setVisible(binding.llLoadError, false)
        }

        binding.rvHours.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            // Reports the adapter position of the last attached child only when it changes. For
            // example, if scrolling changes the last visible item from 5 to 6, "6" is reported
            // once; further scrolling that still ends on item 6 reports nothing.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                runSafely {
                    val lastItemChild = recyclerView.layoutManager!!.getChildAt(recyclerView.layoutManager!!.childCount - 1)
                    if (lastItemChild != null) {
                        val lastItemPosition = recyclerView.layoutManager!!.getPosition(lastItemChild)
                        if (lastHourPosition != lastItemPosition) {
                            val map = mutableMapOf("pos" to lastItemPosition.toString())
                            reportUmengEventWithMap(StatConstants.Event.AIR_HOURS_SCROLL.eventId(), map)
                            lastHourPosition = lastItemPosition
                        }
                    }
                }
            }
        })
    }

    override fun initObserver() {
        super.initObserver()

        // Keeps the rankings whose areaCodes contain regionCode and shows the first match's rank
        // over the total count. For example, 300 rankings with a match ranked 12 give "NO.12" and
        // " / 300". With no match both texts are blank, and any exception shows "NO.0".
        appViewModel.airRankLive.observeValue(this, Observer { rankBean ->
            try {
                val newData = ArrayList<AirRankBean.RankingsBean>()
                rankBean.nN().rankings.orEmpty().forEach {
                    if (it.areaCodes.contains(regionCode)) newData.add(it)
                }

                var rankText = ""
                if (newData.isNotEmpty()) {
                    binding.rankAll.text = " / ${rankBean.nN().rankings.orEmpty().size}"
                    rankText = "NO.${newData.safeGet<AirRankBean.RankingsBean>(0).ranking}"
                } else {
                    binding.rankAll.text = ""
                }

                binding.rank.text = rankText
            } catch (e: Exception) {
                binding.rank.text = "NO.0"
            }
        })

        // Data with a non-empty aqi is rendered and hides the error view; null data or a blank aqi
        // shows the error panel and stops the loading text.
        viewModel.airLiveData().observeValue(this@AirFragment, Observer { airData ->
            if (airData != null && !TextUtils.isEmpty(airData.aqi)) {
                setVisible(binding.linErrorView, false)
                updateAirStatus(airData)
                binding.airDes.text = airData.aqiDesc

                // Only days whose aqi passes isValidAqi reach the forecast list; when none pass,
                // the whole forecast section is hidden.
                val airList = ArrayList<AirBean.AqdBean>()
                airData.aqd.orEmpty().forEach {
                    if (isValidAqi(it.aqi)) airList.add(it)
                }
                setVisible(binding.llAirList, airList.isNotEmpty())

                if (fifAdapter == null) {
                    fifAdapter = FifAirAdapter()
                    val layoutManager = LinearLayoutManager(activity)
                    layoutManager.orientation = LinearLayoutManager.HORIZONTAL
                    binding.recyclerView.layoutManager = layoutManager
                    binding.recyclerView.adapter = fifAdapter
                }
                // The adapter data and the update time change only when some day is valid. The
                // time is converted from the full "yyyy-MM-dd HH:mm:ss" form down to hour and
                // minute.
                if (airList.isNotEmpty()) {
                    fifAdapter?.setAqdData(airList)
                    fifAdapter?.notifyDataSetChanged()
                    binding.time.text =
                        "更新于${DateUtils2.convertDateFormat(airData.time, "yyyy-MM-dd HH:mm:ss", "HH:mm")}"
                }
            } else {
                setVisible(binding.linErrorView, true)
                setVisible(binding.tvLoading, false)
                setVisible(binding.llLoadError, true)
            }
        })

        locationKey = title
        // A location result with state 1 moves the map to that point over 618 ms at the current
        // zoom. Results are requested by the map's location button under the same key.
        LiveDataCache.getOrCreate<Location>(locationKey).observeValue(this, Observer { location ->
            if (location.nN().state == 1) {
                binding.layoutMapContainer.mapview.map.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(location.nN().lat.toDouble(), location.nN().lng.toDouble()),
                        currentZoom
                    ), 618, null
                )
            }
        })

        // Ranking visibility follows the model's flag directly.
        viewModel.rankVisibleLiveData().observe(this@AirFragment, Observer { isShow ->
            setVisible(binding.llAirRank, isShow)
        })
    }

    override fun lazyLoad() {
        super.lazyLoad()
        // The map is set up before loading, so camera listeners and UI settings are in place
        // before loadAirData adds markers.
        setupMap()
        loadAirData()
    }

    open fun bindAqiItem(holder: SmartViewHolder, bean: AirBean.AqdBean, position: Int) {}

    private fun loadAirData() {
        // Loading is skipped while hidden. onHiddenChanged calls loadAirData again when the fragment
        // is shown.
        if (isHidden) return
        // The air result arrives asynchronously through airLiveData and is drawn by the observer
        // in initObserver.
        viewModel.setLoading(true)
        viewModel.loadAirData(locationFlag, regionCode, locationCode)
        if (regionCode.isNotEmpty()) {
            // An empty or null station list hides the map section and stops here.
            viewModel.loadStations(regionCode) { positions ->
                if (positions.orEmpty().isEmpty()) {
                    setVisible(binding.llMap, false)
                    return@loadStations
                }
                setVisible(binding.llMap, true)
                // The list is cleared and refilled in place because AirPositionAdapter was built
                // on this same list object. The first time the adapter is created; later it is
                // only notified.
                viewModel.stationList().clear()
                viewModel.stationList().addAll(positions.orEmpty())

                if (airListAdapter == null) {
                    airListAdapter = AirPositionAdapter()
                    binding.layoutScrollList.airList.adapter = airListAdapter
                } else {
                    airListAdapter?.notifyDataSetChanged()
                }

                // The camera fits a 15 px padded box around every station marker added here. These
                // markers are not stored in stationMarkers, so zoom-based icon swaps do not touch
                // them.
                val builder = LatLngBounds.Builder()
                positions.orEmpty().forEach {
                    builder.include(
                        AirMarkerFactory.addAirMarker(
                            requireContext(),
                            binding.layoutMapContainer.mapview.map,
                            LatLng(it.lat, it.lng),
                            it
                        ).position
                    )
                }
                binding.layoutMapContainer.mapview.map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 15))
            }
        }
    }

    private fun updateAirStatus(airBean: AirBean) {
        // The AQI level maps to a pair of gradient colours. The first colour tints the title bar
        // and starts the card gradient, and the second ends it.
        binding.title.setTitleBgColor(WeatherResources.getAirLevelGradientHex(airBean.aqiLevel).safeGet<String>(0))
        val config = binding.shapeAir.config
        config.setGradientStart(Color.parseColor(WeatherResources.getAirLevelGradientHex(airBean.aqiLevel).safeGet<String>(0)))
        config.setGradientEnd(Color.parseColor(WeatherResources.getAirLevelGradientHex(airBean.aqiLevel).safeGet<String>(1)))
        binding.shapeAir.applyConfig(config)
        binding.dbvInclude.dbv.setAqi(airBean.aqiLevel, airBean.aqi.safeToInt(0))
        // The grid takes its items from the view model, not from airBean.
        binding.gvAir.setData(viewModel.airItems())
        // The hourly section appears only when aqh has at least one entry.
        if (airBean.aqh.isNullOrEmpty()) {
            setVisible(binding.llAirHours, false)
        } else {
            setVisible(binding.llAirHours, true)
            binding.rvHours.setData(airBean.aqh!!)
        }
    }

    private fun refreshTitle() {
        weather = argumentWeather()
            ?: (appViewModel.currentWeatherLive.value ?: CurrentWeatherBean()).weather
            ?: WeatherResources.getWeatherList().safeGet<WeatherBean>(0)
        // Region, location flag and title are rewritten only when the weather's location code
        // differs from the one last applied. The weather is the city the host passed (code, name,
        // location), else the shown city's, else the first saved city's.
        if (locationCode != weather!!.locationCode()) {
            runSafely {
                with(weather!!) {
                    regionCode = this.regioncode
                    locationFlag = this.isLocation
                    title = formatCityName(regionname, locationFlag)
                    locationCode = weather!!.locationCode()
                }
            }
        }
        // Each call resets the title to white text on a fixed background; updateAirStatus later
        // recolours the background by AQI level when data arrives.
        binding.title.setTitleText(title, "#ffffff")
        binding.title.setTitleBgColor("#FF2FB999")
        setTitleIcon()
        binding.title.setShowBack(showBack)
    }

    /** The city the host passed in the arguments (code, name, location), if any. */
    private fun argumentWeather(): WeatherBean? {
        val args = arguments ?: return null
        val code = args.getString("code").orEmpty()
        // A missing or empty code returns null, so refreshTitle falls back to the shown or first
        // saved city.
        if (code.isEmpty()) return null
        return WeatherBean().apply {
            regioncode = code
            regionname = args.getString("name").orEmpty()
            isLocation = args.getBoolean("location", false)
        }
    }

    private fun setupMap() {
        // Built-in map controls and tilt are turned off, and so is the map's own location layer;
        // location goes through the custom button instead.
        binding.layoutMapContainer.mapview.map.uiSettings.isMyLocationButtonEnabled = false
        binding.layoutMapContainer.mapview.map.uiSettings.isZoomControlsEnabled = false
        binding.layoutMapContainer.mapview.map.uiSettings.isCompassEnabled = false
        binding.layoutMapContainer.mapview.map.uiSettings.isScaleControlsEnabled = false
        binding.layoutMapContainer.mapview.map.uiSettings.isTiltGesturesEnabled = false
        binding.layoutMapContainer.mapview.map.isMyLocationEnabled = false

        binding.layoutMapContainer.mapview.map.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(cameraPosition: CameraPosition?) {
                currentZoom = cameraPosition?.zoom ?: currentZoom

                // The first zoom out to 6.5 or below fetches stations with an empty region code
                // and draws them through drawStationMarkers. markersLoaded keeps this to once per
                // fragment instance.
                if (currentZoom <= 6.5 && !markersLoaded) {
                    lastZoom = currentZoom
                    markersLoaded = true
                    viewModel.loadStations("") { positions ->
                        drawStationMarkers(positions)
                    }
                }

                // Icons are restyled only when station markers exist and the zoom moved more than
                // 2.5 levels since lastZoom. For example, with lastZoom 10, zooming to 7.4 (a
                // difference of 2.6) moves lastZoom to 7.4 but swaps nothing. Going to 4.8 then
                // switches to compact, and coming back to 8.5 switches back.
                if (stationMarkers.isEmpty() || abs(lastZoom - currentZoom) <= 2.5) return
                lastZoom = currentZoom
                // The gap between below 6.5 and above 8 keeps the mode from flipping back and
                // forth near a single threshold. markerCompact guards against rebuilding icons
                // already in the target mode.
                if (currentZoom < 6.5 && !markerCompact) {
                    markerCompact = !markerCompact
                    stationMarkers.forEach {
                        it.marker?.setIcon(
                            AirMarkerFactory.createAirIcon(
                                requireContext(),
                                it.bean.nN(),
                                markerCompact
                            )
                        )
                    }
                } else if (currentZoom > 8 && markerCompact) {
                    markerCompact = !markerCompact
                    stationMarkers.forEach {
                        it.marker?.setIcon(
                            AirMarkerFactory.createAirIcon(
                                requireContext(),
                                it.bean.nN(),
                                markerCompact
                            )
                        )
                    }
                }
            }

            override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {}
        })

        // The map container is given the page's scroll view, the one holding this map.
        binding.layoutMapContainer.mapContainer.setScrollView(binding.scorll)

        binding.layoutMapContainer.location.singleClick(1000L) {
            // Location starts only with fine-location permission already granted; otherwise the
            // tap does nothing and no permission is requested. The result reaches the observer of
            // LiveDataCache's entry for locationKey (initObserver).
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                appViewModel.startLocation(locationKey)
            }
        }
    }

    private fun drawStationMarkers(positions: List<AirPositionBean.Postion>?) {
        // map.clear() also removes the region markers added in loadAirData, which are not held in
        // stationMarkers. stationMarkers is then rebuilt, so it only ever tracks markers drawn
        // here.
        binding.layoutMapContainer.mapview.map.clear()
        stationMarkers.clear()
        val builder = LatLngBounds.Builder()
        positions.orEmpty().forEach {
            val position = LatLng(it.lat, it.lng)
            // Each marker is stored with its station bean so onCameraChange can rebuild its icon
            // from that bean later.
            val marker = AirMarkerFactory.addAirMarker(
                requireContext(),
                binding.layoutMapContainer.mapview.map,
                position,
                it,
                !markerCompact
            )
            val bean = AirStationMarkerBean()
            bean.marker = marker
            bean.bean = it
            stationMarkers.add(bean)
            builder.include(marker.position)
        }
        // Bounds need at least one point; with no station the camera stays where it is.
        if (stationMarkers.isEmpty()) return
        binding.layoutMapContainer.mapview.map.animateCamera(
            CameraUpdateFactory.newLatLngBounds(builder.build(), 15)
        )
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * The ad load, page-start log and map resume are paired with the page-end log and map pause in
     * onPause.
     */
    override fun onResume() {
        super.onResume()
        loadAd()
        XMLogAgent.onPageStart(StatConstants.Page.AIR.pageName())
        binding.layoutMapContainer.mapview.onResume()
    }

    override fun onPause() {
        super.onPause()
        XMLogAgent.onPageEnd(StatConstants.Page.AIR.pageName())
        binding.layoutMapContainer.mapview.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The view (and its binding) may already be gone when the state is saved.
        if (view != null) binding.layoutMapContainer.mapview.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // The binding is let go in super.onDestroyView, so the map is destroyed first.
        binding.layoutMapContainer.mapview.onDestroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The LiveData bus entry is keyed by locationKey, the same key used for observing in
        // initObserver.
        LiveDataCache.remove(locationKey)
        // Unregisters the event bus registration made in onViewCreated, which delivers
        // BigFontEvent to refreshBigFont.
        EventBusHelper.unregister(this)
        super.onDestroy()
    }

    /**
     * A location city gets the location icon; -1 is passed for every other city.
     */
    private fun setTitleIcon() {
        if (locationFlag) {
            binding.title.setTitleDrawable(R.mipmap.icon_location)
        } else {
            binding.title.setTitleDrawable(-1)
        }
    }

    /**
     * Big font mode raises the detail text from 14 to 18 and the number from 20 to 24. Only Air
     * items are filled. The divider is hidden at positions 2 and 5, that is, after the third and
     * sixth items.
     */
    open fun bindAirItem(holder: SmartViewHolder, bean: Any, position: Int) {
        val f: Float
        val f1: Float
        if (BigFontHelper.isBigFontModelOn()) {
            f = 18f
            f1 = 24f
        } else {
            f = 14f
            f1 = 20f
        }
        holder.setTextSize(R.id.detail, f).setTextSize(R.id.num, f1)
        if (bean is Air) {
            holder.setText(R.id.detail, bean.content)
            holder.setText(R.id.num, bean.num.toString())
            WeatherResources.applyWarnColorToView(bean.air_color, holder.findView(R.id.air_color))
            setVisible(holder.findView<View>(R.id.divider), position != 2 && position != 5)
        }
    }

    private fun handleHourItem(holder: SmartViewHolder, data: Any, position: Int) {
        val f: Float
        val f2: Float
        val f3: Float
        if (BigFontHelper.isBigFontModelOn()) {
            f3 = 24f
            f2 = 16f
            f = 18f
        } else {
            f3 = 20f
            f2 = 13f
            f = 16f
        }
        holder.setTextSize(R.id.tv_time, f).setTextSize(R.id.tv_air_num, f3).setTextSize(R.id.air_color, f2)

        // The first hour reads "现在". Other hours replace ":00" with "点" and drop one leading zero,
        // so "08:00" becomes "08点" and then "8点".
        if (data is AirBean.AqhBean) {
            var timeHit = ""
            if (position == 0) {
                timeHit = "现在"
            } else {
                timeHit = data.time.replace(":00", "点")
            }
            if (timeHit.startsWith("0")) timeHit = timeHit.replaceFirst("0", "")
            holder.setText(R.id.tv_time, timeHit)
            holder.setText(R.id.tv_air_num, data.aqi)
            holder.setText(R.id.air_color, data.aqiLevel)
            WeatherResources.applyWarnColorToView(data.aqiLevel, holder.findView(R.id.air_color))

            (holder.findView(R.id.ll_bg) as ShapeLinearLayout).let {
                val config = it.config
                // Only the first hour gets a solid background; the rest are transparent.
                config.setSolidColor(Color.parseColor(if (position == 0) "#f7f7f7" else "#00000000"))
                it.applyConfig(config)
            }

            (holder.findItemView(R.id.ll_root).layoutParams as RecyclerView.LayoutParams).let {
                // The first item gets a 14 dp start margin and the last gets a 14 dp end margin;
                // items in between have 3 dp at the start. A one-item list takes only the first
                // branch, so it has no end margin.
                if (position == 0) {
                    it.marginStart = ScreenUtils.dpToPx(14f)
                    it.marginEnd = 0
                } else if (position == binding.rvHours.itemCount - 1) {
                    it.marginStart = ScreenUtils.dpToPx(3f)
                    it.marginEnd = ScreenUtils.dpToPx(14f)
                } else {
                    it.marginStart = ScreenUtils.dpToPx(3f)
                    it.marginEnd = 0
                }
                holder.findItemView(R.id.ll_root).layoutParams = it
            }
        }
    }

    /**
     * Runs on the main thread. Sizes use unit 1, which is dip in TypedValue. The adapters are
     * notified so their bind methods read BigFontHelper again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBigFont(event: BigFontEvent) {
        val isElder = BigFontHelper.isBigFontModelOn()
        val f1 = if (isElder) 18f else 16f
        var f2 = if (isElder) 24f else 22f
        var f3 = if (isElder) 20f else 18f
        val f4 = if (isElder) 18f else 16f

        binding.airDes.setTextSize(1, f1)
        binding.tvRankTitle.setTextSize(1, f3)
        binding.rank.setTextSize(1, f4)
        binding.rankAll.setTextSize(1, f4)
        binding.tvHoursTitle.setTextSize(1, f2)
        binding.tvFifdayTitle.setTextSize(1, f2)
        binding.tvMapTitle.setTextSize(1, f2)
        binding.gvAir.adapter?.notifyDataSetChanged()
        fifAdapter?.notifyDataSetChanged()
        airListAdapter?.notifyDataSetChanged()
    }

    open fun backgroundColor(): String = "#F4F5F9"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map view receives its create call here with the saved state, before the resume,
        // pause, save and destroy calls forwarded elsewhere.
        binding.layoutMapContainer.mapview.onCreate(savedInstanceState)
        EventBusHelper.register(this)
    }

    /**
     * When the fragment is shown again, the city may have changed, so the title is re-derived
     * before data and the ad are reloaded.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshTitle()
            loadAirData()
            loadAd()
        }
    }

    /**
     * 加载信息流广告
     */
    private fun loadAd() {
        // onResume and onHiddenChanged both call this, so the ad loads only while the fragment is
        // added, resumed and visible.
        if (!isAdded || !isResumed || isHidden) return
        AdController.showFeedAd(
            GromoreAdLoader.homeFeedBigId.orEmpty(),
            requireActivity(), binding.advMaterialView, null
        )
    }

    // ===================================================================
    // 适配器
    // ===================================================================

    /** 未来空气质量列表 */
    inner class FifAirAdapter : RecyclerViewAdapter<AirBean.AqdBean>(null, R.layout.item_fif_air) {
        /**
         * Range of the whole list, so every chart cell is scaled against the same minimum and
         * maximum.
         */
        private var maxAqi = 0
        private var minAqi = 0
        fun setAqdData(list: List<AirBean.AqdBean>) {
            // The range is computed over numeric aqi, with unparsable values counted as 0. For
            // example, aqi 45, 120 and 80 give min 45 and max 120. The caller passes only
            // non-empty lists.
            minAqi = list.minByOrNull { it.aqi.safeToInt(0) }?.aqi.safeToInt(0)
            maxAqi = list.maxByOrNull { it.aqi.safeToInt(0) }?.aqi.safeToInt(0)
            setData(list)
        }
        override fun convert(holder: SmartViewHolder, item: AirBean.AqdBean, position: Int) {
            val isElder = BigFontHelper.isBigFontModelOn()
            val f0 = if (isElder) 20f else 16f
            val f1 = if (isElder) 18f else 16f
            val f2 = if (isElder) 24f else 20f
            val f3 = if (isElder) 16f else 13f
            holder.setTextSize(R.id.time, f0).setTextSize(R.id.date, f1).setTextSize(R.id.tv_air_num, f2).setTextSize(R.id.air_color, f3)
            holder.setText(R.id.time, DateUtils2.getWeekdayName(DateUtils2.parseToMillis(item.time, "yyyy-MM-dd")))
            holder.setText(R.id.date, DateUtils2.convertDateFormat(item.time, "yyyy-MM-dd", "MM.dd"))
            // A zero or unparsable aqi blanks the level text and colours it with the "air_color"
            // key.
            if (item.aqi.safeToInt(0) == 0) {
                holder.setText(R.id.air_color, "")
                WeatherResources.applyWarnColorToView("air_color", holder.findView(R.id.air_color))
            } else {
                holder.setText(R.id.air_color, item.aqiLevel)
                WeatherResources.applyWarnColorToView(item.aqiLevel, holder.findView(R.id.air_color))
            }
            holder.setText(R.id.tv_air_num, item.aqi)
            // 没有相邻一天的数据时传 888
            val nextIndex = position + 1
            // Neighbour values let each cell draw its line toward the adjacent days. For example,
            // in a 3-item list, position 2 has nextIndex 3, past the last index 2, so nextAqi is
            // 888; position 0 gets 888 for prevAqi.
            val nextAqi = if (dataList.size - 1 >= nextIndex) {
                dataList.safeGet<AirBean.AqdBean>(nextIndex).aqi.safeToInt(0)
            } else {
                888
            }
            val prevIndex = position - 1
            val prevAqi = if (prevIndex >= 0) {
                dataList.safeGet<AirBean.AqdBean>(prevIndex).aqi.safeToInt(0)
            } else {
                888
            }
            holder.findView<TemperatureLineView>(R.id.ttv_day).setPointResource(WeatherResources.getAirLevelIconRes(item.aqiLevel))
            holder.findView<TemperatureLineView>(R.id.ttv_day).setData(
                WeatherResources.getAirLevelColor(item.aqiLevel),
                maxAqi, minAqi, prevAqi, item.aqi.safeToInt(0), nextAqi, position
            )
            // The first day's background is drawn at half opacity.
            holder.findViewById<View>(R.id.ll_bg).alpha = if (position == 0) 0.5f else 1f
        }
    }

    /** 站点信息列表 */
    inner class AirPositionAdapter : CommonListAdapter<AirPositionBean.Postion>(
        activity,
        viewModel.stationList(),
        R.layout.item_air_position
    ) {
        /**
         * The adapter was built on viewModel.stationList(), so its rows follow the list
         * loadAirData refills in place.
         */
        override fun bindView(holder: SmartViewHolder, item: AirPositionBean.Postion, position: Int) {
            val f4: Float
            val f5: Float
            if (BigFontHelper.isBigFontModelOn()) {
                f5 = 18f
                f4 = 14f
            } else {
                f5 = 16f
                f4 = 13f
            }
            holder.setTextSize(R.id.name, f5).setTextSize(R.id.air, f5).setTextSize(R.id.shape_air, f4)
            holder.setText(R.id.name, item.name)
            holder.setText(R.id.air, item.aqi)
            val shape = holder.getView(R.id.shape_air) as ShapeView
            shape.setText(item.aqiLevel)
            WeatherResources.applyWarnColorToView(item.aqiLevel, shape)
            // The station is read again from the shared list at the bound position.
            holder.getView<View>(R.id.ll).singleClick(1000L) {
                // The camera moves to the station over 618 ms, keeping the current zoom.
                val station = viewModel.stationList().safeGet<AirPositionBean.Postion>(position)
                binding.layoutMapContainer.mapview.map.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(LatLng(station.lat, station.lng), currentZoom),
                    618L,
                    null
                )
            }
        }
    }
}
