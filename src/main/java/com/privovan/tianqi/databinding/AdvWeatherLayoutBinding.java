/*
 * Binds adv_weather_layout to a BigPictureAdStyle and a plain View, plus its LinearLayout root. It
 * offers only the three-argument inflate, and bind looks up both views before checking either.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovan.tianqi.R;
import com.privovan.tianqi.ad.widget.BigPictureAdStyle;

/**
 * Binding for R.layout.adv_weather_layout: a divider above the ad container.
 */
public final class AdvWeatherLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BigPictureAdStyle advM;

  @NonNull
  public final View dividerT;

  private AdvWeatherLayoutBinding(@NonNull LinearLayout rootView, @NonNull BigPictureAdStyle advM,
      @NonNull View dividerT) {
    this.rootView = rootView;
    this.advM = advM;
    this.dividerT = dividerT;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvWeatherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // There is no one-argument overload, so callers must pass parent and attachToParent
    // explicitly. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.adv_weather_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvWeatherLayoutBinding bind(@NonNull View rootView) {
    // Both lookups run first, and a single check follows.
    BigPictureAdStyle advM = rootView.findViewById(R.id.adv_m);
    View dividerT = rootView.findViewById(R.id.divider_t);
    if (advM == null || dividerT == null) {
      // When both views are missing the ternary picks adv_m, so the message names adv_m. divider_t
      // is named only when adv_m was found.
      String missingId = rootView.getResources().getResourceName(advM == null ? R.id.adv_m : R.id.divider_t);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new AdvWeatherLayoutBinding((LinearLayout) rootView, advM, dividerT);
  }
}
