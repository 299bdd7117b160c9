/*
 * Wraps the layout_city_around_view layout in a holder of typed references: a ConstraintLayout
 * root, one SmartRecycleView and three TextViews for the day text, the night text and the title.
 * Callers use inflate, or they call bind on an existing view, which resolves the four children in
 * declaration order. When every child is found, bind returns the filled holder. When one is
 * missing, it throws NullPointerException carrying that view's resource name, and no partial
 * holder is returned.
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

import com.live.thirdlibrary.widget.smartlayout.recycleview.SmartRecycleView;
import com.privovan.tianqi.R;

public final class LayoutCityAroundViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRecycleView rvAroundCityWeather;

  @NonNull
  public final TextView tvDayDesc;

  @NonNull
  public final TextView tvNightDesc;

  @NonNull
  public final TextView tvViewTitle;

  private LayoutCityAroundViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRecycleView rvAroundCityWeather, @NonNull TextView tvDayDesc,
      @NonNull TextView tvNightDesc, @NonNull TextView tvViewTitle) {
    this.rootView = rootView;
    this.rvAroundCityWeather = rvAroundCityWeather;
    this.tvDayDesc = tvDayDesc;
    this.tvNightDesc = tvNightDesc;
    this.tvViewTitle = tvViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCityAroundViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCityAroundViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so that attaching stays under the caller's control
    // through attachToParent.
    View root = inflater.inflate(R.layout.layout_city_around_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCityAroundViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: list, day text, night text, title. The first null stops the chain
    // with id set to that view's ID, and the resource name built from id goes into the exception
    // message.
    missingId: {
      id = R.id.rv_around_city_weather;
      SmartRecycleView rvAroundCityWeather = (SmartRecycleView) rootView.findViewById(id);
      if (rvAroundCityWeather == null) {
        break missingId;
      }

      id = R.id.tv_day_desc;
      TextView tvDayDesc = (TextView) rootView.findViewById(id);
      if (tvDayDesc == null) {
        break missingId;
      }

      id = R.id.tv_night_desc;
      TextView tvNightDesc = (TextView) rootView.findViewById(id);
      if (tvNightDesc == null) {
        break missingId;
      }

      id = R.id.tv_view_title;
      TextView tvViewTitle = (TextView) rootView.findViewById(id);
      if (tvViewTitle == null) {
        break missingId;
      }

      // All four references are non-null at this point. The root cast requires a ConstraintLayout
      // at the top of the layout.
      return new LayoutCityAroundViewBinding((ConstraintLayout) rootView, rvAroundCityWeather,
          tvDayDesc, tvNightDesc, tvViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
