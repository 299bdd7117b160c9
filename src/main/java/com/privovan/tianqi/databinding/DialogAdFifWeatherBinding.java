/*
 * Binds the dialog_ad_fif_weather layout, whose root is a RelativeLayout. It exposes shape-styled
 * containers, a close icon, a weather icon and three text views for city, temperature and weather.
 * The inflate overloads load the layout and defer to bind. bind resolves all eight children by id
 * before building the binding, so a returned binding never holds a missing view.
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
import androidx.viewbinding.ViewBinding;

import com.live.thirdlibrary.widget.shapview.ShapeLinearLayout;
import com.live.thirdlibrary.widget.shapview.ShapeRelativeLayout;
import com.privovan.tianqi.R;

public final class DialogAdFifWeatherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the shape library's ShapeRelativeLayout. findViewById infers that type, so a view
   * with this id of another class fails with ClassCastException in bind.
   */
  @NonNull
  public final ShapeRelativeLayout flImage;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivWeatherIcon;

  @NonNull
  public final ShapeLinearLayout sllView;

  @NonNull
  public final ShapeRelativeLayout srlBtPlay;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvWeather;

  private DialogAdFifWeatherBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeRelativeLayout flImage, @NonNull ImageView ivClose,
      @NonNull ImageView ivWeatherIcon, @NonNull ShapeLinearLayout sllView,
      @NonNull ShapeRelativeLayout srlBtPlay, @NonNull TextView tvCityName,
      @NonNull TextView tvTemp, @NonNull TextView tvWeather) {
    this.rootView = rootView;
    this.flImage = flImage;
    this.ivClose = ivClose;
    this.ivWeatherIcon = ivWeatherIcon;
    this.sllView = sllView;
    this.srlBtPlay = srlBtPlay;
    this.tvCityName = tvCityName;
    this.tvTemp = tvTemp;
    this.tvWeather = tvWeather;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdFifWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdFifWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root comes back. Passing true for attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ad_fif_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdFifWeatherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Eight lookups, checked in the order the fields are declared. If tv_temp and tv_weather are
    // both missing, only tv_temp is reported.
    missingId: {
      id = R.id.fl_image;
      ShapeRelativeLayout flImage = rootView.findViewById(id);
      if (flImage == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_weather_icon;
      ImageView ivWeatherIcon = rootView.findViewById(id);
      if (ivWeatherIcon == null) {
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

      id = R.id.tv_city_name;
      TextView tvCityName = rootView.findViewById(id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = rootView.findViewById(id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      TextView tvWeather = rootView.findViewById(id);
      if (tvWeather == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout fails with ClassCastException if the layout's top view
      // is of another type.
      return new DialogAdFifWeatherBinding((RelativeLayout) rootView, flImage, ivClose,
          ivWeatherIcon, sllView, srlBtPlay, tvCityName, tvTemp, tvWeather);
    }
    // id still holds the last id tried, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
