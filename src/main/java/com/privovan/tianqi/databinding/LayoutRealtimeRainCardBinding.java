/*
 * Binds a realtime rain card rooted in a FrameLayout that holds a WeatherMapChartView, a
 * description text view and a title. Both inflate overloads end in bind, which finds the three
 * children by id in order and throws on the first missing one. An instance therefore always has
 * chart, des and tvTitle set.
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

import com.privovan.tianqi.R;
import com.privovan.tianqi.weather.widget.chart.WeatherMapChartView;

public final class LayoutRealtimeRainCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WeatherMapChartView chart;

  @NonNull
  public final TextView des;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller.
   */
  private LayoutRealtimeRainCardBinding(@NonNull FrameLayout rootView,
      @NonNull WeatherMapChartView chart, @NonNull TextView des, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.chart = chart;
    this.des = des;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRealtimeRainCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRealtimeRainCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forced false so the inflater never attaches; parent only shapes layout params.
    View root = inflater.inflate(R.layout.layout_realtime_rain_card, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRealtimeRainCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chart;
      WeatherMapChartView chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = rootView.findViewById(id);
      if (des == null) {
        break missingId;
      }

      // Uses the tv_title id from com.live.aurora.R, not this package's.
      id = com.live.aurora.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new LayoutRealtimeRainCardBinding((FrameLayout) rootView, chart, des, tvTitle);
    }
    // E.g. with chart found but des missing, id is R.id.des and the message carries its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
