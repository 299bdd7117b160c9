/*
 * Shows a GregorianLunarCalendarView in a dialog anchored to the bottom. The picker starts on the
 * given date in Gregorian mode, and the radio group switches its mode. Confirming passes the
 * picker's current date to onPicked and then dismisses; cancel only dismisses.
 */
package com.privovan.tianqi.calendar.dialog

import android.app.Activity
import android.view.Gravity
import android.view.Window
import androidx.viewbinding.ViewBinding
import com.live.thirdlibrary.base.BaseDialog
import com.privovan.tianqi.R
import com.privovan.tianqi.databinding.ButtomTimeSelectBinding
import org.joda.time.LocalDate

/**
 * The date picker at the bottom of the screen: a day by the Gregorian or the lunar calendar;
 * 确定 hands the picked day to onPicked.
 */
class DateSelectDialog(
    activity: Activity,
    private val date: LocalDate,
    private val onPicked: (LocalDate) -> Unit
) : BaseDialog(activity) {

    /**
     * Lazy, so the layout is inflated only when the dialog first asks for the binding.
     */
    private val binding by lazy { ButtomTimeSelectBinding.inflate(layoutInflater) }

    override fun getViewBinding(): ViewBinding = binding

    override fun getDimAmount(): Float = 0.5f

    override fun onWindowSetup(win: Window) {
        win.setGravity(Gravity.BOTTOM)
    }

    override fun initDialogView() {
        setContentView(binding.root)
        setCancelable(true)
        binding.calendarView.init(date)
        // Checked before the listener is attached, so this does not call toGregorianMode; the
        // picker already starts in Gregorian mode.
        binding.rbGregorian.isChecked = true
        binding.rgCalendar.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rb_lunar) binding.calendarView.toLunarMode() else binding.calendarView.toGregorianMode()
        }
        binding.btnCancle.setOnClickListener { dismiss() }
        binding.buttonGetData.setOnClickListener {
            // The picker holds its day as a Gregorian date even in lunar mode, so onPicked always
            // receives a Gregorian day.
            onPicked(binding.calendarView.getSelectedDate())
            dismiss()
        }
    }
}
