/*
 * Wraps the rainfall trend layout, whose root is itself the only bound view: bind performs no id
 * lookups and simply casts the root, storing it both as the root and as rainfallTrendView.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weather.aurora.widget.view.XyRainfallTrendView;
import com.privovan.tianqi.R;

public final class LayoutIncludeRainfalltrendviewBinding implements ViewBinding {
  @NonNull
  private final XyRainfallTrendView rootView;

  @NonNull
  public final XyRainfallTrendView rainfallTrendView;

  private LayoutIncludeRainfalltrendviewBinding(@NonNull XyRainfallTrendView rootView,
      @NonNull XyRainfallTrendView rainfallTrendView) {
    this.rootView = rootView;
    this.rainfallTrendView = rainfallTrendView;
  }

  @Override
  @NonNull
  public XyRainfallTrendView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIncludeRainfalltrendviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIncludeRainfalltrendviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root itself, which the cast below requires.
    View root = inflater.inflate(R.layout.layout_include_rainfalltrendview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIncludeRainfalltrendviewBinding bind(@NonNull View rootView) {
    // With no lookups to fail, this is bind's only explicit check; a null root gets a message
    // naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than XyRainfallTrendView throws ClassCastException here.
    XyRainfallTrendView rainfallTrendView = (XyRainfallTrendView) rootView;
    return new LayoutIncludeRainfalltrendviewBinding((XyRainfallTrendView) rootView,
        rainfallTrendView);
  }
}
