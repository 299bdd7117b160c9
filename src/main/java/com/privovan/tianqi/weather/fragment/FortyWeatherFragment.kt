/*
 * Shows the forty-day forecast page: the location and title come from the app view model's current
 * weather, and the forecast itself arrives through the app view model's fortyWeather observer
 * registered in loadData. When data arrives, the model builds up to three calendar pages. A
 * ViewPager shows them, and each page change pushes that page's list into its fragment and updates
 * the dots, the month label and the arrows. The city fields cityName, regionCode, locationCode and
 * isLocation are set by loadWeatherData. refreshDataIfVisible and the title bars read them, so
 * loadWeatherData must run first. Scroll callbacks switch between the normal title and a sticky
 * info bar, and feed-ad loading is skipped while the bar is stuck.
 */
package com.privovan.tianqi.weather.fragment

import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.live.thirdlibrary.base.AacFragment
import com.live.thirdlibrary.widget.smartlayout.adapter.SmartViewHolder
import com.privovan.tianqi.R
import com.privovan.tianqi.ad.bd.BDTemplateTabFragment
import com.privovan.tianqi.databinding.FragmentFortyWeatherBinding
import com.privovan.tianqi.information.bean.FortyCalendarInfo
import com.privovan.tianqi.weather.model.ForthWeatherModel
import com.privovan.tianqi.weather.net.bean.CurrentWeatherBean
import com.privovan.tianqi.weather.net.bean.FortyWeatherBean
import com.privovan.tianqi.weather.net.bean.WeatherBean
import com.privovan.tianqi.weather.scalemodel.BigFontEvent
import com.privovan.tianqi.weather.widget.TouchScrollView

import app.ui.ext.listOrEmpty
import app.ui.ext.orDefault
import app.ui.ext.postToMain
import app.ui.ext.runDelayed
import app.ui.ext.setVisible
import app.ui.adapter.paging.EmptyPagingCallback
import ad.gromore.loader.GromoreAdLoader
import ad.gromore.ecpm.EmptyFeedAdListener
import app.config.ImageResourceKeys
import app.util.formatLocation
import app.util.getAppViewModel
import app.util.isInfoStreamVisible
import app.util.reportShow
import app.util.reportUmengEvent
import app.scalemodel.BigFontHelper
import app.date.util.DateUtils2
import app.date.util.EventBusHelper
import app.date.util.FunctionNameFormatter
import app.date.util.WeatherResources
import app.unlock.view.UnlockManager
import app.unlock.view.UnlockView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

/**
 * Registered as the scroll view's listener in initView, so onStickChanged, canScroll and
 * onScrollChanged are driven by that scroll view.
 */
