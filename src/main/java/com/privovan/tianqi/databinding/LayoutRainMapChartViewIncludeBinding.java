/*
 * Binds a layout whose root is itself a WeatherMapChartView, exposed both as the root and as the
 * chart field. bind does no lookups: it casts the given view and stores the same object in both
 * fields. rootView and chart are therefore always the same view.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovan.tianqi.R;
import com.privovan.tianqi.weather.widget.chart.WeatherMapChartView;

public final class LayoutRainMapChartViewIncludeBinding implements ViewBinding {
  @NonNull
  private final WeatherMapChartView rootView;

  @NonNull
  public final WeatherMapChartView chart;

  /**
   * Private; only bind calls it, passing the same view for both arguments.
   */
  private LayoutRainMapChartViewIncludeBinding(@NonNull WeatherMapChartView rootView,
      @NonNull WeatherMapChartView chart) {
    this.rootView = rootView;
    this.chart = chart;
  }

  @Override
  @NonNull
  public WeatherMapChartView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRainMapChartViewIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRainMapChartViewIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never handed to the inflater; parent only supplies layout params.
    View root = inflater.inflate(R.layout.layout_rain_map_chart_view_include, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRainMapChartViewIncludeBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so this check is what keeps a null root out of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a WeatherMapChartView.
    WeatherMapChartView chart = (WeatherMapChartView) rootView;

    return new LayoutRainMapChartViewIncludeBinding((WeatherMapChartView) rootView, chart);
  }
}
