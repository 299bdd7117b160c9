/*
 * Binds the layout_fif_weather_top_today layout, rooted in a ConstraintLayout, to seven children:
 * the humidity, tempTemp, time and weather TextViews, the ivTempIcon ImageView, the
 * XyLunarTextView temp and the View line. Inflation goes through the three-argument inflate, which
 * attaches only on request and then calls bind. bind looks up the seven ids in the order the
 * fields are declared and stops at the first one absent, naming it in the exception.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weather.aurora.widget.XyLunarTextView;
import com.privovan.tianqi.R;

public final class LayoutFifWeatherTopTodayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView humidity;

  @NonNull
  public final ImageView ivTempIcon;

  @NonNull
  public final View line;

  /**
   * Distinct from tempTemp below: temp is an XyLunarTextView bound to R.id.temp, while tempTemp is
   * a plain TextView bound to R.id.temp_temp.
   */
  @NonNull
  public final XyLunarTextView temp;

  @NonNull
  public final TextView tempTemp;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView weather;

  private LayoutFifWeatherTopTodayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView humidity, @NonNull ImageView ivTempIcon, @NonNull View line,
      @NonNull XyLunarTextView temp, @NonNull TextView tempTemp, @NonNull TextView time,
      @NonNull TextView weather) {
    this.rootView = rootView;
    this.humidity = humidity;
    this.ivTempIcon = ivTempIcon;
    this.line = line;
    this.temp = temp;
    this.tempTemp = tempTemp;
    this.time = time;
    this.weather = weather;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFifWeatherTopTodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFifWeatherTopTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_fif_weather_top_today, parent, false);
    if (attachToParent) {
      // addView uses the parameters the inflater built from a non-null parent; a true flag with a
      // null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFifWeatherTopTodayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out with id left at that lookup's id. If both line and time were
    // missing, only line is reported, because it is checked first.
    missingId: {
      id = R.id.humidity;
      TextView humidity = rootView.findViewById(id);
      if (humidity == null) {
        break missingId;
      }

      id = R.id.iv_temp_icon;
      ImageView ivTempIcon = rootView.findViewById(id);
      if (ivTempIcon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.temp;
      XyLunarTextView temp = rootView.findViewById(id);
      if (temp == null) {
        break missingId;
      }

      id = R.id.temp_temp;
      TextView tempTemp = rootView.findViewById(id);
      if (tempTemp == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.weather;
      TextView weather = rootView.findViewById(id);
      if (weather == null) {
        break missingId;
      }

      return new LayoutFifWeatherTopTodayBinding((ConstraintLayout) rootView, humidity, ivTempIcon,
          line, temp, tempTemp, time, weather);
    }
    // getResourceName yields the package, type and entry, so the message reads like
    // package:id/line; an id unknown to the resources makes this call throw its own
    // NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
