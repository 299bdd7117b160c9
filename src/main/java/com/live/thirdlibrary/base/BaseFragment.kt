/*
 * Base fragment built from a content layout id. onViewCreated calls initView and then loadData,
 * and onPause calls onHide. onResume goes to onFirstResumed on its first call and to onResumed on
 * later calls. mContext is set in onAttach(Context), and also in onAttach(Activity) below API 23.
 * baseActivity is cast from the host in onActivityCreated, so the host must be a BaseActivity or
 * the cast throws.
 */
package com.live.thirdlibrary.base

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * 提供了一些基本类实现,如区分首次可见，生命周期的封装等
 */
abstract class BaseFragment(contentLayoutId: Int) : Fragment(contentLayoutId) {
    var baseActivity: BaseActivity? = null

    lateinit var mContext: Context

    /**
     * 是否第一次启动
     */
    private var firstResume = true

    open fun onShow(reason: Int = 0){

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        baseActivity =activity as BaseActivity
    }

    @TargetApi(23)
    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachContext(context)
    }

    override fun onPause() {
        super.onPause()
        onHide()
    }

    /**
     * 第一次 onResume 调用 onFirstResumed，之后调用 onResumed
     */
    override fun onResume() {
        super.onResume()
        if (firstResume) {
            // The flag is a plain field, so a fragment instance recreated after a configuration
            // change starts again with onFirstResumed.
            firstResume = false
            onFirstResumed()
        } else {
            onResumed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        loadData()
    }

    open fun onResumed() {}

    /**
     * onFirstResume
     */
    open fun onFirstResumed() {}

    fun attachContext(context: Context) {
        mContext = context
    }

    /**
     * 23以下在此处保存 Context
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // From API 23 the Context overload already sets mContext, so this overload only covers
        // older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            attachContext(activity)
        }
    }

    open fun onHide() {}

    /** 初始化View控件 */
    abstract fun initView()

    /** 加载数据 */
    open fun loadData() {}

    open fun onLazyLoad() {}


}
