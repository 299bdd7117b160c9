/*
 * Binds the dialog_ad_forty_weather layout, whose root is a RelativeLayout. It exposes twelve
 * child views: two images, a close icon, a LinearLayout, two shape-styled containers, four text
 * views and two RelativeLayouts. Both inflate overloads load the layout and pass its root to bind.
 * bind looks up each child by id in a fixed order and builds the binding only when every lookup
 * succeeds; otherwise it throws an exception that names the first id it could not find.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.thirdlibrary.widget.shapview.ShapeLinearLayout;
import com.live.thirdlibrary.widget.shapview.ShapeRelativeLayout;
import com.privovan.tianqi.R;

public final class DialogAdFortyWeatherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView im01;

  @NonNull
  public final ImageView im02;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llTempRain;

  @NonNull
  public final ShapeLinearLayout sllView;

  @NonNull
  public final ShapeRelativeLayout srlBtPlay;

  @NonNull
  public final TextView tvForty1;

  @NonNull
  public final TextView tvForty2;

  @NonNull
  public final TextView tvFortyRain;

  @NonNull
  public final TextView tvFortyTemp;

  /**
   * viewRain and viewTemp are RelativeLayouts inside the tree, unlike the root, which is reached
   * only through getRoot.
   */
  @NonNull
  public final RelativeLayout viewRain;

  @NonNull
  public final RelativeLayout viewTemp;

  private DialogAdFortyWeatherBinding(@NonNull RelativeLayout rootView, @NonNull ImageView im01,
      @NonNull ImageView im02, @NonNull ImageView ivClose, @NonNull LinearLayout llTempRain,
      @NonNull ShapeLinearLayout sllView, @NonNull ShapeRelativeLayout srlBtPlay,
      @NonNull TextView tvForty1, @NonNull TextView tvForty2, @NonNull TextView tvFortyRain,
      @NonNull TextView tvFortyTemp, @NonNull RelativeLayout viewRain,
      @NonNull RelativeLayout viewTemp) {
    this.rootView = rootView;
    this.im01 = im01;
    this.im02 = im02;
    this.ivClose = ivClose;
    this.llTempRain = llTempRain;
    this.sllView = sllView;
    this.srlBtPlay = srlBtPlay;
    this.tvForty1 = tvForty1;
    this.tvForty2 = tvForty2;
    this.tvFortyRain = tvFortyRain;
    this.tvFortyTemp = tvFortyTemp;
    this.viewRain = viewRain;
    this.viewTemp = viewTemp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdFortyWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdFortyWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so the value returned is always the layout root. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_ad_forty_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdFortyWeatherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Twelve lookups run in declaration order. For example, if ll_temp_rain and view_temp are both
    // absent, the exception names ll_temp_rain, because the block is left at the first null.
    missingId: {
      id = R.id.im01;
      // findViewById is generic over View, so the assignment casts to the field type. A view with
      // this id of another class throws ClassCastException instead of reaching the null check.
      ImageView im01 = rootView.findViewById(id);
      if (im01 == null) {
        break missingId;
      }

      id = R.id.im02;
      ImageView im02 = rootView.findViewById(id);
      if (im02 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_temp_rain;
      LinearLayout llTempRain = rootView.findViewById(id);
      if (llTempRain == null) {
        break missingId;
      }

      id = R.id.sll_view;
      ShapeLinearLayout sllView = rootView.findViewById(id);
      if (sllView == null) {
        break missingId;
      }

      id = R.id.srl_bt_play;
      ShapeRelativeLayout srlBtPlay = rootView.findViewById(id);
      if (srlBtPlay == null) {
        break missingId;
      }

      id = R.id.tv_forty_1;
      TextView tvForty1 = rootView.findViewById(id);
      if (tvForty1 == null) {
        break missingId;
      }

      id = R.id.tv_forty_2;
      TextView tvForty2 = rootView.findViewById(id);
      if (tvForty2 == null) {
        break missingId;
      }

      id = R.id.tv_forty_rain;
      TextView tvFortyRain = rootView.findViewById(id);
      if (tvFortyRain == null) {
        break missingId;
      }

      id = R.id.tv_forty_temp;
      TextView tvFortyTemp = rootView.findViewById(id);
      if (tvFortyTemp == null) {
        break missingId;
      }

      id = R.id.view_rain;
      RelativeLayout viewRain = rootView.findViewById(id);
      if (viewRain == null) {
        break missingId;
      }

      id = R.id.view_temp;
      RelativeLayout viewTemp = rootView.findViewById(id);
      if (viewTemp == null) {
        break missingId;
      }

      // Only reached after all twelve children were found. The root cast can still throw if the
      // top view is not a RelativeLayout.
      return new DialogAdFortyWeatherBinding((RelativeLayout) rootView, im01, im02, ivClose,
          llTempRain, sllView, srlBtPlay, tvForty1, tvForty2, tvFortyRain, tvFortyTemp, viewRain,
          viewTemp);
    }
    // id holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
