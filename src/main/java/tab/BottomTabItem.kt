/*
 * Describes one bottom-navigation tab: its command key, label, icon or Lottie assets, and the
 * fragment it opens. A tab is configured through its properties, then onCreateView inflates either
 * a Lottie layout or a text-and-icon layout and tags the view with this item. updateSelected
 * pushes later selection changes into that view, playing or rewinding the animation or toggling
 * the selected state of the icon and title. A pending new-tip badge stays visible until the tab is
 * selected; then a flag is stored under KEY_TAB_NEWTIP_PREFIX plus the command and the badge is
 * hidden.
 */
package tab

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.live.aurora.R
import com.privovan.tianqi.weather.fragment.AirFragment
import com.privovan.tianqi.weather.fragment.CalendarFragment
import com.privovan.tianqi.weather.fragment.FortyWeatherFragment
import com.privovan.tianqi.weather.fragment.ListenWeatherVoiceFragment
import com.privovan.tianqi.weather.fragment.NewsTabFragment
import app.ui.setting.SettingFragment
import com.privovan.tianqi.weather.fragment.ToolboxFragment
import com.privovan.tianqi.weather.fragment.VideoFragment
import com.privovan.tianqi.weather.fragment.WeatherFragment
import app.ui.util.ViewUtils
import app.storage.CacheStore

class BottomTabItem : BaseTabItem() {
    companion object {
        const val TAB_LISTEN: String = "tab_listen"
        const val TAB_AIR: String = "tab_air"
        const val TAB_CALENDAR: String = "tab_calendar"
        const val TAB_SETTING: String = "tab_setting"
        const val TAB_WEATHER: String = "tab_weather"
        const val TAB_VIDEO: String = "tab_video"
        const val TAB_STREAM: String = "tab_stream"
        const val TAB_FORTY: String = "tab_forty"
        const val TAB_ADD_CITY: String = "tab_add_city"

        /**
         * Combined with command, so tab_air gives the key key_tab_newtip_pre_tab_air.
         */
        const val KEY_TAB_NEWTIP_PREFIX: String = "key_tab_newtip_pre_"
    }

    /**
     * Read when the view is inflated and cleared on selection, so calling enableNewTip after
     * onCreateView does not show the badge by itself.
     */
    private var pendingNewTip = false

    @DrawableRes
    var iconRes: Int = 0
    private var _title: TextView? = null
    private var _bottomImg: ImageView? = null
    private var fragment: Fragment? = null
    var lottieTab: Boolean = false
    private var _flottieFile: String? = null
    private var _fAssetsName: String? = null
    private var _lottieView: LottieAnimationView? = null
    private var _tvTip: ImageView? = null
    private var visible: Boolean = false

    var command: String? = ""
    var event: String? = null
    private var _selected = false
    var autoPlay: Boolean = true

    var itemView: View? = null
        private set
    val isSelected: Boolean
        get() = _selected

    fun enableNewTip() {
        pendingNewTip = true
    }

    fun setFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    /**
     * Returns the injected fragment if one was set; otherwise builds a new one from command
     * without storing it, so each call yields a fresh instance. A null or unknown command falls
     * back to WeatherFragment.
     */
    override fun createFragment(): Fragment {
        if (fragment != null) {
            return fragment!!
        }
        when (command) {
            TAB_WEATHER -> return WeatherFragment()
            TAB_AIR -> return AirFragment()
            TAB_SETTING -> return SettingFragment()
            TAB_LISTEN -> return ListenWeatherVoiceFragment()
            TAB_STREAM -> return NewsTabFragment()
            TAB_ADD_CITY -> return ToolboxFragment()
            TAB_CALENDAR -> return CalendarFragment()
            TAB_FORTY -> return FortyWeatherFragment()
            TAB_VIDEO -> return VideoFragment()
            else -> {}
        }
        return WeatherFragment()
    }

    @SuppressLint("ResourceAsColor")
    fun onCreateView(parent: ViewGroup): View? {
        // Lottie views are looked up in a post callback, so until it runs _lottieView is null and
        // updateSelected cannot play anything; the callback ends by reapplying the stored
        // selection.
        if (lottieTab) {
            itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.layout_bottombaritem_lottie, parent, false)
            itemView?.post {
                _lottieView = itemView?.findViewById(R.id.lottie_tab)
                _lottieView?.setImageAssetsFolder(_fAssetsName)
                _lottieView?.setAnimation(_flottieFile)

                _tvTip = itemView?.findViewById(R.id.iv_tab_tip)
                _tvTip?.let { ViewUtils.setVisible(it, pendingNewTip) }

                itemView!!.run {
                    tag = this@BottomTabItem
                }
                updateSelected(_selected)
            }
        } else {
            itemView = LayoutInflater.from(parent.context).inflate(R.layout.layout_bottombaritem_def, parent, false)
            _title = itemView?.findViewById<View>(R.id.bottomtext) as TextView
            _bottomImg = itemView?.findViewById(R.id.bottom_img)
            _tvTip = itemView?.findViewById(R.id.iv_tab_tip)
            // Applies the selection recorded before inflation, so a tab selected early renders as
            // selected.
            _title?.isSelected = _selected
            _bottomImg?.setImageResource(iconRes)
            _bottomImg?.isSelected = _selected

            _title?.text = title

            _tvTip?.let { ViewUtils.setVisible(it, pendingNewTip) }

            // The tag lets code holding only the view get back to this item.
            itemView?.run {
                tag = this@BottomTabItem
            }
        }
        return itemView
    }

    fun setLottieAssets(imageFolder: String, lottieFile: String) {
        _flottieFile = lottieFile
        _fAssetsName = imageFolder
    }

    /**
     * Stores the state even before inflation; the view work is skipped until itemView exists.
     */
    fun updateSelected(selected: Boolean) {
        _selected = selected
        if (itemView == null) return
        if (lottieTab) {
            // With autoPlay off, selection never starts, pauses or rewinds the animation.
            if (autoPlay) {
                if (selected) {
                    _lottieView?.playAnimation()
                } else {
                    _lottieView?.pauseAnimation()
                    // Rewinds to progress 0 so a deselected tab shows its first frame.
                    _lottieView?.progress = 0f
                }
            }
        } else {
            _bottomImg?.setImageResource(iconRes)
            _bottomImg?.isSelected = _selected
            _title?.isSelected = _selected
            _title?.text = title
        }
        // The badge is hidden on every selection, but the flag is stored only while a tip is
        // pending, so reselecting does not write it again.
        if (_selected) {
            if (pendingNewTip) {
                CacheStore.put(KEY_TAB_NEWTIP_PREFIX + command, true)
            }
            pendingNewTip = false
            _tvTip?.let {
                ViewUtils.setVisible(it, false)
            }
        }
    }
}
