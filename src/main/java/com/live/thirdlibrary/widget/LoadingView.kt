/*
 * Lays a white, click-absorbing panel over a page and switches it by setViewStatus. The loading
 * status shows the inflated loading layout with its animation. The error status shows a full-size
 * retry text. Any other status shows neither.
 */
package com.live.thirdlibrary.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.privovan.tianqi.R
import com.privovan.tianqi.databinding.CommLoadingViewBinding

/**
 * The loading panel: the loading animation of comm_loading_view while loading, a hint to tap for a
 * retry on error, nothing in the custom state.
 */
class LoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseLoadingView(context, attrs) {

    private val binding = CommLoadingViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val errorView = TextView(context).apply {
        id = R.id.tv_reload
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#666666"))
        text = context.getString(R.string.load_error_retry)
        visibility = View.GONE
    }

    init {
        id = R.id.mainView
        setBackgroundColor(Color.WHITE)
        // Clickable so that taps in every state stop here instead of reaching the page beneath.
        isClickable = true
        addView(errorView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override val getErrorClickView: View
        get() = errorView

    override fun setHintText(hint: String) {
        // An empty hint falls back to the default retry text.
        errorView.text = hint.ifEmpty { context.getString(R.string.load_error_retry) }
    }

    override fun setViewStatus(status: String) {
        val loading = status == getLoadingStatus()
        binding.root.visibility = if (loading) View.VISIBLE else View.GONE
        errorView.visibility = if (status == statusError()) View.VISIBLE else View.GONE
        // The animation is cancelled whenever the panel leaves the loading state, so it does not
        // keep running while hidden.
        if (loading) binding.lottliAnimLoading.playAnimation() else binding.lottliAnimLoading.cancelAnimation()
    }
}
