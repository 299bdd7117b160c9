/*
 * Binds the fragment_calendar layout to four typed child views and its LinearLayout root. inflate
 * produces the tree and passes it to bind. bind walks toolbar, calendar_view, almanac_item and
 * tv_open_almanac in that order and throws at the first id not found. The fields are final and set
 * in one constructor call, so a binding never has some views set and others null.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.calendar.almanac.view.AlmanacItemView;
import app.calendar.almanac.view.CalendarToolbarView;
import com.privovan.tianqi.R;
import com.privovan.tianqi.calendar.wegdit.CalendarView;

/**
 * Binding for fragment_calendar: toolbar, month calendar, the selected day's almanac and the link to the almanac page.
 */
public final class FragmentCalendarBinding implements ViewBinding {
  /**
   * Returned by getRoot. Because of the cast in bind, the fragment layout's top view has to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarToolbarView toolbar;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final AlmanacItemView almanacItem;

  @NonNull
  public final TextView tvOpenAlmanac;

  private FragmentCalendarBinding(@NonNull LinearLayout rootView, @NonNull CalendarToolbarView toolbar, @NonNull CalendarView calendarView, @NonNull AlmanacItemView almanacItem, @NonNull TextView tvOpenAlmanac) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.calendarView = calendarView;
    this.almanacItem = almanacItem;
    this.tvOpenAlmanac = tvOpenAlmanac;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater and done below, so attachToParent true with a null
    // parent throws on addView.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      // The explicit casts check the view's class at this line. A view under this id but of
      // another class throws ClassCastException rather than being reported as missing.
      CalendarToolbarView toolbar = (CalendarToolbarView) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      CalendarView calendarView = (CalendarView) rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.almanac_item;
      AlmanacItemView almanacItem = (AlmanacItemView) rootView.findViewById(id);
      if (almanacItem == null) {
        break missingId;
      }

      id = R.id.tv_open_almanac;
      TextView tvOpenAlmanac = (TextView) rootView.findViewById(id);
      if (tvOpenAlmanac == null) {
        break missingId;
      }

      return new FragmentCalendarBinding((LinearLayout) rootView, toolbar, calendarView, almanacItem, tvOpenAlmanac);
    }
    // For example, when almanac_item is absent, id still holds R.id.almanac_item from the last
    // assignment, and its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
