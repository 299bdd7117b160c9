package app.ui.dialog

import android.app.Activity
import app.ui.util.ViewUtils
import com.live.thirdlibrary.base.BaseDialog
import com.privovan.tianqi.databinding.DialogReportInfoBinding

/**
 * Asks for feedback. Submit hands the text, trimmed, to onSubmit and closes; an empty text is
 * refused with a hint and the dialog stays. Cancel closes without sending.
 */
class ReportInfoDialog(
    activity: Activity,
    private val onSubmit: (String) -> Unit,
) : BaseDialog(activity) {

    private val binding: DialogReportInfoBinding by lazy {
        DialogReportInfoBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    override fun getViewBinding(): DialogReportInfoBinding = binding

    override fun getDimAmount(): Float = 0.5f

    override fun initDialogView() {
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvSubmit.setOnClickListener {
            val text = binding.etContent.text.toString().trim()
            if (text.isEmpty()) {
                ViewUtils.showToast("请输入您的反馈内容")
                return@setOnClickListener
            }
            onSubmit(text)
            dismiss()
        }
    }
}
