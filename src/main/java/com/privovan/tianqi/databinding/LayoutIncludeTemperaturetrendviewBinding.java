/*
 * Binds a layout whose root is the TemperatureTrendView itself. bind only null-checks and casts,
 * so rootView and temperatureTrendView always hold the same instance. inflate builds the layout
 * detached, optionally adds it to parent, then calls bind.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovan.tianqi.R;
import com.privovan.tianqi.weather.widget.TemperatureTrendView;

/**
 * Binding for R.layout.layout_include_temperaturetrendview, whose only view is its trend root.
 */
public final class LayoutIncludeTemperaturetrendviewBinding implements ViewBinding {
  @NonNull
  private final TemperatureTrendView rootView;

  @NonNull
  public final TemperatureTrendView temperatureTrendView;

  private LayoutIncludeTemperaturetrendviewBinding(@NonNull TemperatureTrendView rootView,
      @NonNull TemperatureTrendView temperatureTrendView) {
    this.rootView = rootView;
    this.temperatureTrendView = temperatureTrendView;
  }

  @Override
  @NonNull
  public TemperatureTrendView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIncludeTemperaturetrendviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the trend view rather than the parent; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_include_temperaturetrendview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIncludeTemperaturetrendviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A view of any other type makes this cast throw ClassCastException.
    TemperatureTrendView temperatureTrendView = (TemperatureTrendView) rootView;
    return new LayoutIncludeTemperaturetrendviewBinding(temperatureTrendView, temperatureTrendView);
  }
}
