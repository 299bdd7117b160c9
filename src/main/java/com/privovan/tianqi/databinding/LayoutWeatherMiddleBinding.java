/*
 * Binds the views of one inflated layout to typed final fields, so callers reach eight child views
 * through one object instead of repeated lookups. The inflate overloads create the layout and pass
 * its root to bind, which finds every child by ID and builds the instance. bind can also be called
 * directly on a root inflated elsewhere. Construction either yields every field non-null or
 * throws, and no state is held beyond these view references.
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

import com.airbnb.lottie.LottieAnimationView;
import com.privovan.tianqi.R;

public final class LayoutWeatherMiddleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animCollapseLottie;

  @NonNull
  public final ImageView dismiss;

  @NonNull
  public final ImageView ivWeatherIcon;

  @NonNull
  public final LinearLayout llRainControl;

  @NonNull
  public final RelativeLayout llWeather;

  @NonNull
  public final TextView rainTv;

  @NonNull
  public final RelativeLayout rlRainTop;

  @NonNull
  public final TextView tvArrowTips;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutWeatherMiddleBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animCollapseLottie, @NonNull ImageView dismiss,
      @NonNull ImageView ivWeatherIcon, @NonNull LinearLayout llRainControl,
      @NonNull RelativeLayout llWeather, @NonNull TextView rainTv, @NonNull RelativeLayout rlRainTop,
      @NonNull TextView tvArrowTips) {
    this.rootView = rootView;
    this.animCollapseLottie = animCollapseLottie;
    this.dismiss = dismiss;
    this.ivWeatherIcon = ivWeatherIcon;
    this.llRainControl = llRainControl;
    this.llWeather = llWeather;
    this.rainTv = rainTv;
    this.rlRainTop = rlRainTop;
    this.tvArrowTips = tvArrowTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeatherMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is attached nowhere; the caller
    // must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeatherMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // deferred by passing false and done by hand below. Passing attachToParent as true with a null
    // parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_weather_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeatherMiddleBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and lands on the error path, with id
    // still holding the lookup that failed; because lookups run in field order, only the first
    // missing view is reported.
    missingId: {
      id = R.id.anim_collapse_lottie;
      LottieAnimationView animCollapseLottie = rootView.findViewById(id);
      if (animCollapseLottie == null) {
        break missingId;
      }

      id = R.id.dismiss;
      ImageView dismiss = rootView.findViewById(id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.iv_weather_icon;
      ImageView ivWeatherIcon = rootView.findViewById(id);
      if (ivWeatherIcon == null) {
        break missingId;
      }

      id = R.id.ll_rain_control;
      LinearLayout llRainControl = rootView.findViewById(id);
      if (llRainControl == null) {
        break missingId;
      }

      id = R.id.ll_weather;
      RelativeLayout llWeather = rootView.findViewById(id);
      if (llWeather == null) {
        break missingId;
      }

      id = R.id.rain_tv;
      TextView rainTv = rootView.findViewById(id);
      if (rainTv == null) {
        break missingId;
      }

      id = R.id.rl_rain_top;
      RelativeLayout rlRainTop = rootView.findViewById(id);
      if (rlRainTop == null) {
        break missingId;
      }

      id = R.id.tv_arrow_tips;
      TextView tvArrowTips = rootView.findViewById(id);
      if (tvArrowTips == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new LayoutWeatherMiddleBinding((RelativeLayout) rootView, animCollapseLottie, dismiss,
          ivWeatherIcon, llRainControl, llWeather, rainTv, rlRainTop, tvArrowTips);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
