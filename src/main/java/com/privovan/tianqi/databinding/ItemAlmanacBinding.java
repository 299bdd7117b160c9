/*
 * Inflates or binds the almanac item layout and holds typed references to its nine text views and
 * one LinearLayout. The inflate overloads produce a root and pass it to bind. bind looks up the
 * ten ids in a fixed order, stops at the first one missing, and otherwise calls the private
 * constructor. The binding fills no content; callers set text on the fields.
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
 * Binding for item_almanac: the almanac entries and the row of two-hour periods.
 */
public final class ItemAlmanacBinding implements ViewBinding {
  /**
   * The bound root, the same object passed to bind, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each tv_almanac_* field is a plain TextView found under the root; bind sets no text on any of
   * them.
   */
  @NonNull
  public final TextView tvAlmanacWx;

  @NonNull
  public final TextView tvAlmanacCs;

  @NonNull
  public final TextView tvAlmanacZs;

  @NonNull
  public final TextView tvAlmanac12shen;

  @NonNull
  public final TextView tvAlmanacJsyq;

  @NonNull
  public final TextView tvAlmanacJrts;

  @NonNull
  public final TextView tvAlmanacXsyj;

  @NonNull
  public final TextView tvAlmanac28star;

  @NonNull
  public final TextView tvAlmanacPzbj;

  /**
   * The only container among the fields, and the last id bind checks.
   */
  @NonNull
  public final LinearLayout llHourJxCn;

  /**
   * Private, so instances exist only after bind has found all ten views.
   */
  private ItemAlmanacBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAlmanacWx, @NonNull TextView tvAlmanacCs, @NonNull TextView tvAlmanacZs, @NonNull TextView tvAlmanac12shen, @NonNull TextView tvAlmanacJsyq, @NonNull TextView tvAlmanacJrts, @NonNull TextView tvAlmanacXsyj, @NonNull TextView tvAlmanac28star, @NonNull TextView tvAlmanacPzbj, @NonNull LinearLayout llHourJxCn) {
    this.rootView = rootView;
    this.tvAlmanacWx = tvAlmanacWx;
    this.tvAlmanacCs = tvAlmanacCs;
    this.tvAlmanacZs = tvAlmanacZs;
    this.tvAlmanac12shen = tvAlmanac12shen;
    this.tvAlmanacJsyq = tvAlmanacJsyq;
    this.tvAlmanacJrts = tvAlmanacJrts;
    this.tvAlmanacXsyj = tvAlmanacXsyj;
    this.tvAlmanac28star = tvAlmanac28star;
    this.tvAlmanacPzbj = tvAlmanacPzbj;
    this.llHourJxCn = llHourJxCn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlmanacBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: no parent LayoutParams, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlmanacBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root; parent, if given, only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.item_almanac, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlmanacBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the missing view; the earliest
    // absent id in this order is the one reported.
    int id;
    missingId: {
      id = R.id.tv_almanac_wx;
      // A view of another class under this id throws ClassCastException at this cast, not the
      // missing-view exception.
      TextView tvAlmanacWx = (TextView) rootView.findViewById(id);
      if (tvAlmanacWx == null) {
        break missingId;
      }

      id = R.id.tv_almanac_cs;
      TextView tvAlmanacCs = (TextView) rootView.findViewById(id);
      if (tvAlmanacCs == null) {
        break missingId;
      }

      id = R.id.tv_almanac_zs;
      TextView tvAlmanacZs = (TextView) rootView.findViewById(id);
      if (tvAlmanacZs == null) {
        break missingId;
      }

      id = R.id.tv_almanac_12shen;
      TextView tvAlmanac12shen = (TextView) rootView.findViewById(id);
      if (tvAlmanac12shen == null) {
        break missingId;
      }

      id = R.id.tv_almanac_jsyq;
      TextView tvAlmanacJsyq = (TextView) rootView.findViewById(id);
      if (tvAlmanacJsyq == null) {
        break missingId;
      }

      id = R.id.tv_almanac_jrts;
      TextView tvAlmanacJrts = (TextView) rootView.findViewById(id);
      if (tvAlmanacJrts == null) {
        break missingId;
      }

      id = R.id.tv_almanac_xsyj;
      TextView tvAlmanacXsyj = (TextView) rootView.findViewById(id);
      if (tvAlmanacXsyj == null) {
        break missingId;
      }

      id = R.id.tv_almanac_28star;
      TextView tvAlmanac28star = (TextView) rootView.findViewById(id);
      if (tvAlmanac28star == null) {
        break missingId;
      }

      id = R.id.tv_almanac_pzbj;
      TextView tvAlmanacPzbj = (TextView) rootView.findViewById(id);
      if (tvAlmanacPzbj == null) {
        break missingId;
      }

      id = R.id.ll_hour_jx_cn;
      // Checked last, so it is reported only when all nine text views were found.
      LinearLayout llHourJxCn = (LinearLayout) rootView.findViewById(id);
      if (llHourJxCn == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ItemAlmanacBinding((LinearLayout) rootView, tvAlmanacWx, tvAlmanacCs, tvAlmanacZs, tvAlmanac12shen, tvAlmanacJsyq, tvAlmanacJrts, tvAlmanacXsyj, tvAlmanac28star, tvAlmanacPzbj, llHourJxCn);
    }
    // Converts the id to its resource name so the exception message shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
