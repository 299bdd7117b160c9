/*
 * Month pages are built from plain TextView cells when the ViewPager instantiates them and dropped
 * when it destroys them. Each selection rebinds every live page, so the highlight follows the
 * chosen date. The listener hears INITIALIZE once, after the first layout. A jumping flag stops
 * the page change made by a tap or by qEWqwewEW from also reporting a PAGE change. When the parent
 * gives no exact height, the view takes a fixed header plus six rows.
 */
package com.necer.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.utils.CalendarUtil;

import app.lunar.model.LunarDate;

import org.joda.time.LocalDate;
import org.joda.time.Months;

/**
 * Stand-in for NCalendar's BaseCalendar: a ViewPager of month pages (1901-01 to 2099-12), each a
 * grid of six weeks from Sunday with the day and its lunar label (festival, solar term or lunar
 * day). Tapping a day, turning the page or qEWqwewEW selects a date and tells the listener.
 */
public class BaseCalendar extends ViewPager {
    private static final LocalDate FIRST_MONTH = new LocalDate(1901, 1, 1);
    private static final LocalDate LAST_MONTH = new LocalDate(2099, 12, 1);
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int ROW_DP = 48;
    private static final int HEADER_DP = 28;

    private final SparseArray<LinearLayout> pages = new SparseArray<>();
    private OnCalendarChangedListener listener;
    private LocalDate selectedDate = new LocalDate();
    private boolean jumping;
    private boolean initialized;

    public BaseCalendar(Context context) {
        this(context, null);
    }

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new MonthAdapter());
        setCurrentItem(indexOf(selectedDate), false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (jumping) {
                    return;
                }
                LocalDate month = monthAt(position);
                int day = Math.min(selectedDate.getDayOfMonth(), month.dayOfMonth().getMaximumValue());
                select(month.withDayOfMonth(day), DateChangeBehavior.PAGE);
            }
        });
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.listener = listener;
    }

    /** Shows the month of date and selects it (today when null). */
    public void qEWqwewEW(LocalDate date) {
        LocalDate target = clamp(date == null ? new LocalDate() : date);
        jumping = true;
        setCurrentItem(indexOf(target), false);
        jumping = false;
        select(target, DateChangeBehavior.API);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = dp(HEADER_DP + ROW_DP * 6);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!initialized) {
            initialized = true;
            notifyListener(DateChangeBehavior.INITIALIZE);
        }
    }

    private void select(LocalDate date, DateChangeBehavior behavior) {
        selectedDate = date;
        for (int i = 0; i < pages.size(); i++) {
            bindPage(pages.valueAt(i), monthAt(pages.keyAt(i)));
        }
        notifyListener(behavior);
    }

    private void notifyListener(DateChangeBehavior behavior) {
        if (listener != null) {
            listener.onCalendarChange(this, selectedDate.getYear(), selectedDate.getMonthOfYear(), selectedDate, behavior);
        }
    }

    private static LocalDate clamp(LocalDate date) {
        if (date.isBefore(FIRST_MONTH)) {
            return FIRST_MONTH;
        }
        LocalDate last = LAST_MONTH.dayOfMonth().withMaximumValue();
        return date.isAfter(last) ? last : date;
    }

    private static int indexOf(LocalDate date) {
        return Months.monthsBetween(FIRST_MONTH, clamp(date).withDayOfMonth(1)).getMonths();
    }

    private static LocalDate monthAt(int position) {
        return FIRST_MONTH.plusMonths(position);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** The first day shown on a month page: the Sunday on or before the 1st. */
    private static LocalDate firstShown(LocalDate month) {
        return month.minusDays(month.getDayOfWeek() % 7);
    }

    private LinearLayout createPage(Context context) {
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        LinearLayout header = new LinearLayout(context);
        for (String week : WEEK) {
            TextView label = new TextView(context);
            label.setText(week);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.parseColor("#999999"));
            header.addView(label, new LinearLayout.LayoutParams(0, dp(HEADER_DP), 1f));
        }
        page.addView(header);
        for (int row = 0; row < 6; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int column = 0; column < 7; column++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                cell.setOnClickListener(this::onDayClicked);
                line.addView(cell, new LinearLayout.LayoutParams(0, dp(ROW_DP), 1f));
            }
            page.addView(line);
        }
        return page;
    }

    private void onDayClicked(View cell) {
        LocalDate date = (LocalDate) cell.getTag();
        if (date == null) {
            return;
        }
        LocalDate target = clamp(date);
        if (indexOf(target) != getCurrentItem()) {
            jumping = true;
            setCurrentItem(indexOf(target), true);
            jumping = false;
        }
        select(target, DateChangeBehavior.CLICK);
    }

    private void bindPage(LinearLayout page, LocalDate month) {
        LocalDate today = new LocalDate();
        LocalDate day = firstShown(month);
        for (int row = 0; row < 6; row++) {
            ViewGroup line = (ViewGroup) page.getChildAt(row + 1);
            for (int column = 0; column < 7; column++) {
                TextView cell = (TextView) line.getChildAt(column);
                boolean inMonth = day.getMonthOfYear() == month.getMonthOfYear();
                cell.setTag(day);
                cell.setContentDescription(day.toString());
                cell.setText(day.getDayOfMonth() + "\n" + label(day));
                int color = inMonth ? Color.parseColor("#222222") : Color.parseColor("#BBBBBB");
                if (day.equals(today)) {
                    color = Color.parseColor("#D13F3F");
                }
                if (day.equals(selectedDate)) {
                    GradientDrawable circle = new GradientDrawable();
                    circle.setColor(Color.parseColor("#D13F3F"));
                    circle.setCornerRadius(dp(8));
                    cell.setBackground(circle);
                    color = Color.WHITE;
                } else {
                    cell.setBackground(null);
                }
                cell.setSelected(day.equals(selectedDate));
                cell.setTextColor(color);
                day = day.plusDays(1);
            }
        }
    }

    private static String label(LocalDate day) {
        LunarDate lunar = CalendarUtil.getCalendarDate(day);
        if (lunar.getHoliday() != null && !lunar.getHoliday().isEmpty()) {
            return lunar.getHoliday();
        }
        if (lunar.getSolarTerm() != null && !lunar.getSolarTerm().isEmpty()) {
            return lunar.getSolarTerm();
        }
        if (lunar.getLunarText() == null) {
            return "";
        }
        String dayText = lunar.getLunarText().getDayText();
        return "初一".equals(dayText) ? lunar.getLunarText().getMonthText() : dayText;
    }

    private class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return indexOf(LAST_MONTH) + 1;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            LinearLayout page = createPage(container.getContext());
            bindPage(page, monthAt(position));
            pages.put(position, page);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            pages.remove(position);
            container.removeView((View) object);
        }
    }
}
