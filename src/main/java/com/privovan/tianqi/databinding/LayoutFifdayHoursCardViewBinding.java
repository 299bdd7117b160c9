/*
 * Wraps the layout_fifday_hours_card_view layout, a FrameLayout holding a single SmartRecycleView
 * named hourWeather. The one-argument inflate delegates to the three-argument form, which inflates
 * unattached, adds the root to parent only when attachToParent is true, and passes it to bind.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.thirdlibrary.widget.smartlayout.recycleview.SmartRecycleView;
import com.privovan.tianqi.R;

public final class LayoutFifdayHoursCardViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRecycleView hourWeather;

  private LayoutFifdayHoursCardViewBinding(@NonNull FrameLayout rootView,
      @NonNull SmartRecycleView hourWeather) {
    this.rootView = rootView;
    this.hourWeather = hourWeather;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFifdayHoursCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is returned detached, for the caller to add to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFifdayHoursCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_fifday_hours_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFifdayHoursCardViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // With one required view, a missing hour_weather id is the only way to reach the throw; a root
    // that is not a FrameLayout instead fails on the cast in the return.
    missingId: {
      id = R.id.hour_weather;
      SmartRecycleView hourWeather = rootView.findViewById(id);
      if (hourWeather == null) {
        break missingId;
      }

      return new LayoutFifdayHoursCardViewBinding((FrameLayout) rootView, hourWeather);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
