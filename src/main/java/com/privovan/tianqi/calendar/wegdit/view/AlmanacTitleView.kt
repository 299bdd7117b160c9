/*
 * Header for the almanac page, showing a formatted date, the lunar date and the solar term, each
 * set by the caller through its own setter. The up and down buttons never change this view
 * directly. They move the app view model's currentDate by one day and leave whoever observes that
 * value to call the setters again.
 */
package com.privovan.tianqi.calendar.wegdit.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.getAppViewModel
import calendar.lunar.lookup.DateFormatter
import com.privovan.tianqi.databinding.LayoutAlmanacTitleViewBinding
import app.ui.util.ViewUtils
import app.lunar.model.LunarDate
import app.lunar.model.LunarDateText
import org.joda.time.LocalDate

open class AlmanacTitleView @kotlin.jvm.JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutAlmanacTitleViewBinding =
            LayoutAlmanacTitleViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // These listeners are shared singletons that hold no reference to this view, so every
        // instance moves the same app-wide date.
        binding.buttonDateUp.setOnClickListener(PreviousDayListener)
        binding.buttonDateDown.setOnClickListener(NextDayListener)
    }


    fun setHS(localDate: LocalDate) {
        val dateText = DateFormatter.formatDate(localDate.toDate())
        // TextUtils.isEmpty also treats null as empty; in that case both tvAlmanacHs and its
        // companion vAlmanacHs are hidden together.
        if (TextUtils.isEmpty(dateText)) {
            ViewUtils.setViewsVisible(
                    false,
                    binding.vAlmanacHs,
                    binding.tvAlmanacHs,
            )
        } else {
            ViewUtils.setViewsVisible(
                    true,
                    binding.vAlmanacHs,
                    binding.tvAlmanacHs,
            )
            binding.tvAlmanacHs.text = dateText
        }
    }

    fun setLunar(localDate: LocalDate) {
        val lunarDate = DateFormatter.toLunar(localDate)
        // toLunar may return null, and the default LunarDate and LunarDateText make sure both
        // labels are still set instead of keeping stale text.
        val lunarDateText = (lunarDate ?: LunarDate()).lunarText ?: LunarDateText()
        binding.tvAlmanacLunar.text = lunarDateText.monthText + lunarDateText.dayText
        binding.tvAlmanacLunarCn.text = (lunarDate ?: LunarDate()).lunarCn
    }

    fun setSolarTerm(solarTerm: String?) {
        ViewUtils.setVisible(
                binding.tvAlmanacSolarTerm,
                !solarTerm.isNullOrEmpty()
        )
        binding.tvAlmanacSolarTerm.text = solarTerm ?: ""
    }



    /**
     * 上一天
     */
    object PreviousDayListener : View.OnClickListener {
        override fun onClick(v: View) {
            // If currentDate is unset, navigation starts from today in the default zone, so the
            // first tap moves to yesterday.
            val getLocalDate = getAppViewModel().currentDate.value ?: LocalDate()
            val nextLocalDate = getLocalDate.minusDays(1)
            // For example, from 1901-01-01 the candidate is 1900-12-31, whose year 1900 is below
            // 1901, so the tap is ignored.
            if (nextLocalDate.year < 1901) {
                return
            }
            getAppViewModel().currentDate.value = nextLocalDate
        }
    }

    /**
     * 下一天
     */
    object NextDayListener : View.OnClickListener {
        override fun onClick(v: View) {
            val getLocalDate = getAppViewModel().currentDate.value ?: LocalDate()
            val nextLocalDate = getLocalDate.plusDays(1)
            // For example, from 2099-12-31 the next day is 2100-01-01, whose year 2100 is above
            // 2099, so the date stays put.
            if (nextLocalDate.year > 2099) {
                return
            }
            getAppViewModel().currentDate.value = (nextLocalDate)
        }
    }

}
