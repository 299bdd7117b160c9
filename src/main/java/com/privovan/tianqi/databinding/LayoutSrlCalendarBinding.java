/*
 * Binds the calendar page's day-detail block of seven child views. inflate creates the layout
 * without attaching, optionally adds it to parent, and passes the root to bind. bind looks the
 * views up in a fixed order, from tvCalendarLunar through tvJi. The first miss ends the search,
 * and the thrown NullPointerException carries that view's resource name, so a returned binding
 * always has all seven fields set.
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

import com.privovan.tianqi.R;

/**
 * Binding for layout_srl_calendar: the selected day's lunar date, solar term, festival, date line and 宜/忌.
 */
public final class LayoutSrlCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCalendarLunar;

  @NonNull
  public final TextView tvSolarTerm;

  @NonNull
  public final TextView tvCalendarGz;

  @NonNull
  public final TextView tvCalendarDate;

  /**
   * This is the container of tvYi and tvJi, but those two are looked up from the root, not from
   * this row.
   */
  @NonNull
  public final LinearLayout llYiji;

  @NonNull
  public final TextView tvYi;

  @NonNull
  public final TextView tvJi;

  private LayoutSrlCalendarBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCalendarLunar, @NonNull TextView tvSolarTerm, @NonNull TextView tvCalendarGz, @NonNull TextView tvCalendarDate, @NonNull LinearLayout llYiji, @NonNull TextView tvYi, @NonNull TextView tvJi) {
    this.rootView = rootView;
    this.tvCalendarLunar = tvCalendarLunar;
    this.tvSolarTerm = tvSolarTerm;
    this.tvCalendarGz = tvCalendarGz;
    this.tvCalendarDate = tvCalendarDate;
    this.llYiji = llYiji;
    this.tvYi = tvYi;
    this.tvJi = tvJi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSrlCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSrlCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout's own root; addView needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_srl_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSrlCalendarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so a break leaves it naming the failed view; for
      // example, if only tv_ji is missing, the six lookups above it succeed and the message ends
      // with id/tv_ji.
      id = R.id.tv_calendar_lunar;
      // A view of another type under this id throws ClassCastException at the cast instead of
      // reaching the null check.
      TextView tvCalendarLunar = (TextView) rootView.findViewById(id);
      if (tvCalendarLunar == null) {
        break missingId;
      }

      id = R.id.tv_solar_term;
      TextView tvSolarTerm = (TextView) rootView.findViewById(id);
      if (tvSolarTerm == null) {
        break missingId;
      }

      id = R.id.tv_calendar_gz;
      TextView tvCalendarGz = (TextView) rootView.findViewById(id);
      if (tvCalendarGz == null) {
        break missingId;
      }

      id = R.id.tv_calendar_date;
      TextView tvCalendarDate = (TextView) rootView.findViewById(id);
      if (tvCalendarDate == null) {
        break missingId;
      }

      id = R.id.ll_yiji;
      LinearLayout llYiji = (LinearLayout) rootView.findViewById(id);
      if (llYiji == null) {
        break missingId;
      }

      id = R.id.tv_yi;
      TextView tvYi = (TextView) rootView.findViewById(id);
      if (tvYi == null) {
        break missingId;
      }

      id = R.id.tv_ji;
      TextView tvJi = (TextView) rootView.findViewById(id);
      if (tvJi == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed.
      return new LayoutSrlCalendarBinding((LinearLayout) rootView, tvCalendarLunar, tvSolarTerm, tvCalendarGz, tvCalendarDate, llYiji, tvYi, tvJi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
