package com.live.thirdlibrary.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * A panel laid over a page while it loads, when loading failed (with a view to tap for a retry)
 * or in a custom state.
 */
abstract class BaseLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** The view whose click retries. */
    abstract val getErrorClickView: View?

    abstract fun setHintText(hint: String)

    abstract fun setViewStatus(status: String)

    companion object {
        private const val STATUS_LOADING = "loading"
        private const val STATUS_ERROR = "error"
        private const val STATUS_CUSTOM = "custom"

        @JvmStatic
        fun getLoadingStatus(): String = STATUS_LOADING

        @JvmStatic
        fun statusError(): String = STATUS_ERROR

        @JvmStatic
        fun statusCustom(): String = STATUS_CUSTOM
    }
}
