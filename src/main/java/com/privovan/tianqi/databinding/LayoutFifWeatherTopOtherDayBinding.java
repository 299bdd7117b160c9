/*
 * Binds the layout_fif_weather_top_other_day layout, rooted in a ConstraintLayout, to the
 * humidity, tempTemp and weather TextViews and a plain View named line. The three-argument inflate
 * creates the tree without attaching, adds it to the parent when asked, and passes it to bind,
 * which checks each id in turn.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privovan.tianqi.R;

public final class LayoutFifWeatherTopOtherDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView humidity;

  /**
   * Typed only as View, so callers get no widget-specific methods, and any view class carrying
   * that id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tempTemp;

  @NonNull
  public final TextView weather;

  private LayoutFifWeatherTopOtherDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView humidity, @NonNull View line, @NonNull TextView tempTemp,
      @NonNull TextView weather) {
    this.rootView = rootView;
    this.humidity = humidity;
    this.line = line;
    this.tempTemp = tempTemp;
    this.weather = weather;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFifWeatherTopOtherDayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to turn the root's layout attributes into
    // layout parameters; the three-argument form with a real parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFifWeatherTopOtherDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_fif_weather_top_other_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFifWeatherTopOtherDayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.humidity;
      TextView humidity = rootView.findViewById(id);
      if (humidity == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.temp_temp;
      TextView tempTemp = rootView.findViewById(id);
      if (tempTemp == null) {
        break missingId;
      }

      id = R.id.weather;
      TextView weather = rootView.findViewById(id);
      if (weather == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new LayoutFifWeatherTopOtherDayBinding((ConstraintLayout) rootView, humidity, line,
          tempTemp, weather);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
