/*
 * Wraps the layout_calendar_yi_ji layout in a holder that keeps its LinearLayout root and two
 * TextViews, tvAlmanacJi and tvAlmanacYi. Inflating always goes through bind, which resolves both
 * children and throws if either one is missing.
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

public final class LayoutCalendarYiJiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAlmanacJi;

  @NonNull
  public final TextView tvAlmanacYi;

  private LayoutCalendarYiJiBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAlmanacJi,
      @NonNull TextView tvAlmanacYi) {
    this.rootView = rootView;
    this.tvAlmanacJi = tvAlmanacJi;
    this.tvAlmanacYi = tvAlmanacYi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarYiJiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarYiJiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; when attachToParent is true, the addView
    // call below needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_calendar_yi_ji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarYiJiBinding bind(@NonNull View rootView) {
    int id;
    // The ji view is looked up before the yi view. If both are absent, only tv_almanac_ji is
    // reported, because the first failed lookup ends the search.
    missingId: {
      id = R.id.tv_almanac_ji;
      TextView tvAlmanacJi = (TextView) rootView.findViewById(id);
      if (tvAlmanacJi == null) {
        break missingId;
      }

      id = R.id.tv_almanac_yi;
      TextView tvAlmanacYi = (TextView) rootView.findViewById(id);
      if (tvAlmanacYi == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout; any other root type
      // throws ClassCastException here.
      return new LayoutCalendarYiJiBinding((LinearLayout) rootView, tvAlmanacJi, tvAlmanacYi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
