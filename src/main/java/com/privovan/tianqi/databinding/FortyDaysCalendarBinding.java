/*
 * Binds the forty_days_calendar layout: inflate creates the view tree, and bind looks up every
 * required child by id and passes them to the private constructor, so a binding exists only when
 * all of them were found. The resulting final fields give typed access to the previous and next
 * images, the three dot images, the date text, the seven tvWeek text views, the title layout and
 * the ViewPager. Both getRoot and the root field return the same RelativeLayout.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.privovan.tianqi.R;

public final class FortyDaysCalendarBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind casts it to RelativeLayout, and the public root field
   * refers to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDotOne;

  @NonNull
  public final ImageView imgDotThree;

  @NonNull
  public final ImageView imgDotTwo;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final LinearLayout linDate;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvWeekFri;

  @NonNull
  public final TextView tvWeekMon;

  @NonNull
  public final TextView tvWeekSat;

  @NonNull
  public final TextView tvWeekSun;

  @NonNull
  public final TextView tvWeekThurs;

  @NonNull
  public final TextView tvWeekTues;

  @NonNull
  public final TextView tvWeekWed;

  @NonNull
  public final ViewPager vpCalender;

  /**
   * Private, so instances come only from bind, where each argument has already been checked for
   * null.
   */
  private FortyDaysCalendarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgDotOne,
      @NonNull ImageView imgDotThree, @NonNull ImageView imgDotTwo, @NonNull ImageView ivNext,
      @NonNull ImageView ivPrevious, @NonNull LinearLayout linDate,
      @NonNull RelativeLayout rlTitle, @NonNull RelativeLayout root, @NonNull TextView tvDate,
      @NonNull TextView tvWeekFri, @NonNull TextView tvWeekMon, @NonNull TextView tvWeekSat,
      @NonNull TextView tvWeekSun, @NonNull TextView tvWeekThurs, @NonNull TextView tvWeekTues,
      @NonNull TextView tvWeekWed, @NonNull ViewPager vpCalender) {
    this.rootView = rootView;
    this.imgDotOne = imgDotOne;
    this.imgDotThree = imgDotThree;
    this.imgDotTwo = imgDotTwo;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.linDate = linDate;
    this.rlTitle = rlTitle;
    this.root = root;
    this.tvDate = tvDate;
    this.tvWeekFri = tvWeekFri;
    this.tvWeekMon = tvWeekMon;
    this.tvWeekSat = tvWeekSat;
    this.tvWeekSun = tvWeekSun;
    this.tvWeekThurs = tvWeekThurs;
    this.tvWeekTues = tvWeekTues;
    this.tvWeekWed = tvWeekWed;
    this.vpCalender = vpCalender;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FortyDaysCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FortyDaysCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forty_days_calendar, parent, false);
    // parent must be non-null here. The view is added before bind runs, so if bind then throws,
    // the view stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FortyDaysCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this labelled block to the throw below, with id still holding
    // the failing id; falling through to the return means every lookup succeeded.
    missingId: {
      id = R.id.img_dot_one;
      // findViewById searches rootView and its descendants. A view with this id but of another
      // type fails the cast with ClassCastException instead of reaching the null check.
      ImageView imgDotOne = (ImageView) rootView.findViewById(id);
      if (imgDotOne == null) {
        break missingId;
      }

      id = R.id.img_dot_three;
      ImageView imgDotThree = (ImageView) rootView.findViewById(id);
      if (imgDotThree == null) {
        break missingId;
      }

      id = R.id.img_dot_two;
      ImageView imgDotTwo = (ImageView) rootView.findViewById(id);
      if (imgDotTwo == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = (ImageView) rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = (ImageView) rootView.findViewById(id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.lin_date;
      LinearLayout linDate = (LinearLayout) rootView.findViewById(id);
      if (linDate == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = (RelativeLayout) rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      // root needs no lookup because it is rootView itself; the cast throws ClassCastException if
      // the layout's top view is not a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_week_fri;
      TextView tvWeekFri = (TextView) rootView.findViewById(id);
      if (tvWeekFri == null) {
        break missingId;
      }

      id = R.id.tv_week_mon;
      TextView tvWeekMon = (TextView) rootView.findViewById(id);
      if (tvWeekMon == null) {
        break missingId;
      }

      id = R.id.tv_week_sat;
      TextView tvWeekSat = (TextView) rootView.findViewById(id);
      if (tvWeekSat == null) {
        break missingId;
      }

      id = R.id.tv_week_sun;
      TextView tvWeekSun = (TextView) rootView.findViewById(id);
      if (tvWeekSun == null) {
        break missingId;
      }

      id = R.id.tv_week_thurs;
      TextView tvWeekThurs = (TextView) rootView.findViewById(id);
      if (tvWeekThurs == null) {
        break missingId;
      }

      id = R.id.tv_week_tues;
      TextView tvWeekTues = (TextView) rootView.findViewById(id);
      if (tvWeekTues == null) {
        break missingId;
      }

      id = R.id.tv_week_wed;
      TextView tvWeekWed = (TextView) rootView.findViewById(id);
      if (tvWeekWed == null) {
        break missingId;
      }

      id = R.id.vp_calender;
      // Lookups run in a fixed order and stop at the first miss, so only one id is reported: if
      // tv_date and vp_calender were both absent, the message would name tv_date.
      ViewPager vpCalender = (ViewPager) rootView.findViewById(id);
      if (vpCalender == null) {
        break missingId;
      }

      return new FortyDaysCalendarBinding((RelativeLayout) rootView, imgDotOne, imgDotThree,
          imgDotTwo, ivNext, ivPrevious, linDate, rlTitle, root, tvDate, tvWeekFri, tvWeekMon,
          tvWeekSat, tvWeekSun, tvWeekThurs, tvWeekTues, tvWeekWed, vpCalender);
    }
    // getResourceName turns the numeric id into its package:type/entry name, and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message is the fixed prefix
    // followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
