/*
 * Shows a centered dialog that the user cannot cancel, with a title that includes a new version's
 * name and a description of the update. The close button is hidden when the update is forced.
 * Callers must set newVersion, newVersionCode, updateDesc, isForce and listener before show(),
 * because onCreate reads them when it builds the view. Pressing update runs the listener, then
 * dismisses through dismissDelay. It also logs a click event and stores the version code and force
 * flag, so that a later launch can tell whether the update was installed.
 */
package com.melrivik.update

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import com.melrivik.update.request.UplogManager
import com.melrivik.update.utils.SpUtils

/**
 * The layout must contain views with the ids title, des, close and update, because onCreate uses
 * each lookup result without a null check.
 */
open class UpdateDialog  (context: Context, private val layoutResId:Int = R.layout.layout_update) : Dialog(context) {

    var newVersion = ""

    var newVersionCode = 0

    var updateDesc = ""

    var isForce = false

    var listener: View.OnClickListener? = null

    init {
        //去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    private fun setDialogSize() {
        val dialogWindow = window
        // With a transparent window background, only the inflated layout's own background is
        // drawn.
        dialogWindow?.setBackgroundDrawableResource(android.R.color.transparent)
        dialogWindow?.setGravity(Gravity.CENTER)
        val lp = dialogWindow?.attributes
        lp?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialogWindow?.attributes = lp
    }

    /**
     * Subclasses can override this to delay closing, because the update click calls this method
     * instead of calling dismiss() directly.
     */
    open fun dismissDelay() {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(context).inflate(layoutResId, null)
        setContentView(view)
        setDialogSize()
        // The back key and outside touches cannot close the dialog, so only the close and update
        // buttons can close it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val title = view.findViewById<TextView>(R.id.title)
        title.text = "发现新版本V$newVersion"
        val des = view.findViewById<TextView>(R.id.des)
        des.text = updateDesc
        val close = view.findViewById<ImageView>(R.id.close)
        // In a forced update the close button is gone, which leaves update as the only control.
        close.visibility = if (isForce) View.GONE else View.VISIBLE
        val update = view.findViewById<ImageView>(R.id.update)
        close.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
                UplogManager.uploadLog("update_close")
            }
        })
        update.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                listener?.onClick(v)
                dismissDelay()
                if (isForce){
                    UplogManager.uploadLog("forceupdate_click")
                }else{
                    UplogManager.uploadLog("update_click")
                }
                // On a later start, UpdateManager.init compares this stored value with the
                // installed versionCode to log a successful update.
                SpUtils.putInt(UpdateManager.SP_KEY_UPDATE_CLICK, newVersionCode)
                SpUtils.putBoolean(UpdateManager.SP_KEY_UPDATE_CLICK_TYPE, isForce)
            }
        })
    }
}
