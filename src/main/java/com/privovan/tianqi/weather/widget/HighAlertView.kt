/*
 * Rotates through a list of weather warnings in two slots: the right slot (tv2, icon, bgIcon in
 * llRight) shows the current warning and the left slot (tv1, iconNext, bgIconLeft in llLeft)
 * previews the next one. setData fills the list and both slots, while start, stop and the running
 * flag control a self-repeating cycle in startWarnAnimation. In each cycle the left slot slides
 * right and its start callback advances currentIndex through getNext. The right slot fades out,
 * takes the new current warning, and a three-second delayed post then begins the next cycle.
 */
package com.privovan.tianqi.weather.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout

import com.privovan.tianqi.databinding.LayoutHightAlertBinding
import com.privovan.tianqi.weather.net.bean.WeatherBean.Warns

import app.ui.ext.ifNotEmptyDefaultInAround
import app.ui.ext.safeRun
import app.ui.ext.setVisible
import app.date.util.WeatherResources as IconMapper

class HighAlertView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutHightAlertBinding.inflate(LayoutInflater.from(context), this, true)

    private var warns = ArrayList<Warns>()

    /**
     * Index of the warning in the right slot once the current cycle ends; only getNext moves it.
     */
    var currentIndex = 0
        private set

    /**
     * Set to 1 when a cycle starts and back to 0 after the three-second delay, so calls made while
     * a cycle is pending are ignored.
     */
    var animCount = 0

    private var running = false

    /**
     * Paints the warning's icon and two-colour gradient into the right slot when isShowView is
     * true, otherwise into the left slot, and returns its label. A type of length 2 gets the 预警
     * suffix, while a four-character type is returned unchanged.
     */
    private fun warnText(position: Int, isShowView: Boolean): String {
        // Guards positions past the end, such as warnText(1, false) on a one-item list, before any
        // view is touched.
        if (position > warns.size - 1) {
            return "" //当前warns超过最大下标时返回空字符串。
        }
        val warnItem = warns.ifNotEmptyDefaultInAround(position)
        val warnType = warnItem.type
        if (isShowView) {
            binding.icon.setImageResource(IconMapper.getWarnIconRes(warns.ifNotEmptyDefaultInAround(position).type))
            // Index 0 of the level's colour pair is the gradient start and index 1 is the end;
            // applyConfig pushes the edited config back to the view.
            val gradientDrawable = binding.bgIcon.config
            gradientDrawable.setStartColor(
                Color.parseColor(
                    IconMapper.getWarnGradientColors(warns.ifNotEmptyDefaultInAround(position).level)[0]
                )
            )
            gradientDrawable.setEndColor(
                Color.parseColor(
                    IconMapper.getWarnGradientColors(warns.ifNotEmptyDefaultInAround(position).level)[1]
                )
            )
            binding.bgIcon.applyConfig(gradientDrawable)
        } else {
            binding.iconNext.setImageResource(IconMapper.getWarnIconRes(warns.ifNotEmptyDefaultInAround(position).type))
            val gradientDrawable = binding.bgIconLeft.config
            gradientDrawable.setStartColor(
                Color.parseColor(
                    IconMapper.getWarnGradientColors(warns.ifNotEmptyDefaultInAround(position).level)[0]
                )
            )
            gradientDrawable.setEndColor(
                Color.parseColor(
                    IconMapper.getWarnGradientColors(warns.ifNotEmptyDefaultInAround(position).level)[1]
                )
            )
            binding.bgIconLeft.applyConfig(gradientDrawable)
        }
        return if (warnType.length <= 2) "${warnType}预警" else warnType
    }

    private fun startWarnAnimation() {
        safeRun {
            if (!running) {
                return@safeRun
            }
            if (animCount != 0 || warns.size < 2) {
                return@safeRun
            }
            animCount++
            var animationSet = AnimationSet(true).apply {
                addAnimation(AlphaAnimation(1f, 0f))
                addAnimation(ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f))
                duration = 500L
                fillAfter = false
            }
            // The right slot fades and shrinks to its centre over 500 ms; with fillAfter false it
            // returns to full size, by which time its text has been replaced.
            binding.llRight.startAnimation(animationSet)
            animationSet.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) {
                }

                // getNext has already moved currentIndex by now, so the right slot takes what the
                // left slot previewed. animCount is cleared just before re-entering, which lets
                // the running check decide whether to continue.
                override fun onAnimationEnd(p0: Animation?) {
                    binding.tv2.text = warnText(currentIndex, true)
                    binding.tv2.postDelayed({
                        animCount--
                        startWarnAnimation()
                    }, 3000)
                }

                override fun onAnimationRepeat(p0: Animation?) {
                }

            })
            
            animationSet = AnimationSet(true).apply {
                // The left slot moves one of its own widths to the right while growing from 80% to
                // full size.
                addAnimation(TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f))
                addAnimation(ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f))
                duration = 500L
                fillAfter = false
            }
            binding.llLeft.startAnimation(animationSet)
            animationSet.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) {
                    binding.tv1.text = getNext()
                }

                override fun onAnimationEnd(p0: Animation?) {
                }

                override fun onAnimationRepeat(p0: Animation?) {
                }

            })
        }
    }

    /**
     * Wraps around, so with three warnings the index goes 0→1, 1→2, 2→0.
     */
    private fun getNext(): String {
        if (warns.size < 2) {
            return ""
        }
        if (currentIndex >= warns.size - 1) {
            currentIndex = 0
        } else {
            currentIndex++
        }
        return warnText(currentIndex, false)
    }

    fun setData(datas: List<Warns>) {
        // An empty list leaves the previous warnings and texts in place.
        if (datas.isEmpty()) return
        warns.clear()
        warns.addAll(datas)
        binding.tv2.text = warnText(0, true)
        // With one warning the left slot is hidden and running stays unset, so no rotation occurs.
        if (datas.size < 2) {
            binding.llLeft.setVisible(false)
            return
        }
        binding.llLeft.setVisible(true)
        binding.tv1.text = warnText(1, false)
        running = true
        startWarnAnimation()
    }

    fun start() {
        if (warns.size >= 2) {
            running = true
            startWarnAnimation()
        }
    }

    /**
     * The current animation and any pending delayed post still finish; the loop then ends at the
     * next running check.
     */
    fun stop() {
        running = false
    }
}
