/*
 * Binds the item_fifday_hour_weather_card layout, a ConstraintLayout top view also exposed as
 * mainView, to typed fields for its nine children. The children are two LinearLayout containers,
 * five text views, a TemperatureLineView and a weather image. inflate builds the layout and passes
 * it to bind, which looks the children up by id in field order. bind either returns a fully filled
 * binding or throws naming the first id it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privovan.tianqi.R;
import com.privovan.tianqi.weather.widget.weather.TemperatureLineView;

public final class ItemFifdayHourWeatherCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llTop;

  /**
   * Same object as rootView; bind casts the top view into this field instead of searching for it
   * by id.
   */
  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final TextView temp;

  @NonNull
  public final TextView time;

  @NonNull
  public final TemperatureLineView ttvDay;

  @NonNull
  public final TextView tvWeather;

  @NonNull
  public final TextView tvWt;

  @NonNull
  public final TextView tvWtd;

  @NonNull
  public final ImageView weather;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private ItemFifdayHourWeatherCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llTime, @NonNull LinearLayout llTop, @NonNull ConstraintLayout mainView,
      @NonNull TextView temp, @NonNull TextView time, @NonNull TemperatureLineView ttvDay,
      @NonNull TextView tvWeather, @NonNull TextView tvWt, @NonNull TextView tvWtd,
      @NonNull ImageView weather) {
    this.rootView = rootView;
    this.llTime = llTime;
    this.llTop = llTop;
    this.mainView = mainView;
    this.temp = temp;
    this.time = time;
    this.ttvDay = ttvDay;
    this.tvWeather = tvWeather;
    this.tvWt = tvWt;
    this.tvWtd = tvWtd;
    this.weather = weather;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFifdayHourWeatherCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFifdayHourWeatherCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but not attached; the branch below attaches it
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_fifday_hour_weather_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFifdayHourWeatherCardBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ll_time;
      LinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      // Requires the top view to be a ConstraintLayout; any other type throws ClassCastException
      // here, after ll_time and ll_top are found but before the remaining seven lookups.
      ConstraintLayout mainView = (ConstraintLayout) rootView;

      id = R.id.temp;
      TextView temp = rootView.findViewById(id);
      if (temp == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // Lookups stop at the first failure, so if both ttv_day and weather are absent the message
      // names ttv_day, which is checked earlier.
      id = R.id.ttv_day;
      TemperatureLineView ttvDay = rootView.findViewById(id);
      if (ttvDay == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      TextView tvWeather = rootView.findViewById(id);
      if (tvWeather == null) {
        break missingId;
      }

      id = R.id.tv_wt;
      TextView tvWt = rootView.findViewById(id);
      if (tvWt == null) {
        break missingId;
      }

      id = R.id.tv_wtd;
      TextView tvWtd = rootView.findViewById(id);
      if (tvWtd == null) {
        break missingId;
      }

      id = R.id.weather;
      ImageView weather = rootView.findViewById(id);
      if (weather == null) {
        break missingId;
      }

      return new ItemFifdayHourWeatherCardBinding((ConstraintLayout) rootView, llTime, llTop,
          mainView, temp, time, ttvDay, tvWeather, tvWt, tvWtd, weather);
    }
    // id is the one whose lookup returned null, rendered by getResourceName as package:id/entry
    // text, for example ending in id/tv_wtd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
