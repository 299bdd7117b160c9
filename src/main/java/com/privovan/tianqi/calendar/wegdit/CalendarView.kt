/*
 * A LinearLayout that inflates a calendar layout, styles it from XML attributes and keeps the
 * app-wide selected date in step with its MonthCalendar. All constructors end in the
 * three-argument one, which inflates binding before applyAttributes and setupCalendar use it. When
 * the month calendar attaches, it is given the shared selected date; after that, each date change
 * that is not an initialization is written back to the view model and shown in srlCalendar.
 */
package com.privovan.tianqi.calendar.wegdit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.necer.calendar.BaseCalendar
import com.necer.calendar.MonthCalendar
import com.privovan.tianqi.R
import com.privovan.tianqi.databinding.LayoutCalendarViewScdBinding
import app.config.ImageResourceKeys
import app.ui.ext.bindWithKey
import app.ui.ext.ensureStarted
import app.util.getAppViewModel
import app.util.isReviewMode
import calendar.lunar.lookup.WeekInfoProvider
import app.ui.util.ViewUtils
import com.necer.listener.OnCalendarChangedListener
import com.necer.utils.CalendarUtil
import com.necer.enumeration.DateChangeBehavior
import org.joda.time.LocalDate
import java.lang.reflect.Field

open class CalendarView : LinearLayout, OnCalendarChangedListener {

    val binding: LayoutCalendarViewScdBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding =
            LayoutCalendarViewScdBinding.inflate(LayoutInflater.from(context), this, true)
        applyAttributes(attrs)
        setupCalendar()
    }

    private fun setupCalendar() {
        // 根据当前所在的tab选择不同的key
        binding.srlCalendar.bindWithKey(
            if (getAppViewModel()
                    .currentTab == "tab_weather"
            ) ImageResourceKeys.calendarKeys.forWeatherTab() else ImageResourceKeys.calendarKeys.forOtherTabs()
        ) { if (!isReviewMode()) ensureStarted() }

        // 监听MonthCalendar附加到窗口事件
        binding.mcCalendar.addOnAttachStateChangeListener(object :
            View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View?) {
                // 当日历视图附加到窗口时的处理逻辑
                if (v is MonthCalendar) {
                    try {
                        // 使用反射获取MonthCalendar父类的父类中的mFirstLayout字段
                        // 修改其值为false
                        val mFirstLayoutField: Field =
                            v.javaClass.superclass!!.superclass!!.getDeclaredField("mFirstLayout")
                        mFirstLayoutField.setAccessible(true)
                        mFirstLayoutField.setBoolean(v, false)

                        // 通过post延后传入当前选中的日期
                        v.post {
                            v.qEWqwewEW(getAppViewModel().selectedDate.value)
                        }
                    } catch (e: Exception) {
                        // 捕获并打印异常
                        e.printStackTrace()
                    }
                }
            }

            override fun onViewDetachedFromWindow(v: View?) {
            }
        })

        // 设置日历视图变化监听器
        binding.mcCalendar.setOnCalendarChangedListener(this)
    }

    /**
     * Attributes are read by position in R.styleable.CalendarView: 0 and 1 are the content and
     * title backgrounds, both defaulting to shape_white_bg, and 2 and 3 are start and end margins
     * in pixels, both defaulting to 0.
     */
    private fun applyAttributes(attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.CalendarView)
        val titleBackground =
            typedArray.getResourceId(1, R.drawable.shape_white_bg)
        val marginStart =
            typedArray.getDimensionPixelSize(
                2,
                0
            )
        val marginEnd =
            typedArray.getDimensionPixelSize(
                3,
                0
            )
        val contentBackground =
            typedArray.getResourceId(0, R.drawable.shape_white_bg)
        typedArray.recycle()
        binding.srlCalendar.setBackgroundResource(titleBackground)
        binding.rlMonthCalendar.setBackgroundResource(contentBackground)
        // The params are replaced only when a margin is non-zero; the cast needs srlCalendar's
        // params to be LinearLayout.LayoutParams and throws otherwise.
        if (marginStart != 0 || marginEnd != 0) {
            val lp = binding.srlCalendar.layoutParams as LayoutParams
            lp.marginStart = marginStart
            lp.marginEnd = marginEnd
            binding.srlCalendar.layoutParams = lp
        }
    }

    override fun onCalendarChange(
        baseCalendar: BaseCalendar?, year: Int, month: Int,
        localDate: LocalDate?, dateChangeBehavior: DateChangeBehavior?
    ) {
        // INITIALIZE changes are skipped, so the calendar's own initial selection does not
        // overwrite the shared selected date.
        if (DateChangeBehavior.INITIALIZE == dateChangeBehavior) return
        getAppViewModel().selectedDate.value = localDate
        // weekInfo keeps its empty starting value unless the block assigns it, and orEmpty below
        // turns a null result into an empty string.
        var weekInfo: String? = ""
        ViewUtils.runSafely {
            weekInfo = WeekInfoProvider.getInstance().getWeekInfo(localDate)
        }
        binding.srlCalendar.bindCalendarDate(
            CalendarUtil.getCalendarDate(localDate),
            localDate,
            weekInfo.orEmpty()
        )
    }
}
