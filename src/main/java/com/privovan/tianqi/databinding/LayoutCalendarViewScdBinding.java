/*
 * Wraps the layout_calendar_view_scd layout in a holder of typed references: a LinearLayout root
 * with a MonthCalendar, a RelativeLayout and an SrlCalendar inside it. Both inflate overloads end
 * in bind, and bind can also be called on a view that is already inflated. bind looks up the three
 * children in a fixed order and builds the holder only when all of them are found; otherwise it
 * throws and names the first ID it could not find.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.aurora.R;
import com.necer.calendar.MonthCalendar;
import com.privovan.tianqi.calendar.wegdit.SrlCalendar;

public final class LayoutCalendarViewScdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MonthCalendar mcCalendar;

  @NonNull
  public final RelativeLayout rlMonthCalendar;

  @NonNull
  public final SrlCalendar srlCalendar;

  private LayoutCalendarViewScdBinding(@NonNull LinearLayout rootView,
      @NonNull MonthCalendar mcCalendar, @NonNull RelativeLayout rlMonthCalendar,
      @NonNull SrlCalendar srlCalendar) {
    this.rootView = rootView;
    this.mcCalendar = mcCalendar;
    this.rlMonthCalendar = rlMonthCalendar;
    this.srlCalendar = srlCalendar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarViewScdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarViewScdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent only supplies layout parameters. Attaching is done separately
    // by addView, so a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(com.privovan.tianqi.R.layout.layout_calendar_view_scd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarViewScdBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block while id still holds the ID just searched, so the
    // exception below names the first missing view. The IDs come from two different R classes, but
    // every lookup searches under rootView.
    missingId: {
      id = R.id.mc_calendar;
      MonthCalendar mcCalendar = (MonthCalendar) rootView.findViewById(id);
      if (mcCalendar == null) {
        break missingId;
      }

      id = com.privovan.tianqi.R.id.rl_month_calendar;
      RelativeLayout rlMonthCalendar = (RelativeLayout) rootView.findViewById(id);
      if (rlMonthCalendar == null) {
        break missingId;
      }

      id = R.id.srl_calendar;
      SrlCalendar srlCalendar = (SrlCalendar) rootView.findViewById(id);
      if (srlCalendar == null) {
        break missingId;
      }

      // Throws ClassCastException when the view passed in is not a LinearLayout, even if all three
      // children were found.
      return new LayoutCalendarViewScdBinding((LinearLayout) rootView, mcCalendar,
          rlMonthCalendar, srlCalendar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
