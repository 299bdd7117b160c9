/*
 * Wraps the layout_city_selected_view layout in a holder that keeps its ConstraintLayout root and
 * eight children: two ScrollGridViews, an ImageView, a RelativeLayout, a ShapeView and three
 * TextViews. The inflate overloads delegate to bind. bind finds each child by ID in the order of
 * the constructor parameters and throws for the first one that is absent, so a holder always has
 * every field set. The fields are final and public, so callers read the views directly after
 * binding.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.live.thirdlibrary.widget.shapview.ShapeView;
import com.privovan.tianqi.R;
import com.privovan.tianqi.weather.widget.ScrollGridView;

public final class LayoutCitySelectedViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollGridView gv2;

  @NonNull
  public final ScrollGridView gv2City2nd;

  @NonNull
  public final ImageView ivBackCity;

  @NonNull
  public final RelativeLayout rlSelectFloor;

  @NonNull
  public final TextView tvBackCity;

  @NonNull
  public final ShapeView tvMoreCity;

  @NonNull
  public final TextView tvSelectFloorName;

  @NonNull
  public final TextView tvTitle;

  private LayoutCitySelectedViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollGridView gv2, @NonNull ScrollGridView gv2City2nd,
      @NonNull ImageView ivBackCity, @NonNull RelativeLayout rlSelectFloor,
      @NonNull TextView tvBackCity, @NonNull ShapeView tvMoreCity,
      @NonNull TextView tvSelectFloorName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.gv2 = gv2;
    this.gv2City2nd = gv2City2nd;
    this.ivBackCity = ivBackCity;
    this.rlSelectFloor = rlSelectFloor;
    this.tvBackCity = tvBackCity;
    this.tvMoreCity = tvMoreCity;
    this.tvSelectFloorName = tvSelectFloorName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCitySelectedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCitySelectedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed here supplies layout parameters only. Attaching is left to the addView
    // call that follows, which requires a parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_city_selected_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCitySelectedViewBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups share one labeled block. Any null breaks out with id naming the view that
    // was not found, and the code after the block turns id into a resource name for the error
    // message.
    missingId: {
      id = R.id.gv2;
      ScrollGridView gv2 = (ScrollGridView) rootView.findViewById(id);
      if (gv2 == null) {
        break missingId;
      }

      id = R.id.gv2_city_2nd;
      ScrollGridView gv2City2nd = (ScrollGridView) rootView.findViewById(id);
      if (gv2City2nd == null) {
        break missingId;
      }

      id = R.id.iv_back_city;
      ImageView ivBackCity = (ImageView) rootView.findViewById(id);
      if (ivBackCity == null) {
        break missingId;
      }

      id = R.id.rl_select_floor;
      RelativeLayout rlSelectFloor = (RelativeLayout) rootView.findViewById(id);
      if (rlSelectFloor == null) {
        break missingId;
      }

      id = R.id.tv_back_city;
      TextView tvBackCity = (TextView) rootView.findViewById(id);
      if (tvBackCity == null) {
        break missingId;
      }

      id = R.id.tv_more_city;
      ShapeView tvMoreCity = (ShapeView) rootView.findViewById(id);
      if (tvMoreCity == null) {
        break missingId;
      }

      id = R.id.tv_select_floor_name;
      TextView tvSelectFloorName = (TextView) rootView.findViewById(id);
      if (tvSelectFloorName == null) {
        break missingId;
      }

      // This ID comes from com.live.aurora.R, not from the app's own R class, yet it is still
      // searched for inside rootView like the others.
      id = com.live.aurora.R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Constructor arguments follow the same order as the lookups. A root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new LayoutCitySelectedViewBinding((ConstraintLayout) rootView, gv2, gv2City2nd,
          ivBackCity, rlSelectFloor, tvBackCity, tvMoreCity, tvSelectFloorName, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
