/*
 * Shows a non-cancelable prompt to turn on big-font mode, which can optionally close itself after
 * an on-screen ten-second countdown. The countdown starts the first time the window gains focus.
 * It runs on a java.util.Timer whose ticks hop to the UI thread. onHide and dismiss both cancel
 * that timer. The go button enables big-font mode and posts the change before closing.
 */
package com.privovan.tianqi.weather.dialog

import android.app.Activity
import android.view.View
import app.config.ImageResourceKeys
import app.scalemodel.BigFontHelper
import app.util.reportUmengEvent
import app.ui.ext.runOnUiThread
import com.live.thirdlibrary.base.BasePriorityDialog
import com.privovan.tianqi.databinding.DialogScaleModelSwitchBinding
import java.util.Timer
import java.util.TimerTask

class ScaleModelTipsDialog(
    context: Activity,
    // 是否支持倒计时关闭，默认支持
    isCountDown: Boolean = true,
) : BasePriorityDialog(context) {

    /**
     * Shared by the countdown task and the cancel calls in onHide and dismiss; a Java Timer cannot
     * be scheduled again once cancelled.
     */
    private var countdownTimer: Timer = Timer()

    private var countDownEnabled: Boolean = isCountDown

    /**
     * Set after the first schedule so later focus changes never start a second countdown.
     */
    private var countdownStarted = false

    override fun onHide() {
        super.onHide()

        countdownTimer.cancel()
    }

    override fun getPriority(): Int {
        return priority
    }

    override fun dismiss() {
        super.dismiss()

        countdownTimer.cancel()
    }

    override fun getViewBinding(): DialogScaleModelSwitchBinding {
        return binding
    }

    override fun initDialogView() {
        // Back presses and outside taps do nothing; only the two buttons or the countdown close
        // the dialog.
        setCancelable(false)
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.ivGo.setOnClickListener {
            reportUmengEvent(ImageResourceKeys.clicks.scaleModelGo())
            BigFontHelper.setBigFontModelOn(true)
            BigFontHelper.postBigFontEvent()
            dismiss()
        }
    }

    override fun getDimAmount(): Float {
        return 0.7f
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (countdownStarted.not() && hasFocus) {
            if (countDownEnabled) {
                binding.flCountdown.visibility = View.VISIBLE
                val timer = countdownTimer
                // The first tick fires at once and drops remain from 11 to 10, matching the preset
                // 10s text. Ten more ticks, one per second, reach 0s. The next tick makes remain
                // -1, which cancels the timer and calls onHide.
                var remain = 11
                binding.tvCountDown.text = "10s自动关闭"
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        run {
                            // The task runs on the timer's background thread, so the counter and
                            // the view updates are moved onto the UI thread.
                            runOnUiThread {
                                remain--
                                if (remain < 0) {
                                    timer.cancel()
                                    onHide()
                                    return@runOnUiThread
                                }
                                binding.tvCountDown.text = "${remain}s自动关闭"
                            }
                        }
                    }
                }, 0, 1000)
                countdownStarted = true
            } else {
                binding.flCountdown.visibility = View.GONE
            }
        }
    }

    fun isCountDownEnabled(): Boolean {
        return countDownEnabled
    }

    /**
     * Read only when focus is first gained, so changing it after the countdown has started has no
     * effect.
     */
    fun setCountDownEnabled(countDownEnabled: Boolean) {
        this.countDownEnabled = countDownEnabled
    }

    private val priority = ImageResourceKeys.Priorities.scaleModelPriority()

    private val binding: DialogScaleModelSwitchBinding by lazy {
        DialogScaleModelSwitchBinding.inflate(layoutInflater)
            .also { setContentView(it.root) }
    }

}
