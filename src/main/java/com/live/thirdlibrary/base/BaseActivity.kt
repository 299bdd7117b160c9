/*
 * Base for every screen in this code. attachBaseContext stores the activity in instance and
 * mActivity. onCreate then runs initContent, observeViewModel and onViewReady in that order, so
 * subscriptions and ready hooks see views that are already built. Calling setContentView with a
 * View first applies the status bar style. A LoadingHelper is built lazily and bound to this
 * activity; it routes error clicks to onRetry and is released in onDestroy.
 */
package com.live.thirdlibrary.base

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.ui.support.LoadingHelper
import com.live.thirdlibrary.utils.StatusBarUtil
import com.live.thirdlibrary.widget.LoadingView
import kotlin.properties.Delegates

abstract class BaseActivity : FragmentActivity() {

    /**
     * Set in attachBaseContext; reading either delegate before then throws, because
     * Delegates.notNull has no value yet.
     */
    var instance by Delegates.notNull<Context>()
    var mActivity by Delegates.notNull<Activity>()

    /**
     * 初始化View及事件监听等
     */
    abstract fun initContent(savedInstanceState: Bundle?)

    /**
     * 给 view 设置状态栏高度的顶部 padding，可继承做 padding
     */
    open fun applyStatusBarPadding(view: View) {
        val top = StatusBarUtil.getStatusBarHeight(this)
        // Only the top gets the status bar height; left, right and bottom padding are reset to
        // zero.
        view.setPadding(0, top, 0, 0)
    }

    /**
     * 设置状态栏
     */
    open fun setStatusBarStyle() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false)
        StatusBarUtil.setTranslucentStatus(this)
        StatusBarUtil.setStatusBarDarkTheme(this, true)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)

        instance = this
        mActivity = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //以下为Activity进行的操作，代码执行的顺序也是这样的
        initContent(savedInstanceState) //1.初始化Activity内容

        observeViewModel() //2.订阅

        onViewReady() //3.view初始化完毕
    }

    open fun onViewReady() {}

    override fun onDestroy() {
        super.onDestroy()

        loadingController.release()
    }

    // 加载管理器
    val loadingController: LoadingHelper by lazy {
        LoadingHelper().apply {
            bindActivity(this@BaseActivity)
            // Reads instance, so the helper must not be touched before attachBaseContext has run.
            withLoadingView(LoadingView(instance))
            setErrorClickListener { onRetry() }
        }
    }

    /**
     * 重试
     */
    open fun onRetry() {}

    /**
     * 订阅
     */
    open fun observeViewModel() {}

    /**
     * 请求错误
     */
    open fun onRequestError(code: Int, msg: String) {}

    /**
     * 全面屏适配(刘海屏、水滴屏、打孔屏)
     */
    fun setFullScreenCutout() {
        try {
            // Cutout mode needs API 28, so older devices keep their default window layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val lp = window?.attributes
                val decorView = window?.decorView
                // Returns quietly when the window is not available.
                if (lp == null || decorView == null) {
                    return
                }
                decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_FULLSCREEN)

                /** LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES 允许使用耳朵区域 */
                lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        } catch (e: Exception) {
            // Any exception is only printed, and changes made before the failing step stay
            // applied.
            e.printStackTrace()
        }
    }

    override fun setContentView(view: View?) {
        // Style is set before the content is attached; only this View overload does this, not the
        // layout resource one.
        setStatusBarStyle()
        super.setContentView(view)
    }
}
