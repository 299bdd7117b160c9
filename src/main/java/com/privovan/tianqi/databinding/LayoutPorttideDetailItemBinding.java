/*
 * Holds typed references to the eleven views of a port-tide detail item under a LinearLayout root:
 * two tide line views, a horizontal scroller, expand controls, and title, minimum and maximum text
 * views. Both inflate overloads go through bind, which looks up each view by id in a fixed order
 * and stops at the first one that is absent. An instance therefore exists only when all eleven
 * lookups succeed, and its final fields are then all non-null. The tv_title id comes from
 * com.live.aurora.R rather than this package's R, so the title view must carry that id to be
 * found.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovan.tianqi.R;
import com.privovan.tianqi.weather.widget.PortTide24LineView;
import com.privovan.tianqi.weather.widget.PortTideLineView;

public final class LayoutPorttideDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final PortTide24LineView line24View;

  @NonNull
  public final PortTideLineView lineView;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final LinearLayout llHoursPorttide;

  @NonNull
  public final HorizontalScrollView scrollview;

  @NonNull
  public final TextView tv24Title;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvMaxNum;

  @NonNull
  public final TextView tvMinNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind calls it, after every argument has been found.
   */
  private LayoutPorttideDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivExpand, @NonNull PortTide24LineView line24View,
      @NonNull PortTideLineView lineView, @NonNull LinearLayout llExpand,
      @NonNull LinearLayout llHoursPorttide, @NonNull HorizontalScrollView scrollview,
      @NonNull TextView tv24Title, @NonNull TextView tvExpand, @NonNull TextView tvMaxNum,
      @NonNull TextView tvMinNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.line24View = line24View;
    this.lineView = lineView;
    this.llExpand = llExpand;
    this.llHoursPorttide = llHoursPorttide;
    this.scrollview = scrollview;
    this.tv24Title = tv24Title;
    this.tvExpand = tvExpand;
    this.tvMaxNum = tvMaxNum;
    this.tvMinNum = tvMinNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPorttideDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root comes back detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPorttideDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing false lets the inflater build layout params from it without
    // attaching; attaching happens below only when asked.
    View root = inflater.inflate(R.layout.layout_porttide_detail_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPorttideDetailItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several views are missing the exception reports
      // only the first, e.g. iv_expand before line24_view.
      id = R.id.iv_expand;
      ImageView ivExpand = rootView.findViewById(id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.line24_view;
      PortTide24LineView line24View = rootView.findViewById(id);
      if (line24View == null) {
        break missingId;
      }

      id = R.id.line_view;
      PortTideLineView lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.ll_expand;
      LinearLayout llExpand = rootView.findViewById(id);
      if (llExpand == null) {
        break missingId;
      }

      id = R.id.ll_hours_porttide;
      LinearLayout llHoursPorttide = rootView.findViewById(id);
      if (llHoursPorttide == null) {
        break missingId;
      }

      id = R.id.scrollview;
      HorizontalScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_24_title;
      TextView tv24Title = rootView.findViewById(id);
      if (tv24Title == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      TextView tvExpand = rootView.findViewById(id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tv_max_num;
      TextView tvMaxNum = rootView.findViewById(id);
      if (tvMaxNum == null) {
        break missingId;
      }

      id = R.id.tv_min_num;
      TextView tvMinNum = rootView.findViewById(id);
      if (tvMinNum == null) {
        break missingId;
      }

      // Resolved from com.live.aurora.R, not this package's R.
      id = com.live.aurora.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout; none of the checks above test
      // the root's type.
      return new LayoutPorttideDetailItemBinding((LinearLayout) rootView, ivExpand, line24View,
          lineView, llExpand, llHoursPorttide, scrollview, tv24Title, tvExpand, tvMaxNum, tvMinNum,
          tvTitle);
    }
    // id holds the id whose lookup returned null, so the message gives its resource name, such as
    // tv_max_num's when the first eight views were found and the ninth was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
