/*
 * Binds the hourly-forecast card: a title text and a SmartRecycleView for the hours. inflate
 * creates the layout, optionally adds it to parent, and calls bind, which finds tv_title then
 * hour_weather and throws naming the first one missing.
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
 * Binding for R.layout.layout_weather_hours_card_view.
 */
public final class LayoutWeatherHoursCardViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SmartRecycleView hourWeather;

  private LayoutWeatherHoursCardViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull SmartRecycleView hourWeather) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.hourWeather = hourWeather;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeatherHoursCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with a null parent; the caller attaches the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeatherHoursCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the card's root rather than parent; when attachToParent is true, parent
    // must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_weather_hours_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeatherHoursCardViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        // id is assigned only inside the failure branch, and every path that leaves the block
        // without returning sets it first.
        id = R.id.tv_title;
        break missingId;
      }
      SmartRecycleView hourWeather = rootView.findViewById(R.id.hour_weather);
      if (hourWeather == null) {
        id = R.id.hour_weather;
        break missingId;
      }
      // Casting to LinearLayout fails with ClassCastException for any other root type.
      return new LayoutWeatherHoursCardViewBinding((LinearLayout) rootView, tvTitle, hourWeather);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
