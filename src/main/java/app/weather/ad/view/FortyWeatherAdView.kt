/*
 * Builds an overlay for the fortyWeather data. dismiss fills two description texts from the shared
 * view model's current value. The play button calls initialize and is blocked from further taps
 * for one second. UnlockManager supplies the type, and release removes the overlay from its group.
 */
package app.weather.ad.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.unlock.view.UnlockManager
import app.overlay.AdOverlayView
import app.util.appViewModel
import com.privovan.tianqi.databinding.DialogAdFortyWeatherBinding
import com.privovan.tianqi.weather.net.bean.FortyWeatherBean

class FortyWeatherAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AdOverlayView(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the layout's views become children of this overlay as soon as it is
     * constructed.
     */
    val binding = DialogAdFortyWeatherBinding.inflate(LayoutInflater.from(context), this, true)

    override fun dismiss() {
        appViewModel.fortyWeather.value?.apply {
            // Both descriptions must be non-empty; if either is empty or no value is posted yet,
            // the texts keep their old content.
            if (!TextUtils.isEmpty(rssDesc) && !TextUtils.isEmpty(tcDesc)) {
                showDescriptions(rssDesc, tcDesc)
            }
        }
    }

    fun showDescriptions(rssDesc: String?, tcDesc: String?) {
        binding.tvFortyRain.text = rssDesc
        // Each comma becomes a line break, so "a,b" shows as two lines; a null tcDesc clears the
        // text.
        binding.tvFortyTemp.text = tcDesc?.replace(",", "\n")
        binding.ivClose.visibility = View.GONE
    }


    override val type: String
        get() = UnlockManager.getFortyType()

    override fun release() {
        // Leaving the group detaches the overlay, which also ends its event subscription.
        viewGroup?.removeView(this)
    }

    override fun bindPlayButton() {
        binding.srlBtPlay.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                // Blocks repeated clicks until the delay has passed
                v.setClickable(false)
                initialize(context)
                v.postDelayed({ v.setClickable(true) }, 1000)
            }
        })
    }
}
