/*
 * Binds a layout whose root is itself the TemperatureLineChartView, so the binding's root and its
 * single public field are the same object. bind needs no id lookup: it only checks for null and
 * casts.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovan.tianqi.R;
import com.privovan.tianqi.weather.widget.TemperatureLineChartView;

/**
 * Binding for R.layout.layout_include_linechartview, whose only view is its chart root.
 */
public final class LayoutIncludeLinechartviewBinding implements ViewBinding {
  @NonNull
  private final TemperatureLineChartView rootView;

  @NonNull
  public final TemperatureLineChartView viewLineChartView;

  private LayoutIncludeLinechartviewBinding(@NonNull TemperatureLineChartView rootView,
      @NonNull TemperatureLineChartView viewLineChartView) {
    this.rootView = rootView;
    this.viewLineChartView = viewLineChartView;
  }

  @Override
  @NonNull
  public TemperatureLineChartView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIncludeLinechartviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_include_linechartview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIncludeLinechartviewBinding bind(@NonNull View rootView) {
    // This explicit guard is needed because no findViewById call is made that would otherwise fail
    // on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the view is not a TemperatureLineChartView;
    // LayoutTemperatureTrendViewBinding relies on this when it binds its included chart.
    TemperatureLineChartView viewLineChartView = (TemperatureLineChartView) rootView;
    return new LayoutIncludeLinechartviewBinding(viewLineChartView, viewLineChartView);
  }
}
