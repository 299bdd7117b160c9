/*
 * Binds the two-day weather view, with one LinearLayout group each for today and tomorrow and a
 * temperature text, a weather text and a Lottie icon for each day. inflate builds the layout
 * without attaching, adds it to parent when asked, and passes the root to bind. bind finds all
 * eight views from the root in a fixed order, today's before tomorrow's, and stops at the first
 * absent one with a NullPointerException naming it. A returned binding therefore always holds
 * eight non-null references.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovan.tianqi.R;

/**
 * Binding for R.layout.layout_weather_tt_view.
 */
public final class LayoutWeatherTtViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Today's three views are looked up from the root, not from this group, so bind only needs them
   * somewhere under the root.
   */
  @NonNull
  public final LinearLayout layoutToday;

  @NonNull
  public final TextView todayTemp;

  @NonNull
  public final TextView todayWeather;

  /**
   * Typed as LottieAnimationView; a view of another class under this id throws ClassCastException
   * at the lookup.
   */
  @NonNull
  public final LottieAnimationView todayWeatherIcon;

  @NonNull
  public final LinearLayout layoutTomorrow;

  @NonNull
  public final TextView tomorrowTemp;

  @NonNull
  public final TextView tomorrowWeather;

  @NonNull
  public final LottieAnimationView tomorrowWeatherIcon;

  private LayoutWeatherTtViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutToday, @NonNull TextView todayTemp, @NonNull TextView todayWeather, @NonNull LottieAnimationView todayWeatherIcon, @NonNull LinearLayout layoutTomorrow, @NonNull TextView tomorrowTemp, @NonNull TextView tomorrowWeather, @NonNull LottieAnimationView tomorrowWeatherIcon) {
    this.rootView = rootView;
    this.layoutToday = layoutToday;
    this.todayTemp = todayTemp;
    this.todayWeather = todayWeather;
    this.todayWeatherIcon = todayWeatherIcon;
    this.layoutTomorrow = layoutTomorrow;
    this.tomorrowTemp = tomorrowTemp;
    this.tomorrowWeather = tomorrowWeather;
    this.tomorrowWeatherIcon = tomorrowWeatherIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeatherTtViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeatherTtViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the new root only when not attaching, which is why attaching is done by
    // addView below.
    View root = inflater.inflate(R.layout.layout_weather_tt_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeatherTtViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order fixes which id is reported: if both layout_today and tomorrow_temp are
      // absent, the message names layout_today.
      LinearLayout layoutToday = rootView.findViewById(R.id.layout_today);
      if (layoutToday == null) {
        id = R.id.layout_today;
        break missingId;
      }
      TextView todayTemp = rootView.findViewById(R.id.today_temp);
      if (todayTemp == null) {
        id = R.id.today_temp;
        break missingId;
      }
      TextView todayWeather = rootView.findViewById(R.id.today_weather);
      if (todayWeather == null) {
        id = R.id.today_weather;
        break missingId;
      }
      // In each day's group the icon is checked last, after the two texts.
      LottieAnimationView todayWeatherIcon = rootView.findViewById(R.id.today_weather_icon);
      if (todayWeatherIcon == null) {
        id = R.id.today_weather_icon;
        break missingId;
      }
      LinearLayout layoutTomorrow = rootView.findViewById(R.id.layout_tomorrow);
      if (layoutTomorrow == null) {
        id = R.id.layout_tomorrow;
        break missingId;
      }
      TextView tomorrowTemp = rootView.findViewById(R.id.tomorrow_temp);
      if (tomorrowTemp == null) {
        id = R.id.tomorrow_temp;
        break missingId;
      }
      TextView tomorrowWeather = rootView.findViewById(R.id.tomorrow_weather);
      if (tomorrowWeather == null) {
        id = R.id.tomorrow_weather;
        break missingId;
      }
      LottieAnimationView tomorrowWeatherIcon = rootView.findViewById(R.id.tomorrow_weather_icon);
      if (tomorrowWeatherIcon == null) {
        id = R.id.tomorrow_weather_icon;
        break missingId;
      }
      return new LayoutWeatherTtViewBinding((LinearLayout) rootView, layoutToday, todayTemp, todayWeather, todayWeatherIcon, layoutTomorrow, tomorrowTemp, tomorrowWeather, tomorrowWeatherIcon);
    }
    // The name comes from the app's resources, in the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
