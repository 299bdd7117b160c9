/*
 * Wraps the view tree of the buttom_time_select layout: a LinearLayout root holding two text
 * views, a GregorianLunarCalendarView and a radio group with two radio buttons. Both inflate
 * overloads load the layout and hand the root to bind, and callers that already hold an inflated
 * tree can call bind directly. bind looks up each child by id exactly once and passes the results
 * to the private constructor. All fields are final, so a binding keeps the same view references
 * for its whole life.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovan.tianqi.R;
import com.privovan.tianqi.calendar.wegdit.view.GregorianLunarCalendarView;

public final class ButtomTimeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancle;

  @NonNull
  public final TextView buttonGetData;

  @NonNull
  public final GregorianLunarCalendarView calendarView;

  @NonNull
  public final RadioButton rbGregorian;

  @NonNull
  public final RadioButton rbLunar;

  @NonNull
  public final RadioGroup rgCalendar;

  private ButtomTimeSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancle,
      @NonNull TextView buttonGetData, @NonNull GregorianLunarCalendarView calendarView,
      @NonNull RadioButton rbGregorian, @NonNull RadioButton rbLunar,
      @NonNull RadioGroup rgCalendar) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.buttonGetData = buttonGetData;
    this.calendarView = calendarView;
    this.rbGregorian = rbGregorian;
    this.rbLunar = rbLunar;
    this.rgCalendar = rgCalendar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtomTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtomTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent; parent only supplies layout params. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.buttom_time_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtomTimeSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in field order, so if both btn_cancle and rg_calendar are absent the exception
    // names btn_cancle.
    missingId: {
      id = R.id.btn_cancle;
      TextView btnCancle = rootView.findViewById(id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.button_get_data;
      TextView buttonGetData = rootView.findViewById(id);
      if (buttonGetData == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      GregorianLunarCalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.rb_gregorian;
      RadioButton rbGregorian = rootView.findViewById(id);
      if (rbGregorian == null) {
        break missingId;
      }

      id = R.id.rb_lunar;
      RadioButton rbLunar = rootView.findViewById(id);
      if (rbLunar == null) {
        break missingId;
      }

      id = R.id.rg_calendar;
      RadioGroup rgCalendar = rootView.findViewById(id);
      if (rgCalendar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all six
      // children were found.
      return new ButtomTimeSelectBinding((LinearLayout) rootView, btnCancle, buttonGetData,
          calendarView, rbGregorian, rbLunar, rgCalendar);
    }
    // getResourceName turns the int id into a package:type/name string so the message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
