/*
 * Inflates or binds the calendar toolbar layout and holds typed references to its two bar views,
 * back image, title text and jump-to-today image. Both inflate overloads end in bind. bind looks
 * up the five ids in order, reports the first one missing, and otherwise calls the private
 * constructor.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovan.tianqi.R;

/**
 * Binding for layout_calendar_toolbar: status bar strip, back button, title and jump-to-today icon.
 */
public final class LayoutCalendarToolbarBinding implements ViewBinding {
  /**
   * The bound root, the same object passed to bind, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as a plain View, as is calendarActionBar, so any view class under these ids is accepted.
   */
  @NonNull
  public final View calendarStatusBar;

  @NonNull
  public final View calendarActionBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView tvCalendarTitle;

  /**
   * Typed as ImageView, so bind requires that class under fl_jump_today or the cast throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView flJumpToday;

  /**
   * Private, so every instance comes from bind with all five views already found.
   */
  private LayoutCalendarToolbarBinding(@NonNull LinearLayout rootView, @NonNull View calendarStatusBar, @NonNull View calendarActionBar, @NonNull ImageView back, @NonNull TextView tvCalendarTitle, @NonNull ImageView flJumpToday) {
    this.rootView = rootView;
    this.calendarStatusBar = calendarStatusBar;
    this.calendarActionBar = calendarActionBar;
    this.back = back;
    this.tvCalendarTitle = tvCalendarTitle;
    this.flJumpToday = flJumpToday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: no parent LayoutParams, and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated root; parent, if given, only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.layout_calendar_toolbar, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarToolbarBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the missing view; the first absent
    // id in this order is reported.
    int id;
    missingId: {
      id = R.id.calendar_status_bar;
      View calendarStatusBar = (View) rootView.findViewById(id);
      if (calendarStatusBar == null) {
        break missingId;
      }

      id = R.id.calendar_action_bar;
      View calendarActionBar = (View) rootView.findViewById(id);
      if (calendarActionBar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.tv_calendar_title;
      TextView tvCalendarTitle = (TextView) rootView.findViewById(id);
      if (tvCalendarTitle == null) {
        break missingId;
      }

      id = R.id.fl_jump_today;
      ImageView flJumpToday = (ImageView) rootView.findViewById(id);
      if (flJumpToday == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a LinearLayout throws
      // ClassCastException.
      return new LayoutCalendarToolbarBinding((LinearLayout) rootView, calendarStatusBar, calendarActionBar, back, tvCalendarTitle, flJumpToday);
    }
    // Turns the id into its package:type/entry resource name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
