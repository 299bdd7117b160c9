/*
 * Shows port tide entries as a swipeable pager, one page per entry, under a tab strip that marks
 * the selected page. The page count and the tab data both come from the shared weather LiveData.
 * Each update recomputes pageCount, refreshes the pager, restores currentIndex and rebinds the
 * tabs. currentIndex is shared by the observer, the page-change callback and the tab click
 * handler, and it starts from the "position" intent extra. When weather data is missing, default
 * beans are built by reflection, so the screen can still be built.
 */
package com.privovan.tianqi.weather.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.config.ImageResourceKeys
import app.date.util.DateUtils2
import app.util.appViewModel
import app.util.formatLocation
import app.ui.adapter.paging.EmptyPagingCallback
import app.ui.ext.tryRun
import app.ui.ext.showToast
import app.ui.ext.toTabList
import app.ui.support.ScreenUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.live.thirdlibrary.base.AacActivity
import com.live.thirdlibrary.base.BaseViewModel
import com.live.thirdlibrary.utils.StatusBarUtil
import com.live.thirdlibrary.widget.smartlayout.adapter.SmartViewHolder
import com.xm.xmlog.XMLogAgent
import com.privovan.tianqi.R
import com.privovan.tianqi.databinding.ActivityPorttideListBinding
import com.privovan.tianqi.weather.fragment.PortTideListFragment
import com.privovan.tianqi.weather.net.bean.CurrentWeatherBean
import com.privovan.tianqi.weather.net.bean.WeatherBean
import org.koin.android.ext.android.inject

@Route(path = "/main/PortTideListActivity")

open class PortTideListActivity : AacActivity<BaseViewModel>() {
    private val baseViewModel: BaseViewModel by inject()
    private val binding by lazy { ActivityPorttideListBinding.inflate(layoutInflater).apply { setContentView(this.root) } }
    var locationText: String = ""
    /**
     * Open so subclasses can supply another page type; the default passes the page index to
     * PortTideListFragment as the "position" argument.
     */
    open fun createPageFragment(position: Int): Fragment {
        val fragment = PortTideListFragment()
        val args = Bundle()
        args.putInt("position", position)
        fragment.arguments = args
        return fragment

    }

    /**
     * Starts at 0, so the pager stays empty until the weather observer first runs.
     */
    private var pageCount = 0
    private var currentIndex = 0
    override fun observeViewModel() {
        super.observeViewModel()
        // missing weather data falls back to a freshly created default bean
        appViewModel.weatherLiveData.observeWith(this@PortTideListActivity, Observer {
            // Set before notifyDataSetChanged so that the adapter's getItemCount reports the new
            // size during the refresh.
            pageCount = (it.weather ?: WeatherBean::class.java.newInstance()).portTides.toTabList().size
            binding.vp.adapter?.notifyDataSetChanged()
            // Restores the stored index without animation after the item count changes; with 3
            // pages and currentIndex 1, the pager opens on the second page.
            binding.vp.setCurrentItem(currentIndex, false)
            // Comes after pageCount is updated because the tab binding divides the screen width by
            // pageCount.
            binding.tabView.setData(((appViewModel.weatherLiveData.value ?: CurrentWeatherBean::class.java.newInstance()).weather ?: WeatherBean::class.java.newInstance()).portTides.toTabList())
        })
    }

    override fun getViewBinding() = binding
    override fun getViewModel() = baseViewModel

