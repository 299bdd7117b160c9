/*
 * Displays a native feed ad inside a dimmed popup dialog. The binding is inflated lazily and
 * becomes the content view on first access. initDialogView then wires the close button and moves
 * the ad's view into rlAdRoot, sometimes under a small text label. Closing the dialog dismisses it
 * and destroys the ad.
 */
package com.privovan.tianqi.ad.dialog

import android.app.Activity
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.util.isWithinOneDay
import app.ui.support.ScreenUtils
import app.ui.util.ViewUtils
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.live.thirdlibrary.base.BaseDialog
import com.privovan.tianqi.databinding.LayoutNativePopAdDialogBinding

class NativePopDialog(activity: Activity, var gmNativeAd: TTFeedAd?) : BaseDialog(activity) {
    /**
     * The inflate block also sets the dialog's content view, so the first getViewBinding()
     * attaches the layout.
     */
    private val bindingLazy = lazy {
        LayoutNativePopAdDialogBinding.inflate(layoutInflater)
            .apply {
                this@NativePopDialog.setContentView(root)
            }
    }
    override fun getViewBinding(): LayoutNativePopAdDialogBinding = bindingLazy.value
    override fun getDimAmount(): Float = 0.7f

    override fun initDialogView() {
        try {
            getViewBinding().ivClose.setOnClickListener {
                // Disabling the button for one second stops a quick second tap from dismissing and
                // destroying the ad again.
                it.isClickable = false
                dismiss()
                gmNativeAd?.destroy()
                it.postDelayed({
                    it.isClickable = true
                }, 1000)
            }
            // A null ad throws here and the catch below swallows it, so only the close button ends
            // up wired.
            val adView = gmNativeAd!!.adView
            if (adView != null) {
                // A view can have only one parent, so the ad view is detached from any earlier
                // container first.
                ViewUtils.removeFromParent(adView)
                getViewBinding().rlAdRoot.removeAllViews()
                val lp = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                // When isWithinOneDay() is true, the ad is stacked under a 9dp label with a 12dp
                // left margin and a 10dp top margin. Otherwise it is added directly, full width
                // and wrap height.
                if (isWithinOneDay()) {
                    val container = LinearLayout(activity)
                    container.orientation = LinearLayout.VERTICAL
                    val textView = TextView(activity)
                    textView.text = "为你推荐"
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
                    val lp2 = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    lp2.leftMargin = ScreenUtils.dpToPx(12f)
                    lp2.topMargin = ScreenUtils.dpToPx(10f)
                    container.addView(textView, lp2)
                    container.addView(adView)
                    getViewBinding().rlAdRoot.addView(container, lp)
                } else {
                    getViewBinding().rlAdRoot.addView(adView, lp)
                }
                // The root is made visible only after an ad view is attached.
                getViewBinding().rlAdRoot.visibility = View.VISIBLE
            }
        } catch (e: Throwable) {
            // Failures while attaching the ad view are ignored.
        }
    }
}
