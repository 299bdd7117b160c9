/*
 * Base activity for screens backed by a BaseViewModel, where subclasses supply the binding and the
 * view model. The inherited onCreate calls observeViewModel after initContent, so getViewModel
 * must already work by then. Each ActionBean posted to actionData drives the shared
 * loadingController. Code 0 detaches the loading view, and 666 attaches it with the custom status
 * panel. Any other code is passed to onRequestError, and its message is then shown as the hint
 * with the error status.
 */
package com.live.thirdlibrary.base

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.ui.support.ActivityStack
import com.live.thirdlibrary.net.bean.ActionBean
import com.live.thirdlibrary.widget.BaseLoadingView

abstract class AacActivity<VM : BaseViewModel> : BaseActivity() {

    /**
     * 获取 ViewBinding
     */
    abstract fun getViewBinding(): ViewBinding

    /**
     * 获取 ViewModel
     */
    abstract fun getViewModel(): VM

    /**
     * 从子类中暴露开放 ViewModel
     */
    fun requireViewModel(): ViewModel {
        // Returns the same instance as getViewModel, typed as plain ViewModel so outside callers
        // need not know VM.
        return getViewModel()
    }

    /**
     * 观察事件
     */
    override fun observeViewModel() {
        super.observeViewModel()
        /** 监听加载效果的显示隐藏等事件 */
        getViewModel().actionData.observe(
            this, object : Observer<ActionBean> {
                override fun onChanged(t: ActionBean) {
                    when (t.code) {
                        0 -> {
                            loadingController.detach()
                        }
                        666 -> {
                            /** 特殊情况的显示面板 */
                            loadingController.updateStatus(BaseLoadingView.statusCustom())
                            loadingController.attach()
                        }
                        else -> {
                            onRequestError(t.code, t.msg)
                            /** 错误信息填充到加载布局 */
                            loadingController.setHint(t.msg)
                            loadingController.updateStatus(BaseLoadingView.statusError())
                        }
                    }
                }
            })
    }

    open fun onRefreshHook() {}

    override fun onNewIntent(data: Intent?) {
        super.onNewIntent(data)
        // Registers this activity in ActivityStack again when an existing instance receives a new
        // intent.
        ActivityStack.pushActivity(this)
    }
}
