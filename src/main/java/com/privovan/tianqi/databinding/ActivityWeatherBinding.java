/*
 * Binds the activity_weather layout to seven typed child views and its root. inflate creates the
 * tree and passes it to bind, which calls findViewById for each id in field order. The first null
 * result stops the sequence and is reported by resource name in a NullPointerException. The
 * private constructor runs only when all seven are found, so each public field is non-null on any
 * binding handed out.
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

import com.live.thirdlibrary.widget.TitleBar;
import com.live.thirdlibrary.widget.smartlayout.recycleview.SmartRecycleView;
import com.privovan.tianqi.R;
import com.privovan.tianqi.weather.widget.WeatherSunriseLayout;

/**
 * Binding for activity_weather: the current weather, its details grid and the sunrise card.
 */
public final class ActivityWeatherBinding implements ViewBinding {
  /**
   * Exposed through getRoot. The unchecked cast in bind requires the layout's top view to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final ImageView ivWeatherIcon;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvWeather;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final SmartRecycleView gvDetail;

  @NonNull
  public final WeatherSunriseLayout sunriseLayout;

  private ActivityWeatherBinding(@NonNull LinearLayout rootView, @NonNull TitleBar title, @NonNull
      ImageView ivWeatherIcon, @NonNull TextView tvTemp, @NonNull TextView tvWeather, @NonNull TextView
      tvPublishTime, @NonNull SmartRecycleView gvDetail, @NonNull WeatherSunriseLayout sunriseLayout) {
    this.rootView = rootView;
    this.title = title;
    this.ivWeatherIcon = ivWeatherIcon;
    this.tvTemp = tvTemp;
    this.tvWeather = tvWeather;
    this.tvPublishTime = tvPublishTime;
    this.gvDetail = gvDetail;
    this.sunriseLayout = sunriseLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded. The root is added by hand afterwards, and a null parent
    // with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherBinding bind(@NonNull View rootView) {
    // On a missing view, jump out with its id and report it below.
    int id;
    missingId: {
      id = R.id.title;
      TitleBar title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The image, text and detail views are each checked right after lookup, so later lookups
      // never run once one fails.
      id = R.id.iv_weather_icon;
      ImageView ivWeatherIcon = rootView.findViewById(id);
      if (ivWeatherIcon == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = rootView.findViewById(id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      TextView tvWeather = rootView.findViewById(id);
      if (tvWeather == null) {
        break missingId;
      }

      id = R.id.tv_publish_time;
      TextView tvPublishTime = rootView.findViewById(id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.gv_detail;
      SmartRecycleView gvDetail = rootView.findViewById(id);
      if (gvDetail == null) {
        break missingId;
      }

      // The last check. If only sunrise_layout is absent, id is R.id.sunrise_layout when the block
      // breaks, and that name reaches the message.
      id = R.id.sunrise_layout;
      WeatherSunriseLayout sunriseLayout = rootView.findViewById(id);
      if (sunriseLayout == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order, which for the TextViews
      // is tvTemp, tvWeather, tvPublishTime. Swapping same-typed arguments would still compile.
      return new ActivityWeatherBinding((LinearLayout) rootView, title, ivWeatherIcon, tvTemp, tvWeather, tvPublishTime, gvDetail, sunriseLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