    override fun initContent(savedInstanceState: Bundle?) {

        // Shows a network warning only when the last stored error code matches the network error
        // code.
        if (appViewModel.errorCodeLiveData.value == ImageResourceKeys.AroundCityWeatherView.icons.networkErrorCode()) {
            showToast("网络异常，请检查网络")
        }
        tryRun {
            // Falls back to the first page when the extra is absent.
            currentIndex = intent.getIntExtra("position", 0)
        }
        // The title combines the region name with formatting that depends on whether this is the
        // located city.
        locationText = ((appViewModel.weatherLiveData.value ?: CurrentWeatherBean::class.java.newInstance()).weather ?: WeatherBean::class.java.newInstance()).regionname
            .formatLocation(((appViewModel.weatherLiveData.value ?: CurrentWeatherBean::class.java.newInstance()).weather ?: WeatherBean::class.java.newInstance()).isLocation)
        binding.title.setTitle(locationText, "#ffffff")
        binding.title.setTitleBgColor("#00000000")
        if (((appViewModel.weatherLiveData.value ?: CurrentWeatherBean::class.java.newInstance()).weather ?: WeatherBean::class.java.newInstance()).isLocation) {
            binding.title.setLeftIcon(R.mipmap.icon_location)
        }
        StatusBarUtil.setStatusBarMode(this, false)

        binding.tabView.setSmartListener(TabAdapter())

        // getItemCount reads pageCount each time it is called, so the observer's later updates
        // change the page count without a new adapter.
        binding.vp.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun getItemCount(): Int {
                return pageCount
            }

            override fun createFragment(position: Int): Fragment {
                return createPageFragment(position)
            }
        }
        binding.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Skips the rebind when the selected page is already current, as after a tab click
                // that set currentIndex before calling setCurrentItem.
                if (currentIndex != position) {
                    currentIndex = position
                    binding.tabView.setData(((appViewModel.weatherLiveData.value ?: CurrentWeatherBean::class.java.newInstance()).weather ?: WeatherBean::class.java.newInstance()).portTides.toTabList())
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    inner class TabAdapter : EmptyPagingCallback() {
        override fun bindItem(holder: SmartViewHolder, item: Any, position: Int) {
            super.bindItem(holder, item, position)
            val portTideListBean = item as WeatherBean.PortTideListBean
            val ll_bg = holder.getView<LinearLayout>(R.id.ll_bg)
            val time = holder.getView<TextView>(R.id.time)
            val date = holder.getView<TextView>(R.id.date)
            val root = holder.getView<LinearLayout>(R.id.root)
            // Only the first tab reads today; every later tab reads tomorrow.
            time.text = if (position == 0) "今天" else "明天"
            // Turns a "yyyy-MM-dd" string into month/day separated by a slash.
            date.text = DateUtils2.formatMillis(DateUtils2.parseToMillis(portTideListBean.date, "yyyy-MM-dd"), "MM-dd").replace("-", "/")
            // The highlight depends on currentIndex at bind time, so the tabs are rebound through
            // setData whenever the selection changes.
            if (currentIndex == position) {
                ll_bg.setBackgroundResource(R.drawable.bg_fif_weather_choose)
                time.setTextColor(Color.parseColor("#ffffff"))
                date.setTextColor(Color.parseColor("#ffffff"))
            } else {
                ll_bg.setBackgroundResource(R.color.transparent)
                time.setTextColor(Color.parseColor("#80ffffff"))
                date.setTextColor(Color.parseColor("#80ffffff"))
            }
            ll_bg.setOnClickListener {
                // Blocks further taps on this tab for 1000 ms so repeated clicks cannot queue
                // several page switches.
                it.isClickable = false
                if (currentIndex != position) {
                    // Updated before setData so the rebinding highlights the new tab, and before
                    // setCurrentItem so onPageSelected sees no change.
                    currentIndex = position
                    binding.tabView.setData(((appViewModel.weatherLiveData.value ?: CurrentWeatherBean::class.java.newInstance()).weather ?: WeatherBean::class.java.newInstance()).portTides.toTabList())
                    binding.vp.setCurrentItem(currentIndex)
                }
                it.postDelayed({
                    it.isClickable = true
                }, 1000)

            }

            val lp = root.layoutParams
            // Splits the screen width evenly between the tabs, for example 1080 px across 3 pages
            // gives 360 px per tab.
            lp.width = ScreenUtils.getScreenWidth() / pageCount
            root.layoutParams = lp
        }
    }

    override fun onPause() {
        super.onPause()
        // Ends the page-view analytics span that onResume opens.
        XMLogAgent.onPageEnd(ImageResourceKeys.PageName.portTideList())
    }

    override fun onResume() {
        super.onResume()
        XMLogAgent.onPageStart(ImageResourceKeys.PageName.portTideList())
    }

}
