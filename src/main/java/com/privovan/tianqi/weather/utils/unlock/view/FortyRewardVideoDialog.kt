package com.privovan.tianqi.weather.utils.unlock.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import app.unlock.view.UnlockManager
import app.unlock.view.UnlockView
import app.util.appViewModel
import com.live.thirdlibrary.R
import com.privovan.tianqi.databinding.DialogAdFortyWeatherBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The forty-day unlock in dialog form, for pages without a group to cover: the same card as
 * FortyWeatherAdView in a dialog. Play asks UnlockManager to load; once the type is unlocked the
 * dialog closes.
 */
class FortyRewardVideoDialog(private val context: Context) : UnlockView {

    private val binding = DialogAdFortyWeatherBinding.inflate(LayoutInflater.from(context))

    private val dialog = AppCompatDialog(context, R.style.DialogAnim).apply {
        setContentView(binding.root)
        setCancelable(false)
    }

    override val type: String
        get() = UnlockManager.getFortyType()

    override fun attachTo(parent: ViewGroup?) {
        super.attachTo(parent)
        dismiss()
        bindButtons()
        dialog.show()
    }

    /** Fills the card from the forty-day data when both descriptions are there. */
    override fun dismiss() {
        appViewModel.fortyWeather.value?.apply {
            if (!TextUtils.isEmpty(rssDesc) && !TextUtils.isEmpty(tcDesc)) {
                binding.tvFortyRain.text = rssDesc
                binding.tvFortyTemp.text = tcDesc?.replace(",", "\n")
            }
        }
    }

    private fun bindButtons() {
        binding.ivClose.setOnClickListener { release() }
        binding.srlBtPlay.setOnClickListener { v ->
            v.isClickable = false
            initialize(context)
            v.postDelayed({ v.isClickable = true }, 1000)
        }
    }

    override fun isUnlockable(): Boolean = dialog.isShowing

    override fun show() {
        super.show()
        if (dialog.isShowing) dialog.dismiss()
    }

    override fun release() = show()

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun unlockStateChange(unlockState: UnlockManager.UnlockState) {
        super.unlockStateChange(unlockState)
    }
}
