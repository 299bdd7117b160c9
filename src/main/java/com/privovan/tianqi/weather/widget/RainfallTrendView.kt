/*
 * Shows a rainfall trend card with a ruler chart of the falls list, a short description, a full
 * description and a link for more. setData passes the list to the ruler view and shows or hides
 * each description depending on whether its text is empty. Text sizes are set at construction and
 * applied again on BigFontEvent while the card is attached. The link reports the click and opens a
 * route, passing a region name read from the app view model's last shown weather at the moment of
 * the click.
 */
package com.privovan.tianqi.weather.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.privovan.tianqi.databinding.LayoutRainfallRrendViewBinding
import com.privovan.tianqi.weather.net.bean.CurrentWeatherBean
import com.privovan.tianqi.weather.net.bean.FortyWeatherBean
import com.privovan.tianqi.weather.net.bean.WeatherBean
import com.privovan.tianqi.weather.scalemodel.BigFontEvent
import app.config.ReportKeys
import app.scalemodel.BigFontHelper
import app.date.util.EventBusHelper
import app.util.formatLocation
import app.util.getAppViewModel
import app.util.setClickReport
import app.ui.ext.setVisible
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class RainfallTrendView : ConstraintLayout {

    /**
     * Created on the first findCachedView call and emptied by clearViewCache.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * The binding is inflated before the constructor body runs, so initMoreButton can already use
     * its views.
     */
    private val binding: LayoutRainfallRrendViewBinding =
        LayoutRainfallRrendViewBinding.inflate(LayoutInflater.from(context), this, true)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initMoreButton()
    }

    /**
     * Sizes are in dip, so they do not follow the system font scale; big font mode raises tvDay by
     * 3 and the other two views by 2.
     */
    private fun applyTextSizes() {
        if (BigFontHelper.isBigFontModelOn()) {
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24F)
            binding.tvDay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24F)
            binding.tvDescribe.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20F)
        } else {
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22F)
            binding.tvDay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21F)
            binding.tvDescribe.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18F)
        }
    }

    private fun initMoreButton() {
        applyTextSizes()
        // The click is reported under the moreRainfall key, and MoreRainfallNavigator runs as the
        // action.
        binding.tvTainMore.setClickReport(ReportKeys.Click.moreRainfall()) { MoreRainfallNavigator() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBusHelper.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBigFont(event: BigFontEvent) {
        applyTextSizes()
        // The ruler view's labels are resized along with this card's own texts.
        binding.layoutRulerview.rulerView.refreshTextSize()
    }

    /**
     * A null or empty falls list returns before any view is touched, so the chart and texts from
     * the previous data stay visible.
     */
    fun setData(data: FortyWeatherBean) {
        val list = data.falls
        if (list.isNullOrEmpty()) {
            return
        }
        binding.layoutRulerview.rulerView.setData(data.falls)

        // An empty rssDesc hides tvDay. A non-empty value sets the text and shows tvDay again.
        if (TextUtils.isEmpty(data.rssDesc)) {
            binding.tvDay.setVisible(false)
        } else {
            binding.tvDay.text = data.rssDesc
            binding.tvDay.setVisible(true)
        }

        // The full description follows the same rule: empty text hides tvDescribe, and any other
        // text is set and shown.
        if (TextUtils.isEmpty(data.rssFullDesc)) {
            binding.tvDescribe.setVisible(false)
        } else {
            binding.tvDescribe.text = data.rssFullDesc
            binding.tvDescribe.setVisible(true)
        }
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * On a miss it calls findViewById and stores the result, so repeated lookups of the same id
     * skip the search until clearViewCache.
     */
    fun findCachedView(resId: Int): View? {
        val cache = viewCache ?: HashMap<Int, View>().also { viewCache = it }
        return cache[resId] ?: findViewById<View>(resId).also { cache[resId] = it }
    }

    /**
     * A single shared function object; it reads the view model on every call, so it always uses
     * the current last-shown weather.
     */
    private object MoreRainfallNavigator : () -> Unit {

        override fun invoke() {
            val postcard = ARouter.getInstance().build("/main/MoreRainFallActivity")
            // If there is no last value or no weather, default-constructed beans are used, so the
            // name falls back to a fresh WeatherBean's regionname.
            val name =
                ((getAppViewModel().lastShowTime.value ?: CurrentWeatherBean()).weather
                    ?: WeatherBean()).regionname
            // isLocation uses the same fallbacks and decides how formatLocation formats the name
            // sent as the "name" extra.
            val isLocation = (getAppViewModel().lastShowTime.value
                ?: CurrentWeatherBean()).weather?.isLocation ?: WeatherBean().isLocation
            postcard
                .withString("name", name.formatLocation(isLocation))
                .navigation()
        }
    }
}
