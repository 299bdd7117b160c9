/*
 * Binds the sunrise and sunset layout: inflate creates the tree and bind collects a SunriseViewNew
 * and five text views by id, passing them with the root into the private constructor. Every path
 * to an instance goes through bind. bind either finds all six views or throws with the resource
 * name of the first one missing.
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
import com.privovan.tianqi.weather.widget.SunriseViewNew;

public final class LayoutHomeWeatherSunsetViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SunriseViewNew sunriseView;

  @NonNull
  public final TextView tvSunrise;

  @NonNull
  public final TextView tvSunriseTitle;

  @NonNull
  public final TextView tvSunset;

  @NonNull
  public final TextView tvSunsetTitle;

  @NonNull
  public final TextView tvTitle;

  private LayoutHomeWeatherSunsetViewBinding(@NonNull LinearLayout rootView,
      @NonNull SunriseViewNew sunriseView, @NonNull TextView tvSunrise,
      @NonNull TextView tvSunriseTitle, @NonNull TextView tvSunset,
      @NonNull TextView tvSunsetTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.sunriseView = sunriseView;
    this.tvSunrise = tvSunrise;
    this.tvSunriseTitle = tvSunriseTitle;
    this.tvSunset = tvSunset;
    this.tvSunsetTitle = tvSunsetTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeWeatherSunsetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeWeatherSunsetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params; attachToRoot is false so bind gets the
    // layout root, and the optional attach follows explicitly.
    View root = inflater.inflate(R.layout.layout_home_weather_sunset_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeWeatherSunsetViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so at a break id always names the view that
      // failed; with tv_sunset absent, sunrise_view, tv_sunrise and tv_sunrise_title pass and the
      // message names tv_sunset.
      id = R.id.sunrise_view;
      SunriseViewNew sunriseView = rootView.findViewById(id);
      if (sunriseView == null) {
        break missingId;
      }

      id = R.id.tv_sunrise;
      TextView tvSunrise = rootView.findViewById(id);
      if (tvSunrise == null) {
        break missingId;
      }

      id = R.id.tv_sunrise_title;
      TextView tvSunriseTitle = rootView.findViewById(id);
      if (tvSunriseTitle == null) {
        break missingId;
      }

      id = R.id.tv_sunset;
      TextView tvSunset = rootView.findViewById(id);
      if (tvSunset == null) {
        break missingId;
      }

      id = R.id.tv_sunset_title;
      TextView tvSunsetTitle = rootView.findViewById(id);
      if (tvSunsetTitle == null) {
        break missingId;
      }

      // This one id comes from the com.live.aurora R class, not this module's R.
      id = com.live.aurora.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException after all lookups
      // succeed.
      return new LayoutHomeWeatherSunsetViewBinding((LinearLayout) rootView, sunriseView, tvSunrise,
          tvSunriseTitle, tvSunset, tvSunsetTitle, tvTitle);
    }
    // Reached only by a break; getResourceName turns the numeric id into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
