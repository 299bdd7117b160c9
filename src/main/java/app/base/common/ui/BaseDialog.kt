package app.base.common.ui

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * A full-width dialog built from its binding, dimmed behind by getDimAmount. Subclasses wire their
 * views in initListener; onDialogShow runs each time it shows, dismissFun closes it.
 */
abstract class BaseDialog(private val activity: Activity) : Dialog(activity) {

    /** The dialog's views; first access sets them as the content. */
    abstract val binding: ViewBinding

    /** The layout the dialog shows. */
    abstract val clayout: Int

    private var shown = false

    abstract fun getDimAmount(): Float

    open fun initListener() {}

    open fun onDialogShow() {}

    open fun dismissFun() {
        dismiss()
    }

    fun setShowState(shown: Boolean) {
        this.shown = shown
    }

    fun isShowState(): Boolean = shown

    fun getDialogContext(): Activity = activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = it.attributes
            params.dimAmount = getDimAmount()
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.attributes = params
        }
        initListener()
    }

    override fun show() {
        if (activity.isFinishing || activity.isDestroyed) return
        super.show()
        onDialogShow()
    }

    override fun dismiss() {
        if (isShowing && !activity.isDestroyed) super.dismiss()
    }
}