open class FortyWeatherFragment : AacFragment<ForthWeatherModel, FragmentFortyWeatherBinding>(R.layout.fragment_forty_weather),
        TouchScrollView.OnScrollListener {

    /**
     * Snapshot of the current weather taken by loadWeatherData. findPrediction scans its
     * prediction list, and updateDots reads its homeDetail date for page 0.
     */
    private var weather: WeatherBean? = null
    /**
     * Backing field for pagerAdapter. It is created once and reused by every setAdapter call in
     * the fortyWeather observer.
     */
    private var calendarAdapter: FragmentStatePagerAdapter? = null
    private var showBack = false
    /**
     * Info-stream fragment that onScrollChanged attaches the first time the stream is on screen.
     * Once set it is kept, receives forwarded onPause and onResume calls, and makes canScroll
     * return true.
     */
    var adFragment: BDTemplateTabFragment? = null
    private var isLocation = false
    /**
     * Unlock view from UnlockManager. It is kept so that a later forecast update can dismiss it
     * instead of creating a second one.
     */
    private var weatherCallback: UnlockView? = null
    /**
     * Mirrors the last onStickChanged value. While it is true, loadAd returns without loading.
     */
    private var isStuck = false
    private val modelLazy: ForthWeatherModel by inject()
    private var cityName: String = ""
    private var regionCode: String = ""
    /**
     * Location code whose city fields were last applied. loadWeatherData only rewrites regionCode,
     * isLocation and cityName when the current weather reports a different code.
     */
    private var locationCode: String = ""
    /**
     * Number of calendar pages. It starts at 3 and is replaced by model.buildCalendar. getCount,
     * the next-arrow check and the third dot's visibility all read it.
     */
    private var pageCount = 3


    override val model: ForthWeatherModel
        get() = modelLazy

    /**
     * Text sizes are in dip, and big-font mode adds 4 or 5 to each: temperature 32 to 36, summary
     * 35 to 40, month label 20 to 24, weekday headers 18 to 22. Called from initView and again on
     * every BigFontEvent.
     */
    private fun updateTextSizes() {
        val isBigFont = BigFontHelper.isBigFontModelOn()
        val tempSize = if (isBigFont) 36f else 32f
        val summarySize = if (isBigFont) 40f else 35f
        val dateSize = if (isBigFont) 24f else 20f
        val weekSize = if (isBigFont) 22f else 18f

        binding.tvCurrentTemp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tempSize)
        binding.tvTodayWeather.setTextSize(TypedValue.COMPLEX_UNIT_DIP, summarySize)
        binding.fortyCalendar.tvDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dateSize)
        binding.fortyCalendar.tvWeekMon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, weekSize)
        binding.fortyCalendar.tvWeekTues.setTextSize(TypedValue.COMPLEX_UNIT_DIP, weekSize)
        binding.fortyCalendar.tvWeekWed.setTextSize(TypedValue.COMPLEX_UNIT_DIP, weekSize)
        binding.fortyCalendar.tvWeekThurs.setTextSize(TypedValue.COMPLEX_UNIT_DIP, weekSize)
        binding.fortyCalendar.tvWeekFri.setTextSize(TypedValue.COMPLEX_UNIT_DIP, weekSize)
        binding.fortyCalendar.tvWeekSat.setTextSize(TypedValue.COMPLEX_UNIT_DIP, weekSize)
        binding.fortyCalendar.tvWeekSun.setTextSize(TypedValue.COMPLEX_UNIT_DIP, weekSize)
    }

    /**
     * Loads the feed ad only when not stuck and the fragment is added, resumed and not hidden.
     * onResume and onHiddenChanged can both call this, and the guard keeps a hidden or paused page
     * from loading.
     */
    private fun loadAd() {
        if (isStuck) {
            return
        }
        if (isAdded && isResumed && isHidden.not()) {
            // Loading is re-enabled here, and also in onStickChanged when the bar unsticks.
            binding.advMaterialView.setCanLoadable(true)
            binding.advMaterialView.showFeedAd(
                GromoreAdLoader.homeFeedBigId.orEmpty(),
                activity, 0, listener = object : EmptyFeedAdListener() {
                    // All three callbacks do the same thing: after 200 ms they ask the scroll view
                    // to lay out again. isAdded is checked both before scheduling and inside the
                    // delayed block, because the fragment can detach during the delay and binding
                    // would then be unusable.
                    override fun onAdLoaded(gmNativeAd: TTFeedAd?) {
                        if (isAdded) {
                            runDelayed(200) {
                                if (isAdded) {
                                    binding.scrollView.requestLayout()
                                }
                            }
                        }
                    }

                    override fun onAdError(code: Int, msg: String?) {
                        if (isAdded) {
                            runDelayed(200) {
                                if (isAdded) {
                                    binding.scrollView.requestLayout()
                                }
                            }
                        }
                    }

                    override fun onAdShow() {
                        if (isAdded) {
                            runDelayed(200) {
                                if (isAdded) {
                                    binding.scrollView.requestLayout()
                                }
                            }
                        }
                    }
                })
        }
    }

    private val pagerAdapter: FragmentStatePagerAdapter
        get() {
            if (calendarAdapter == null) {
                // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible calendar page in
                // the resumed state. The other pages are still created, up to the offscreen limit.
                calendarAdapter = object : FragmentStatePagerAdapter(childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

                    // Returning null saves no page state, so the child calendar fragments are not
                    // restored from a saved adapter state.
                    override fun saveState(): Parcelable? = null

                    // POSITION_UNCHANGED makes notifyDataSetChanged keep the existing page
                    // fragments. refreshBigFont therefore does not rebuild pages, and new data
                    // reaches them through setInfoList in updateDots instead.
                    override fun getItemPosition(`object`: Any): Int {
                        return PagerAdapter.POSITION_UNCHANGED
                    }

                    // Each page gets its index under "position" and the model's list for that
                    // index. An index above 2 gets a fragment with no list.
                    override fun getItem(position: Int): Fragment {
                        val fragment = FortyCalendarFragment()
                        val bundle = Bundle()
                        bundle.putInt("position", position)
                        fragment.setArguments(bundle)
                        when (position) {
                            0 -> fragment.setInfoList(model.firstCalendar)
                            1 -> fragment.setInfoList(model.secondCalendar)
                            2 -> fragment.setInfoList(model.thirdCalendar)
                        }
                        return fragment
                    }

                    // Read live, so the page count from the latest buildCalendar applies once the
                    // adapter is set again.
                    override fun getCount(): Int = pageCount
                }
            }
            return calendarAdapter!!
        }

    /**
     * Falls back to an empty CurrentWeatherBean, then to createEmptyWeather(0), so the location
     * logic below always has a bean. The title shows the location icon only for a located city (-1
     * means no icon), with white text on a transparent background. The back button is shown
     * according to showBack from the arguments.
     */
    private fun loadWeatherData() {

        val viewModel = getAppViewModel()
        val currentBean = viewModel.currentWeather.value ?: CurrentWeatherBean()
        // weather is never null after this line; the block below relies on that when it
        // reads weather!!.
        weather = currentBean.weather ?: WeatherResources.IconMapper.createEmptyWeather(0)

        // 根据天气数据的变化，重置定位信息
        if (locationCode != weather?.locationCode()) {
            run {
                val cur = weather!!
                regionCode = cur.regioncode
                isLocation = cur.isLocation
                // cityName goes through formatLocation together with isLocation, which is why
                // isLocation is assigned first.
                cityName = formatLocation(cur.regionname, isLocation)

                locationCode = cur.locationCode()
            }
        }

        val bar = binding.title
        if (isLocation) {
            bar.setTitleIcon(R.mipmap.icon_location)
        } else {
            bar.setTitleIcon(-1)
        }
        bar.setTitle(cityName, "#ffffff")
        bar.setTitleBgColor("#00ffffff")
        bar.setShowBack(showBack)
    }

    /**
     * Sends nothing while the fragment is hidden or before loadWeatherData has set a non-empty
     * city name. Callers are loadData, the reload button and onHiddenChanged.
     */
    private fun refreshDataIfVisible() {
        if (isHidden) {
            return
        }
        if (cityName.length > 0) {
            model.refreshWeather(isLocation, regionCode, cityName, locationCode)
        }
    }

    /**
     * 每日信息的展示
     */
    private fun bindDailyInfo(info: FortyWeatherBean.YbdsBean?) {
        if (info == null) {
            return
        }
        // If the current weather has a prediction for this day's date, the full detail is shown:
        // icon, formatted tcr, description grid, hourly and life sections. Otherwise only
        // day/night temperatures are shown, for example tcd 25 and tcn 18 give "25°/ 18°", and the
        // grid, hourly and life sections are hidden.
        val item = findPrediction(info.fct)
        if (item != null) {
            binding.ivTodayWeatherIcon.setImageResource(WeatherResources.IconMapper.getWeatherLightIconRes(item.wtid))
            binding.tvCurrentTemp.text = FunctionNameFormatter.format(item.tcr ?: "")
            binding.tvTodayWeather.text = item.wt
            // The grid is hidden for a null or empty descs list. Otherwise it gets the list, and
            // bindWeatherDesc renders each entry.
            if (item.descs.isNullOrEmpty()) {
                setVisible(binding.gvWeather, false)
            } else {
                setVisible(binding.gvWeather, true)
                binding.gvWeather.setNewData(listOrEmpty(item.descs))
            }
            setVisible(binding.llHours, true)
            setVisible(binding.llLife, true)
            binding.llHours.setData(item)
            binding.llLife.setLife(item)
        } else {
            binding.ivTodayWeatherIcon.setImageResource(WeatherResources.IconMapper.getWeatherLightIconRes(info.wtid))
            binding.tvCurrentTemp.text = info.tcd + "°/ " + info.tcn + "°"
            binding.tvTodayWeather.text = info.wt
            setVisible(binding.gvWeather, false)
            setVisible(binding.llHours, false)
            setVisible(binding.llLife, false)
        }
        // The month label uses this day's date but the pager's current page for the arrows. Every
        // call also reports a page-show event.
        updateDateAndArrows(info.fct, binding.fortyCalendar.vpCalender.currentItem)
        reportShow(ImageResourceKeys.Forty.pageShowEvent())
    }

    /**
     * Highlights one of the three dots and pushes the model's list for that page into its
     * fragment, if that fragment is already added. The month label comes from homeDetail.fct on
     * page 0. On pages 1 and 2 it comes from the first entry's dataTime, or a default
     * FortyCalendarInfo when the list is empty. Any other position changes nothing.
     */
    private fun updateDots(position: Int) {
        if (position == 0) {
            binding.fortyCalendar.imgDotOne.setImageResource(R.drawable.drawable_forty_position_selected)
            binding.fortyCalendar.imgDotTwo.setImageResource(R.drawable.drawable_forty_position_normal)
            binding.fortyCalendar.imgDotThree.setImageResource(R.drawable.drawable_forty_position_normal)
            val firstList = model.firstCalendar
            getCalendarFragment(position)?.setInfoList(firstList)

            // 更新日期显示
            updateDateAndArrows(weather?.homeDetail?.fct, position)
        } else if (position == 1) {
            binding.fortyCalendar.imgDotOne.setImageResource(R.drawable.drawable_forty_position_normal)
            binding.fortyCalendar.imgDotTwo.setImageResource(R.drawable.drawable_forty_position_selected)
            binding.fortyCalendar.imgDotThree.setImageResource(R.drawable.drawable_forty_position_normal)
            val secondList = model.secondCalendar
            getCalendarFragment(position)?.setInfoList(secondList)

            // 更新日期显示
            val calList = listOrEmpty(secondList)
            val listInfo = calList.firstOrNull()
            val calInfo = listInfo ?: FortyCalendarInfo()
            updateDateAndArrows(calInfo.dataTime, position)
        } else if (position == 2) {
            binding.fortyCalendar.imgDotOne.setImageResource(R.drawable.drawable_forty_position_normal)
            binding.fortyCalendar.imgDotTwo.setImageResource(R.drawable.drawable_forty_position_normal)
            binding.fortyCalendar.imgDotThree.setImageResource(R.drawable.drawable_forty_position_selected)
            val thirdList = model.thirdCalendar
            getCalendarFragment(position)?.setInfoList(thirdList)

            // 更新日期显示
            val calList = listOrEmpty(thirdList)
            val listInfo = calList.firstOrNull()
            val calInfo = listInfo ?: FortyCalendarInfo()
            updateDateAndArrows(calInfo.dataTime,position)
        }
    }

    /**
     * Reformats a yyyy-MM-dd string to a year-and-month label; a null date becomes "". Previous is
     * enabled above page 0, and next below pageCount - 1. With pageCount 2, page 1 disables next.
     */
    private fun updateDateAndArrows(fct: String?, position: Int) {
        // 更新日期显示
        binding.fortyCalendar.tvDate.text = DateUtils2.convertDateFormat(fct ?: "", "yyyy-MM-dd", "yyyy年MM月")

        binding.fortyCalendar.ivPrevious.setEnabled(position > 0)
        binding.fortyCalendar.ivNext.setEnabled(position < pageCount - 1)
    }

    /**
     * instantiateItem returns the page's existing fragment or creates one through getItem. The
     * method returns null when that fragment is not added yet, or when anything throws, including
     * a failed cast.
     */
    private fun getCalendarFragment(pageIndex: Int): FortyCalendarFragment? {
        try {
            val fragment = pagerAdapter.instantiateItem(binding.fortyCalendar.vpCalender, pageIndex) as FortyCalendarFragment
            if (fragment.isAdded) return fragment
        } catch (ignored: Exception) {
        }
        return null
    }

    /**
     * 查找指定日期的prediction
     *
     * @param fct 日期
     */
    private fun findPrediction(fct: String): WeatherBean.PredictionBean? {
        // Linear scan returning the first prediction whose fct string equals the argument exactly.
        // Returns null when weather or its prediction list is null or nothing matches.
        if (weather?.prediction != null) {
            for (item in weather?.prediction!!) {
                if (item.fct == fct) {
                    return item
                }
            }
        }
        return null
    }

    // 更新标题栏
    fun updateTitleBar() {
        // Fills the sticky info bar. Temperature and icon are read fresh from the app view model,
        // while city and location icon come from the fields set by loadWeatherData. Tapping the
        // bar scrolls back to the top unless already there.
        val viewModel = getAppViewModel()
        val currentBean = viewModel.currentWeather.value ?: CurrentWeatherBean()
        val weather = currentBean.weather ?: WeatherBean()

        binding.infoBar.llInfoBack.setOnClickListener {
            if (!binding.scrollView.isTop) {
                binding.scrollView.upToScroll()
            }

        }
        binding.infoBar.infoTemp.text = weather.tc
        binding.infoBar.tvInfoCity.text = cityName
        setVisible(binding.infoBar.ivInfoLocation, isLocation)
        binding.infoBar.ivInfoWeather.setImageResource(WeatherResources.IconMapper.getWeatherLightIconRes(weather.wtid))
    }

    override fun loadData() {
        super.loadData()
        val viewModel = getAppViewModel()
        // Registered with this fragment as owner. A null value is ignored entirely, including the
        // unlock step below.
        viewModel.fortyWeather.observeData(this, object : Observer<FortyWeatherBean?> {
            override fun onChanged(bean: FortyWeatherBean?) {
                if (null==bean) return
                // An empty or null ybds shows the error view with the reload prompt. The reload
                // button reverses these visibilities.
                if (bean.ybds.isNullOrEmpty()){
                    setVisible(binding.linErrorView, true)
                    setVisible(binding.tvLoading, false)
                    setVisible(binding.llLoadError, true)
                }else{
                    setVisible(binding.linErrorView, false)
                    binding.layoutRt.rainfallTrendView.setData(bean)
                    binding.layoutTt.temperatureTrendView.setData(bean)
                    // buildCalendar's return value becomes the page count. For example, 2 hides
                    // the third dot and disables next on page 1.
                    pageCount = model.buildCalendar(bean.ybds)
                    // 调整小圆点个数
                    binding.fortyCalendar.imgDotThree.setVisibility(if (pageCount == 3) View.VISIBLE else View.GONE)
                    // The adapter is set after pageCount is updated, so getCount reports the new
                    // number. The first ybds entry is then bound as the displayed day.
                    binding.fortyCalendar.vpCalender.setAdapter(pagerAdapter)
                    bindDailyInfo(bean.ybds.get(0))
                }

                // 解锁页
                val context = this@FortyWeatherFragment.context
                if (context != null) {
                    // The unlock view needs both rssDesc and tcDesc on the current value. If one
                    // exists and isUnlockable() is true, it is dismissed. If isUnlockable() is
                    // false, or none exists, a new one is created over ffRoot and replaces the
                    // reference.
                    val pair = getAppViewModel().fortyWeather.value
                    if (pair == null
                        || TextUtils.isEmpty(pair?.rssDesc)
                        || TextUtils.isEmpty(pair?.tcDesc)
                    ) {
                        return
                    }
                    if (weatherCallback != null && weatherCallback?.isUnlockable() != false) {
                        weatherCallback?.dismiss()
                        return
                    }
                    weatherCallback = UnlockManager.createUnlockView(
                        context,
                        binding.ffRoot,
                        UnlockManager.getFortyType()
                    )
                }
            }
        })
        // Requests fresh data after the observer is in place, so the result reaches onChanged.
        refreshDataIfVisible()
    }

    /**
     * When stuck, ads stop loading and the info bar is filled and shown. The title becomes
     * INVISIBLE, so it keeps its space. When unstuck, ad loading is re-allowed but not started,
     * the title returns and the info bar is removed with GONE.
     */
    override fun onStickChanged(isStick: Boolean) {
        if (isStick) {
            isStuck = true
            updateTitleBar()
            binding!!.title.setVisibility(View.INVISIBLE)
            binding!!.infoBar.rlInfoTopBar.setVisibility(View.VISIBLE)
        } else {
            isStuck = false
            binding!!.advMaterialView.setCanLoadable(true)
            binding!!.title.setVisibility(View.VISIBLE)
            binding!!.infoBar.rlInfoTopBar.setVisibility(View.GONE)
        }
    }


    /**
     * showBack is read before loadWeatherData because that call applies it to the title.
     * updateTitleBar runs after loadWeatherData because it uses cityName and isLocation.
     */
    override fun initView() {
        EventBusHelper.register(this)
        val bundle = arguments
        showBack = bundle != null && bundle.getBoolean("showBack", false)
        loadWeatherData()
        binding.fortyCalendar.vpCalender.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                updateDots(position)
                reportUmengEvent(ImageResourceKeys.Calendar.switchPageEvent())
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // With at most three pages, a limit of 2 keeps all of them attached, so
        // getCalendarFragment can find the non-current pages in onCalendarInfoUpdated.
        binding.fortyCalendar.vpCalender.setOffscreenPageLimit(2)
        // The loading state is shown even when refreshDataIfVisible sends nothing, for example
        // while hidden or with no city name.
        binding.tvReload.setOnClickListener {
            refreshDataIfVisible()
            setVisible(binding.tvLoading, true)
            setVisible(binding.llLoadError, false)
        }
        binding.gvWeather.setSmartListener(object : EmptyPagingCallback() {
            override fun bindItem(vh: SmartViewHolder, item: Any, position: Int) {
                super.bindItem(vh, item, position)
                bindWeatherDesc(vh, item, position)
            }
        })
        binding.scrollView.setOnScrollistener(this)
        setVisible(binding.infoStream, isInfoStreamVisible())
        // Both arrows ignore clicks for 1000 ms after a tap, and moves past 0 or pageCount - 1 are
        // refused. A page move fires onPageSelected, which calls updateDots.
        binding.fortyCalendar.ivPrevious.setOnClickListener { view ->
            view.isClickable = false
            val currentItem: Int

            currentItem = binding.fortyCalendar.vpCalender.currentItem

            if (currentItem > 0) {
                binding.fortyCalendar.vpCalender.currentItem = currentItem - 1
            }
            view.postDelayed({ view.isClickable = true }, 1000)
        }

        binding.fortyCalendar.ivNext.setOnClickListener { view ->
            view.isClickable = false
            val currentItem: Int

            currentItem = binding.fortyCalendar.vpCalender.currentItem

            if (currentItem < pageCount - 1) {
                binding.fortyCalendar.vpCalender.currentItem = currentItem + 1
            }
            view.postDelayed({ view.isClickable = true }, 1000)
        }
        updateTitleBar()
        updateTextSizes()
    }

    /**
     * 处理日历页数据变更事件
     */
    fun onCalendarInfoUpdated(bean: FortyCalendarInfo) {
        // Refreshes the two pages other than the current one; for example, on page 0 it refreshes
        // pages 1 and 2. Pages not yet added come back null and are skipped. The bean's ybds day
        // is then shown as the daily detail.
        if (!isAdded) {
            return
        }

        if (binding.fortyCalendar.vpCalender.currentItem == 0) {
            getCalendarFragment(1)?.refreshData()
            getCalendarFragment(2)?.refreshData()
        } else if (binding.fortyCalendar.vpCalender.currentItem == 1) {
            getCalendarFragment(0)?.refreshData()
            getCalendarFragment(2)?.refreshData()
        } else if (binding.fortyCalendar.vpCalender.currentItem == 2) {
            getCalendarFragment(0)?.refreshData()
            getCalendarFragment(1)?.refreshData()
        }
        bindDailyInfo(bean.ybds)
    }

    /**
     * Returns false only when no ad fragment exists and the info stream is not visible. Every
     * other combination allows scrolling.
     */
    override fun canScroll(): Boolean {
        return !(adFragment == null && binding.infoStream.getVisibility() != View.VISIBLE)
    }

    override fun onDestroy() {
        // Sets the shared forty-day value to null. The loadData observer returns early on null, so
        // this does not redraw the page.
        getAppViewModel().fortyWeather.setValue(null)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in initView, so each created view registers once and
        // unregisters once.
        EventBusHelper.unregister(this)
    }

    /**
     * On becoming visible, the location is re-read before the refresh so that the request uses the
     * current city fields, and then the ad is loaded.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            loadWeatherData()
            refreshDataIfVisible()
            loadAd()
        }
    }

    override fun onPause() {
        super.onPause()
        if (adFragment != null) {
            // The ad fragment is forwarded this fragment's pause, and its resume in onResume
            // below.
            adFragment!!.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        loadAd()

        if (adFragment != null) {
            adFragment!!.onResume()
        }
    }


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFortyWeatherBinding {
        return FragmentFortyWeatherBinding.inflate(inflater, container, false)
    }

    /**
     * Sizes are 14 and 16 sp-style values in normal mode and 18 and 20 in big-font mode. Items are
     * cast to DescsBean because the grid is filled from item.descs in bindDailyInfo. A missing
     * desc shows "--".
     */
    open fun bindWeatherDesc(vh: SmartViewHolder, item: Any, position: Int) {
        val big = BigFontHelper.isBigFontModelOn()
        val nameSize = if (big) 18f else 14f
        val descSize = if (big) 20f else 16f
        //套用text的大小设置逻辑
        vh.textSize(R.id.name, nameSize).textSize(R.id.detail, descSize)

        val descsBean = item as WeatherBean.DescsBean
        vh.text(R.id.name, descsBean.name)
        vh.text(R.id.detail, orDefault(descsBean.desc, "--"))
    }

    /**
     * The info-stream fragment is attached lazily, only when the stream is visible and
     * getGlobalVisibleRect reports part of it on screen. After that, adFragment is non-null and
     * this never adds another.
     */
    override fun onScrollChanged(i: Int, i2: Int) {
        if (binding.infoStream.visibility == View.VISIBLE) {
            if (adFragment == null) {
                val rect = Rect()
                if (binding.infoStream.getGlobalVisibleRect(rect)) {
                    adFragment = binding.infoStream.addFragment(childFragmentManager)
                }
            }
        }
    }

    /**
     * Runs on the main thread. Notifying the grid rebinds each item through bindWeatherDesc with
     * the new sizes. The pager notify keeps its pages because getItemPosition returns
     * POSITION_UNCHANGED.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBigFont(event: BigFontEvent) {
        updateTextSizes()
        binding.gvWeather.adapter?.notifyDataSetChanged()
        binding.fortyCalendar.vpCalender.adapter?.notifyDataSetChanged()
    }
}
