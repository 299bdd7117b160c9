/*
 * Shows a BaseLoadingView over an activity's content view or a fragment's parent container and
 * keeps its status in step. Calls run in this order: bindActivity or bindFragment sets the context
 * and parent, withLoadingView supplies the view, and attach adds it. After that, updateStatus
 * changes the view only while it is attached, and detach removes it and fires the callback.
 */
package app.ui.support

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.ext.runOnMainThread
import com.live.thirdlibrary.widget.BaseLoadingView
import com.live.thirdlibrary.widget.LoadingView

class LoadingHelper {
    //ViewGroup父布局
    private var parentView: ViewGroup? = null

    //loading view
    private var loadingView: BaseLoadingView? = null

    //回调接口
    private var callback: (() -> Unit)? = null

    //当前Loading状态
    private var status: String = BaseLoadingView.getLoadingStatus()

    //是否加载到父布局中
    private var attached: Boolean = false
    private lateinit var mContext: Context

    /**
     * The default LoadingView(mContext) is built at call time, so a bind call must come first or
     * reading the lateinit mContext throws.
     */
    fun withLoadingView(loadingView: BaseLoadingView = LoadingView(mContext)): LoadingHelper {
        this.loadingView = loadingView
        return this
    }

    fun isAttached(): Boolean {
        return attached
    }

    fun attach() {
        val parent = parentView ?: throw Exception(" LoadingHelp must be register ")
        if (!isAttached()) {
            // Removing the view first keeps addView from failing when the view already sits in
            // this parent.
            parent.removeView(loadingView)
            parentView?.addView(loadingView)
            setAttached(true)
        }
    }

    fun detach() {
        // The view removal and the callback go through runOnMainThread, so they may happen after
        // detach returns.
        runOnMainThread {
            parentView?.removeView(loadingView)
            setAttached(false)
            getCallback()?.invoke()
        }

    }

    fun setCallback(callback: (() -> Unit)?) {
        this.callback = callback
    }

    fun setStatus(status: String) {
        this.status = status
    }

    fun bindFragment(fragment: Fragment): LoadingHelper {
        mContext = fragment.requireContext()
        // The parent of the fragment's root view is used, so requireView throws if the fragment
        // has no view yet.
        parentView = fragment.requireView().parent as? ViewGroup?
        return this
    }

    fun release() {
        detach()
        loadingView = null
    }

    fun setAttached(attached: Boolean) {
        this.attached = attached
    }

    fun getCallback(): (() -> Unit)? {
        return callback
    }

    fun getStatus(): String {
        return status
    }

    fun setHint(hint: String) {
        loadingView?.setHintText(hint)
    }

    fun setErrorClickListener(listener: () -> Unit): LoadingHelper {
        // This has an effect only if a loading view was set beforehand.
        loadingView?.getErrorClickView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                v.isClickable = false
                updateStatus(BaseLoadingView.getLoadingStatus())
                listener.invoke()
                // Clicks are ignored for 1000 ms after each one, so quick repeated taps do not run
                // listener again.
                v.postDelayed({ v.isClickable = true }, 1000)
            }
        })
        return this
    }

    fun updateStatus(status: String): LoadingHelper {
        // When the view is not attached, the call is dropped and the stored status stays as it
        // was.
        if (isAttached()) {
            setStatus(status)
            loadingView?.setViewStatus(status)
        }
        return this
    }

    fun setCallbackListener(mListener: () -> Unit) {
        setCallback(mListener)
    }

    fun bindActivity(activity: Activity): LoadingHelper {
        mContext = activity
        parentView = activity.findViewById<View>(android.R.id.content) as? ViewGroup
        return this
    }
}
