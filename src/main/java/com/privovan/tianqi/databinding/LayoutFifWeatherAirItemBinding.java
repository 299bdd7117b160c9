/*
 * Gives typed access to the ShapeView airColor and the TextView tvAirLevel of the
 * layout_fif_weather_air_item layout, whose root must be a FrameLayout. Both inflate overloads
 * route through the three-argument form, which inflates without attaching, optionally adds the
 * root to the parent, and then calls bind to look up each view by id.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.thirdlibrary.widget.shapview.ShapeView;
import com.privovan.tianqi.R;

public final class LayoutFifWeatherAirItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeView airColor;

  @NonNull
  public final TextView tvAirLevel;

  private LayoutFifWeatherAirItemBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeView airColor, @NonNull TextView tvAirLevel) {
    this.rootView = rootView;
    this.airColor = airColor;
    this.tvAirLevel = tvAirLevel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFifWeatherAirItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFifWeatherAirItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the parent supply layout parameters for the root,
    // and attaching is done separately below; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_fif_weather_air_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFifWeatherAirItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.air_color;
      ShapeView airColor = rootView.findViewById(id);
      if (airColor == null) {
        break missingId;
      }

      id = R.id.tv_air_level;
      TextView tvAirLevel = rootView.findViewById(id);
      if (tvAirLevel == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, and a root that is not a FrameLayout throws
      // ClassCastException here.
      return new LayoutFifWeatherAirItemBinding((FrameLayout) rootView, airColor, tvAirLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
