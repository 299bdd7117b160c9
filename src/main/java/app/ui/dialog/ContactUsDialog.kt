/*
 * Shows a fixed support message built from ServerConfig.supportEmail, with a button that dismisses
 * the dialog.
 */
package app.ui.dialog

import android.app.Activity
import app.config.ServerConfig
import com.live.thirdlibrary.base.BaseDialog
import com.privovan.tianqi.databinding.DialogContactUsBinding

/**
 * Shows how to reach the app's team (the support mailbox); the button closes it.
 */
class ContactUsDialog(activity: Activity) : BaseDialog(activity) {

    /**
     * Inflated and set as content on first access, so whichever of getViewBinding or
     * initDialogView touches it first attaches the layout.
     */
    private val binding: DialogContactUsBinding by lazy {
        DialogContactUsBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    override fun getViewBinding(): DialogContactUsBinding = binding

    override fun getDimAmount(): Float = 0.5f

    override fun initDialogView() {
        binding.tvContent.text = "如有问题或建议，欢迎发送邮件至：${ServerConfig.supportEmail}"
        binding.tvKnow.setOnClickListener { dismiss() }
    }
}
