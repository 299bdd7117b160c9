/*
 * Binds the sixteen child views of a layout with a RelativeLayout root to typed final fields,
 * including the custom XyLunarTextView, ShapeView and HighAlertView. Callers either use inflate,
 * which creates the layout and then runs bind on its root, or call bind on a root they inflated
 * themselves. bind finds each child by ID in a fixed order and builds the instance only when all
 * sixteen exist. The first absent child ends the search with a NullPointerException naming its
 * resource, and fields never change after construction.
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

import com.live.thirdlibrary.widget.shapview.ShapeView;
import com.weather.aurora.widget.XyLunarTextView;
import com.privovan.tianqi.R;
import com.privovan.tianqi.weather.widget.HighAlertView;

public final class LayoutWeatherTopBinding implements ViewBinding {
  /**
   * The top element returned by getRoot; it is kept apart from the child fields and is never
   * looked up by ID.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cloud;

  @NonNull
  public final TextView cloudLevel;

  @NonNull
  public final RelativeLayout frame;

  @NonNull
  public final ImageView ivLeaf;

  @NonNull
  public final ImageView ivTempIcon;

  @NonNull
  public final LinearLayout llAlertContainer;

  @NonNull
  public final LinearLayout llTempContainer;

  @NonNull
  public final LinearLayout llWeatherContainer;

  @NonNull
  public final RelativeLayout rlTemp;

  @NonNull
  public final ImageView speak;

  /**
   * findViewById is generic, so the cast to XyLunarTextView happens at the assignment in bind; a
   * view of another class under R.id.temp throws ClassCastException there.
   */
  @NonNull
  public final XyLunarTextView temp;

  @NonNull
  public final TextView tvAir;

  @NonNull
  public final ShapeView typhoon;

  @NonNull
  public final HighAlertView warns;

  @NonNull
  public final TextView weather;

  @NonNull
  public final ImageView weatherIcon;

  /**
   * Private; the root and all sixteen children arrive from bind already checked for null.
   */
  private LayoutWeatherTopBinding(@NonNull RelativeLayout rootView, @NonNull TextView cloud,
      @NonNull TextView cloudLevel, @NonNull RelativeLayout frame, @NonNull ImageView ivLeaf,
      @NonNull ImageView ivTempIcon, @NonNull LinearLayout llAlertContainer,
      @NonNull LinearLayout llTempContainer, @NonNull LinearLayout llWeatherContainer,
      @NonNull RelativeLayout rlTemp, @NonNull ImageView speak, @NonNull XyLunarTextView temp,
      @NonNull TextView tvAir, @NonNull ShapeView typhoon, @NonNull HighAlertView warns,
      @NonNull TextView weather, @NonNull ImageView weatherIcon) {
    this.rootView = rootView;
    this.cloud = cloud;
    this.cloudLevel = cloudLevel;
    this.frame = frame;
    this.ivLeaf = ivLeaf;
    this.ivTempIcon = ivTempIcon;
    this.llAlertContainer = llAlertContainer;
    this.llTempContainer = llTempContainer;
    this.llWeatherContainer = llWeatherContainer;
    this.rlTemp = rlTemp;
    this.speak = speak;
    this.temp = temp;
    this.tvAir = tvAir;
    this.typhoon = typhoon;
    this.warns = warns;
    this.weather = weather;
    this.weatherIcon = weatherIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeatherTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached view with no parent and no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeatherTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would make it return the parent rather than the new layout,
    // so bind would search from the wrong view. Inflating detached keeps the new root in hand
    // while still giving it the parent's layout params.
    View root = inflater.inflate(R.layout.layout_weather_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeatherTopBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each null check breaks out of this block and skips the constructor call, and id then names
    // the first missing view. For example, if ivLeaf is absent, the search stops after cloud,
    // cloudLevel and frame were found, and the message carries the iv_leaf resource name.
    missingId: {
      id = R.id.cloud;
      TextView cloud = rootView.findViewById(id);
      if (cloud == null) {
        break missingId;
      }

      id = R.id.cloud_level;
      TextView cloudLevel = rootView.findViewById(id);
      if (cloudLevel == null) {
        break missingId;
      }

      id = R.id.frame;
      RelativeLayout frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.iv_leaf;
      ImageView ivLeaf = rootView.findViewById(id);
      if (ivLeaf == null) {
        break missingId;
      }

      id = R.id.iv_temp_icon;
      ImageView ivTempIcon = rootView.findViewById(id);
      if (ivTempIcon == null) {
        break missingId;
      }

      id = R.id.ll_alert_container;
      LinearLayout llAlertContainer = rootView.findViewById(id);
      if (llAlertContainer == null) {
        break missingId;
      }

      id = R.id.ll_temp_container;
      LinearLayout llTempContainer = rootView.findViewById(id);
      if (llTempContainer == null) {
        break missingId;
      }

      id = R.id.ll_weather_container;
      LinearLayout llWeatherContainer = rootView.findViewById(id);
      if (llWeatherContainer == null) {
        break missingId;
      }

      id = R.id.rl_temp;
      RelativeLayout rlTemp = rootView.findViewById(id);
      if (rlTemp == null) {
        break missingId;
      }

      id = R.id.speak;
      ImageView speak = rootView.findViewById(id);
      if (speak == null) {
        break missingId;
      }

      id = R.id.temp;
      XyLunarTextView temp = rootView.findViewById(id);
      if (temp == null) {
        break missingId;
      }

      id = R.id.tv_air;
      TextView tvAir = rootView.findViewById(id);
      if (tvAir == null) {
        break missingId;
      }

      id = R.id.typhoon;
      ShapeView typhoon = rootView.findViewById(id);
      if (typhoon == null) {
        break missingId;
      }

      id = R.id.warns;
      HighAlertView warns = rootView.findViewById(id);
      if (warns == null) {
        break missingId;
      }

      id = R.id.weather;
      TextView weather = rootView.findViewById(id);
      if (weather == null) {
        break missingId;
      }

      id = R.id.weather_icon;
      ImageView weatherIcon = rootView.findViewById(id);
      if (weatherIcon == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the root itself must be a RelativeLayout
      // for this cast.
      return new LayoutWeatherTopBinding((RelativeLayout) rootView, cloud, cloudLevel, frame, ivLeaf,
          ivTempIcon, llAlertContainer, llTempContainer, llWeatherContainer, rlTemp, speak, temp,
          tvAir, typhoon, warns, weather, weatherIcon);
    }
    // Runs only after a break; the exception propagates to whoever called bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
