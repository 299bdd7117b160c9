/*
 * Wraps the home life-index card: a title, a clothing row with its text, and a SmartRecycleView
 * list. inflate builds the layout and hands its root to bind, and bind can also be called on an
 * existing view. Lookups run in the order title, clothing row, clothing text, list, and the first
 * absent view ends the search with an exception naming its id.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.live.thirdlibrary.widget.smartlayout.recycleview.SmartRecycleView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovan.tianqi.R;

/**
 * Binding for R.layout.layout_home_weather_life_view.
 */
public final class LayoutHomeWeatherLifeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout llLifeChuanyi;

  @NonNull
  public final TextView tvChuanyi;

  @NonNull
  public final SmartRecycleView rvLife;

  private LayoutHomeWeatherLifeViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull LinearLayout llLifeChuanyi, @NonNull TextView tvChuanyi, @NonNull SmartRecycleView rvLife) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.llLifeChuanyi = llLifeChuanyi;
    this.tvChuanyi = tvChuanyi;
    this.rvLife = rvLife;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent
   * until it is added somewhere.
   */
  @NonNull
  public static LayoutHomeWeatherLifeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeWeatherLifeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root rather than the parent, and bind
    // needs that root; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_home_weather_life_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeWeatherLifeViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        // Here id is set only on the failure path, just before the break, so the code after the
        // block always reports the view that was missing.
        id = R.id.tv_title;
        break missingId;
      }
      LinearLayout llLifeChuanyi = rootView.findViewById(R.id.ll_life_chuanyi);
      if (llLifeChuanyi == null) {
        id = R.id.ll_life_chuanyi;
        break missingId;
      }
      TextView tvChuanyi = rootView.findViewById(R.id.tv_chuanyi);
      if (tvChuanyi == null) {
        id = R.id.tv_chuanyi;
        break missingId;
      }
      SmartRecycleView rvLife = rootView.findViewById(R.id.rv_life);
      if (rvLife == null) {
        id = R.id.rv_life;
        break missingId;
      }
      // The root must be a LinearLayout; any other type throws ClassCastException at this cast.
      return new LayoutHomeWeatherLifeViewBinding((LinearLayout) rootView, tvTitle, llLifeChuanyi, tvChuanyi, rvLife);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
