/*
 * Binds the two XyFifTemperatureView children, ttvDay and ttvNight, of the
 * layout_fif_temperature_view_include layout. inflate always inflates straight into the given
 * parent and then binds that parent, so the parent becomes the binding's root. bind can also be
 * called on any view whose subtree already holds both ids.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.weather.aurora.widget.XyFifTemperatureView;
import com.privovan.tianqi.R;

import java.util.Objects;

public final class LayoutFifTemperatureViewIncludeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final XyFifTemperatureView ttvDay;

  @NonNull
  public final XyFifTemperatureView ttvNight;

  private LayoutFifTemperatureViewIncludeBinding(@NonNull View rootView,
      @NonNull XyFifTemperatureView ttvDay, @NonNull XyFifTemperatureView ttvNight) {
    this.rootView = rootView;
    this.ttvDay = ttvDay;
    this.ttvNight = ttvNight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFifTemperatureViewIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a clear message; without this check the inflated views would
    // have no container and bind would be handed null.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, the two-argument inflate attaches the layout to parent and returns
    // parent, which is why bind receives parent rather than a new root.
    inflater.inflate(R.layout.layout_fif_temperature_view_include, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutFifTemperatureViewIncludeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.ttv_day;
      XyFifTemperatureView ttvDay = rootView.findViewById(id);
      if (ttvDay == null) {
        break missingId;
      }

      id = R.id.ttv_night;
      XyFifTemperatureView ttvNight = rootView.findViewById(id);
      if (ttvNight == null) {
        break missingId;
      }

      return new LayoutFifTemperatureViewIncludeBinding(rootView, ttvDay, ttvNight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
