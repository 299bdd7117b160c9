/*
 * Base for full-width dialogs: onCreate turns cancelling off and then calls initDialogView.
 * setContentView with a View lets onWindowSetup adjust the window first. It then applies
 * getDimAmount, MATCH_PARENT width and zero decor padding. dismiss does nothing when the dialog is
 * hidden or its activity is destroyed.
 */
package com.live.thirdlibrary.base

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import androidx.viewbinding.ViewBinding
import com.live.thirdlibrary.R

abstract class BaseDialog(val activity: Activity, style: Int = R.style.DialogAnim) :
    AppCompatDialog(activity, style) {

    abstract fun getViewBinding(): ViewBinding

    /**
     * 窗口的处理，可以重新设置模式为其它活动模式等等, 也可以覆写setContentView做更多处理，比如全屏显示之类的
     */
    open fun onWindowSetup(win: Window) {}


    /** overlap 覆盖层,遮罩背景透明度dimAmount */
    abstract fun getDimAmount(): Float

    override fun dismiss() {
        if (!isShowing) {
            return
        }
        if (activity == null || activity.isDestroyed) {
            return
        }
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back presses and outside touches do not close the dialog; only calls in code can dismiss
        // it.
        setCancelable(false)

        initDialogView()
    }

    private var dialogView: View? = null


    override fun setContentView(contentView: View) {
        super.setContentView(contentView)
        window?.let {
            /** 窗口的处理，可以重新设置模式为其它活动模式等等 */
            onWindowSetup(it)
            /** 设置蒙层透明度及宽度 */
            val layoutParams = it.attributes
            layoutParams.dimAmount = getDimAmount() //黑暗度
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.decorView.setPadding(0, 0, 0, 0)
            // Assigning attributes back is what makes the new dim amount and width take effect on
            // the window.
            it.attributes = layoutParams
        }
    }

    abstract fun initDialogView()
}
