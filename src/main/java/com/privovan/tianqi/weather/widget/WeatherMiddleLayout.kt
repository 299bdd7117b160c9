/*
 * Shows the middle weather strip: a rain description line and a rain or snow trend hint with a
 * Lottie animation, with two clickable rows that open the weather map. setWeatherDate stores the
 * bean and calls updateRainTrend, which picks the hint text and starts or stops the animation. It
 * then fills in the description. While attached, the view is registered with the event bus, so a
 * BigFontEvent resizes the description text. hasRainTrend, set in updateRainTrend, lets
 * onWindowVisibilityChanged resume the animation when the window shows again; it pauses the
 * animation when the window is hidden.
 */
package com.privovan.tianqi.weather.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.RelativeLayout
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import app.config.ImageResourceKeys
import app.date.util.EventBusHelper
import app.date.util.WeatherResources
import app.scalemodel.BigFontHelper
import app.util.setClickReport
import app.ui.support.ScreenUtils
import app.ui.ext.orEmptyList
import app.ui.ext.runSafely
import com.privovan.tianqi.R
import com.privovan.tianqi.databinding.LayoutWeatherMiddleBinding
import com.privovan.tianqi.weather.net.bean.WeatherBean
import com.privovan.tianqi.weather.scalemodel.BigFontEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WeatherMiddleLayout @JvmOverloads constructor(
   context: Context,
   attrs: AttributeSet? = null,
   defStyleAttr: Int = 0
) : RelativeLayout(context,attrs,defStyleAttr)  {

   /**
    * This is inflated and attached in the property initializer, which runs before the init block,
    * so setupClickListeners can already use it.
    */
   val binding = LayoutWeatherMiddleBinding.inflate(LayoutInflater.from(context), this, true)
   /**
    * Holds the latest bean passed to setWeatherDate; it is null until the first call.
    */
   private var weather: WeatherBean? = null
   /**
    * Written only by updateRainTrend. onWindowVisibilityChanged reads it to decide whether to call
    * playAnimation() again when the window becomes visible.
    */
   private var hasRainTrend: Boolean = false

   init {
      setupClickListeners()
   }


   private fun updateRainTrend(weatherBean: WeatherBean?) {
      // The trend is shown only when some forecast intensity exceeds 0.08
      val falls = ((weatherBean ?: WeatherBean()).falls ?: WeatherBean.Fall()).rss
      // Example: rss [0.0, 0.05, 0.3] contains 0.3, so the trend branch runs; a list whose values
      // are all 0.08 or below takes the else branch.
      val hasActualRain = falls.orEmptyList().filter { it > 0.08f }.isNotEmpty()
      if (hasActualRain) {
         hasRainTrend = true
         // rssPre "1" marks snowfall
         if (((weatherBean ?: WeatherBean()).falls ?: WeatherBean.Fall()).rssPre == "1") {
            binding.tvArrowTips.text = "降雪趋势"
         } else {
            binding.tvArrowTips.text = "降雨趋势"
         }
         binding.dismiss.setImageResource(R.mipmap.icon_arrow_rain)
         // The animation file is chosen by the same rssPre value that picked the snow or rain
         // label.
         binding.animCollapseLottie.setAnimation(WeatherResources.instance?.getCollapseAnimFile(((weatherBean
            ?: WeatherBean()).falls ?: WeatherBean.Fall()).rssPre))
         binding.animCollapseLottie.visibility = View.VISIBLE
         binding.animCollapseLottie.playAnimation()
      } else {
         // With no meaningful rain, the animation is hidden and paused and the generic label is
         // shown; hasRainTrend set to false stops onWindowVisibilityChanged from restarting it.
         binding.animCollapseLottie.visibility = View.GONE
         hasRainTrend = false
         binding.tvArrowTips.text = "详情"
         binding.dismiss.setImageResource(R.mipmap.icon_arrow_rain)
         binding.animCollapseLottie.pauseAnimation()
      }
   }


   /**
    * Sets the description size to 20sp in big-font mode and 16sp otherwise; it runs at setup and
    * on every BigFontEvent.
    */
   private fun updateRainTextSize() {

      binding.rainTv.setTextSize(
         TypedValue.COMPLEX_UNIT_SP,
         (if (BigFontHelper.isBigFontModelOn()) 20 else 16).toFloat()
      )
   }

   private fun collapseView(view: View) {
      val initialHeight = ScreenUtils.toPx(view.context, 85f)
      val collapseAnimation = CollapseAnimation(view, initialHeight)
      collapseAnimation.setAnimationListener(object : Animation.AnimationListener {
         override fun onAnimationStart(animation: Animation?) {}

         override fun onAnimationEnd(animation: Animation?) {
            runSafely {
               if (((weather ?: WeatherBean()).falls ?: WeatherBean.Fall()).rssPre == "1") {
                  binding.tvArrowTips.text = "降雪趋势"
               } else {
                  binding.tvArrowTips.text = "降雨趋势"
               }
               binding.dismiss.setImageResource(R.mipmap.icon_arrow_rain)
               binding.animCollapseLottie.setAnimation(WeatherResources.instance?.getCollapseAnimFile(((weather
                  ?: WeatherBean()).falls ?: WeatherBean.Fall()).rssPre))
               binding.animCollapseLottie.playAnimation()
            }
         }

         override fun onAnimationRepeat(animation: Animation?) {}
      })
      collapseAnimation.duration = 600
      collapseAnimation.interpolator = FastOutLinearInInterpolator()
      view.startAnimation(collapseAnimation)
   }

   private fun setupClickListeners() {
      // Each row passes the page key to setClickReport, with a handler that opens the weather map.
      binding.llWeather.setClickReport(ImageResourceKeys.Page.pageKey(), onClick = WeatherMapClickB)
      binding.llRainControl.setClickReport(ImageResourceKeys.Page.pageKey(), onClick = WeatherMapClickA)
      // The text size is applied once here at construction; later changes arrive through
      // refreshBigFont.
      updateRainTextSize()
   }

   fun emptyHook(){}

   /**
    * Events arrive only while the view is attached, because registration happens in
    * onAttachedToWindow and is undone on detach; MAIN mode keeps the text update on the UI thread.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   fun refreshBigFont(event: BigFontEvent) {
      updateRainTextSize()
   }

   fun setWeatherDate(it: WeatherBean) {
      weather = it
      updateRainTrend(it)
      binding.rainTv.isSelected = true
      // The forecast description is shown only for a located entry with a non-empty desc;
      // otherwise a fixed prompt for the two-hour rain forecast appears.
      if (it.falls != null && (it.falls ?: WeatherBean.Fall()).desc.isNotEmpty() && it.isLocation) {
         binding.rainTv.text = (it.falls ?: WeatherBean.Fall()).desc;
      } else {
         binding.rainTv.text = "查看未来2小时降雨预报"
      }
   }


   override fun onAttachedToWindow() {
      super.onAttachedToWindow()
      // Paired with unregister on detach, so the bus holds no reference to a detached view.
      EventBusHelper.register(this)
   }

   override fun onDetachedFromWindow() {
      super.onDetachedFromWindow()
      EventBusHelper.unregister(this)
   }

   override fun onWindowVisibilityChanged(visibility: Int) {
      super.onWindowVisibilityChanged(visibility)
      if (visibility == View.VISIBLE) {
         // Resumes only when a trend is active and the animation is not already playing; the else
         // branch pauses it while the window is hidden.
         if (!binding.animCollapseLottie.isAnimating && hasRainTrend) {
            binding.animCollapseLottie.playAnimation()
         }
      } else {
         if (binding.animCollapseLottie.isAnimating) {
            binding.animCollapseLottie.pauseAnimation()
         }
      }
   }
}
