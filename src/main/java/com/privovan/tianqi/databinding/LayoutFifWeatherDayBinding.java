/*
 * Binds the layout_fif_weather_day layout, whose root is a ShapeLinearLayout, exposing its
 * SmartRecycleView list, the title and detail TextViews and two container layouts. inflate creates
 * the view tree unattached, optionally adds it to the parent, and hands it to bind, which finds
 * each child by id in a fixed order and throws on the first one absent. The root is exposed twice,
 * as getRoot() and as fifteenWeatherContainer.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.live.thirdlibrary.widget.shapview.ShapeLinearLayout;
import com.live.thirdlibrary.widget.smartlayout.recycleview.SmartRecycleView;
import com.privovan.tianqi.R;

public final class LayoutFifWeatherDayBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final SmartRecycleView fifWeather;

  /**
   * Same object as rootView, because bind sets it from the root itself rather than by an id
   * lookup.
   */
  @NonNull
  public final ShapeLinearLayout fifteenWeatherContainer;

  @NonNull
  public final ConstraintLayout ll15;

  @NonNull
  public final LinearLayout llFifSwitchType;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvTitle;

  private LayoutFifWeatherDayBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull SmartRecycleView fifWeather, @NonNull ShapeLinearLayout fifteenWeatherContainer,
      @NonNull ConstraintLayout ll15, @NonNull LinearLayout llFifSwitchType,
      @NonNull TextView tvDetail, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fifWeather = fifWeather;
    this.fifteenWeatherContainer = fifteenWeatherContainer;
    this.ll15 = ll15;
    this.llFifSwitchType = llFifSwitchType;
    this.tvDetail = tvDetail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFifWeatherDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFifWeatherDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout parameters here; attachment, if asked for, happens
    // in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_fif_weather_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFifWeatherDayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.fif_weather;
      SmartRecycleView fifWeather = rootView.findViewById(id);
      if (fifWeather == null) {
        break missingId;
      }

      // This casts the root rather than looking it up, and it runs before the remaining checks, so
      // a root of another type throws ClassCastException even if the later views exist.
      ShapeLinearLayout fifteenWeatherContainer = (ShapeLinearLayout) rootView;

      id = R.id.ll_15;
      ConstraintLayout ll15 = rootView.findViewById(id);
      if (ll15 == null) {
        break missingId;
      }

      id = R.id.ll_fif_switch_type;
      LinearLayout llFifSwitchType = rootView.findViewById(id);
      if (llFifSwitchType == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      // The title id comes from the com.live.aurora R class rather than this module's, so a view
      // with that id must sit in the root's subtree for the lookup to succeed.
      id = com.live.aurora.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutFifWeatherDayBinding((ShapeLinearLayout) rootView, fifWeather,
          fifteenWeatherContainer, ll15, llFifSwitchType, tvDetail, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
