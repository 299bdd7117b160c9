/*
 * A home-screen card shows forty-day rain and temperature summaries; a tap either opens the
 * forty-day screen or asks the user to unlock it. The lock state comes from UnlockManager at three
 * points: at construction, on each showRainAndTemp call, and on UnlockState events for the forty
 * type. setLockState stores that state in locked, which handleClick reads, and passes it to the
 * updateLockUi hook. Text sizes follow big-font mode and are reapplied on BigFontEvent, which
 * arrives only while the view is attached.
 */
package com.privovan.tianqi.weather.widget.weather

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import app.config.ImageResourceKeys
import app.util.formatLocation
import app.util.getAppViewModel
import app.util.setClickReport
import app.scalemodel.BigFontHelper
import app.date.util.EventBusHelper
import app.unlock.view.UnlockManager
import app.ui.ext.setVisible
import com.privovan.tianqi.databinding.LayoutHoemFortyWeatherViweBinding
import com.privovan.tianqi.weather.net.bean.CurrentWeatherBean
import com.privovan.tianqi.weather.net.bean.WeatherBean
import com.privovan.tianqi.weather.scalemodel.BigFontEvent
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class HomeFortyWeatherView @JvmOverloads constructor(
    context: Context,
    attrs: android.util.AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Property initializers and init run in declaration order, so binding and locked must stay
     * above init, because setupViews uses both.
     */
    private val binding = LayoutHoemFortyWeatherViweBinding.inflate(LayoutInflater.from(context), this, true)
    private var locked = false

    init {
        setupViews()
    }

    // Missing weather data falls back to freshly created empty beans
    private fun openFortyWeather() {
        // The extras are built from separate reads of lastShowTime. Class.newInstance needs a
        // no-argument constructor on each bean, or the call throws.
        ARouter.getInstance().build("/main/FortyWeatherActivity")
            .withString(
                "code",
                ((getAppViewModel().lastShowTime.value ?: CurrentWeatherBean::class.java.newInstance()).weather
                    ?: WeatherBean::class.java.newInstance()).regioncode
            )
            .withString(
                "name",
                formatLocation(
                    ((getAppViewModel().lastShowTime.value ?: CurrentWeatherBean::class.java.newInstance()).weather
                        ?: WeatherBean::class.java.newInstance()).regionname,
                    ((getAppViewModel().lastShowTime.value ?: CurrentWeatherBean::class.java.newInstance()).weather
                        ?: WeatherBean::class.java.newInstance()).isLocation
                )
            )
            .withBoolean(
                "location",
                ((getAppViewModel().lastShowTime.value ?: CurrentWeatherBean::class.java.newInstance()).weather
                    ?: WeatherBean::class.java.newInstance()).isLocation
            )
            .navigation()
    }

    private fun handleClick() {
        // When locked is true, the unlock view for the forty type is shown and no navigation
        // happens.
        if (locked) {
            UnlockManager.createUnlockView(context, type = UnlockManager.getFortyType())
        } else {
            openFortyWeather()
        }
    }

    /**
     * Sizes are applied in dip. For example, in big-font mode the title gets 24 and otherwise 22.
     */
    private fun updateTextSizes() {
        val isBigFont = BigFontHelper.isBigFontModelOn()

        val tvTitleSize = if (isBigFont) 24f else 22f
        val tvDetailSize = if (isBigFont) 18f else 16f
        val tvFortyItemSize = if (isBigFont) 16f else 15f
        val tvRainOrTempSize = if (isBigFont) 18f else 16f

        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tvTitleSize)
        binding.tvDetail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tvDetailSize)
        binding.tvForty1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tvFortyItemSize)
        binding.tvForty2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tvFortyItemSize)
        binding.tvFortyTemp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tvRainOrTempSize)
        binding.tvFortyRain.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tvRainOrTempSize)
    }

    private fun setupViews() {
        // This runs from init, so a subclass override of updateLockUi is called before that
        // subclass's own properties are initialized.
        setLockState(UnlockManager.isTypeUnlocked(UnlockManager.getFortyType()))
        // All three tap targets share handleClick, so they all obey the same lock check; each one
        // reports its own key.
        binding.tvDetail.setClickReport(ImageResourceKeys.Keys.DEFAULT.detailReportKey()) {
            handleClick()
        }
        binding.viewTemp.setClickReport(ImageResourceKeys.Keys.DEFAULT.tempReportKey()) {
            handleClick()
        }
        binding.viewRain.setClickReport(ImageResourceKeys.Keys.DEFAULT.rainReportKey()) {
            handleClick()
        }

        updateTextSizes()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is tied to window attachment, and the unregister call in
        // onDetachedFromWindow pairs with it.
        EventBusHelper.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusHelper.unregister(this)
    }

    fun showRainAndTemp(rssDesc: String?, tcDesc: String?) {
        // The lock state is re-read on every data update, so the hook stays current even if no
        // unlock event arrived.
        setLockState(UnlockManager.isTypeUnlocked(UnlockManager.getFortyType()))

        // TextUtils.isEmpty treats null and "" alike. The card shows only when both texts are
        // present; for example, a rain text with a null temperature text hides the whole view.
        if (!TextUtils.isEmpty(rssDesc) && !TextUtils.isEmpty(tcDesc)) {
            this.setVisible(true)
            binding.tvFortyRain.text = rssDesc
            binding.tvFortyTemp.text = tcDesc
            return
        }
        this.setVisible(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBigFont(event: BigFontEvent) {
        updateTextSizes()
    }

    // Hook for subclasses to reflect the lock state in the layout
    open fun updateLockUi(binding: LayoutHoemFortyWeatherViweBinding, state: Boolean) {}

    fun setLockState(state: Boolean) {
        locked = state
        updateLockUi(binding, state)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun unlockStateChange(unlockState: UnlockManager.UnlockState) {
        // Events for other unlock types are ignored, and the state is queried again instead of
        // being taken from the event.
        if (unlockState.type == UnlockManager.getFortyType()) {
            setLockState(UnlockManager.isTypeUnlocked(UnlockManager.getFortyType()))
        }
    }
}
