package com.privovan.tianqi.weather.dialog

import android.app.Activity
import app.ui.util.ViewUtils
import com.live.thirdlibrary.base.BaseDialog
import com.privovan.tianqi.databinding.DialogTimePickerBinding

/**
 * Picks a time of day on two wheels (hours 00–23, minutes 00–59), starting at [time] ("HH:mm").
 * OK hands the picked time, in the same form, to onPicked and closes; cancel just closes.
 */
class TimePickerDialog(
    activity: Activity,
    private val titleText: String,
    private val time: String,
    private val onPicked: (String) -> Unit,
) : BaseDialog(activity) {

    private val binding: DialogTimePickerBinding by lazy {
        DialogTimePickerBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    override fun getViewBinding(): DialogTimePickerBinding = binding

    override fun getDimAmount(): Float = 0.5f

    override fun initDialogView() {
        binding.title.text = titleText
        binding.pickerHour.setData((0..23).map { "%02d".format(it) })
        binding.pickerMinute.setData((0..59).map { "%02d".format(it) })
        binding.pickerHour.setSelectedItemPosition(ViewUtils.parseInt(time.substringBefore(':'), 0))
        binding.pickerMinute.setSelectedItemPosition(ViewUtils.parseInt(time.substringAfter(':', ""), 0))
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvOk.setOnClickListener {
            onPicked("%02d:%02d".format(binding.pickerHour.getSelectedItemPosition(), binding.pickerMinute.getSelectedItemPosition()))
            dismiss()
        }
    }
}
