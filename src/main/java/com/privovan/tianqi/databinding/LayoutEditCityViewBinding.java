/*
 * Wraps the layout_edit_city_view layout in a holder whose root is a ShapeLinearLayout. The holder
 * also keeps a FrameLayout, a SmartRecycleView, two ShapeViews and two TextViews. inflate builds
 * the view tree and passes it to bind, which resolves the six children in constructor order and
 * returns the holder only when every lookup succeeds. A failed lookup ends the process with a
 * NullPointerException that names the missing resource.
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

import com.live.thirdlibrary.widget.shapview.ShapeLinearLayout;
import com.live.thirdlibrary.widget.shapview.ShapeView;
import com.live.thirdlibrary.widget.smartlayout.recycleview.SmartRecycleView;
import com.privovan.tianqi.R;

public final class LayoutEditCityViewBinding implements ViewBinding {
  /**
   * getRoot returns this exact type, so callers get the ShapeLinearLayout without casting.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final FrameLayout frameLocation;

  @NonNull
  public final SmartRecycleView lvCurrentAllWeather;

  @NonNull
  public final ShapeView tvFinishEdit;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMyCity;

  @NonNull
  public final ShapeView tvStartEdit;

  private LayoutEditCityViewBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull FrameLayout frameLocation, @NonNull SmartRecycleView lvCurrentAllWeather,
      @NonNull ShapeView tvFinishEdit, @NonNull TextView tvLocation, @NonNull TextView tvMyCity,
      @NonNull ShapeView tvStartEdit) {
    this.rootView = rootView;
    this.frameLocation = frameLocation;
    this.lvCurrentAllWeather = lvCurrentAllWeather;
    this.tvFinishEdit = tvFinishEdit;
    this.tvLocation = tvLocation;
    this.tvMyCity = tvMyCity;
    this.tvStartEdit = tvStartEdit;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditCityViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditCityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation. When attachToParent is true,
    // the parent must be non-null, because addView is called on it next.
    View root = inflater.inflate(R.layout.layout_edit_city_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditCityViewBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups stop at the first null, and that ID is reported. For example, if
    // tv_finish_edit is missing, the lookups for tv_location, tv_my_city and tv_start_edit never
    // run.
    missingId: {
      id = R.id.frame_location;
      FrameLayout frameLocation = (FrameLayout) rootView.findViewById(id);
      if (frameLocation == null) {
        break missingId;
      }

      id = R.id.lv_current_all_weather;
      SmartRecycleView lvCurrentAllWeather = (SmartRecycleView) rootView.findViewById(id);
      if (lvCurrentAllWeather == null) {
        break missingId;
      }

      id = R.id.tv_finish_edit;
      ShapeView tvFinishEdit = (ShapeView) rootView.findViewById(id);
      if (tvFinishEdit == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = (TextView) rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_my_city;
      TextView tvMyCity = (TextView) rootView.findViewById(id);
      if (tvMyCity == null) {
        break missingId;
      }

      id = R.id.tv_start_edit;
      ShapeView tvStartEdit = (ShapeView) rootView.findViewById(id);
      if (tvStartEdit == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the view passed to bind is a
      // ShapeLinearLayout. The remaining arguments match the lookup order.
      return new LayoutEditCityViewBinding((ShapeLinearLayout) rootView, frameLocation,
          lvCurrentAllWeather, tvFinishEdit, tvLocation, tvMyCity, tvStartEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
