/*
 * Binds the fragment_listen_weather_voice layout, whose root is a RelativeLayout, to an object
 * whose public final fields reference its 23 required child views: images, texts, a seek bar, a
 * Lottie animation, ad and forecast views and several containers. Callers get an instance from
 * inflate, which inflates the layout and may attach it, or from bind on an existing root. bind
 * resolves the ids one by one in a fixed order. Only when every lookup succeeds does it call the
 * private constructor, so every field of an instance is non-null. Otherwise it throws, naming the
 * first id that is absent.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.live.thirdlibrary.widget.shapview.ShapeRelativeLayout;
import com.privovan.tianqi.R;
import com.privovan.tianqi.ad.widget.AdvWeatherLayout;
import com.privovan.tianqi.weather.widget.weather.BaseListWeatherFifView;

public final class FragmentListenWeatherVoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdvWeatherLayout advMaterialView;

  @NonNull
  public final BaseListWeatherFifView fifDayWeather;

  @NonNull
  public final AppCompatSeekBar horizontalSeekbar;

  @NonNull
  public final ImageView ivLeaf;

  @NonNull
  public final ImageView ivLocationTag;

  @NonNull
  public final ImageView ivVoiceLeft;

  @NonNull
  public final ImageView ivVoicePlay;

  @NonNull
  public final ImageView ivVoiceRight;

  @NonNull
  public final ImageView ivWeatherIcon;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LottieAnimationView loading;

  @NonNull
  public final ShapeRelativeLayout rlCurrentWeatherInfo;

  @NonNull
  public final ShapeRelativeLayout rlRewardBar;

  @NonNull
  public final ShapeRelativeLayout rlVoiceChange;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvAir;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvCountDownTip;

  @NonNull
  public final TextView tvTempMaxMin;

  @NonNull
  public final TextView tvWeatherPublish;

  @NonNull
  public final TextView tvWeatherStateWind;

  @NonNull
  public final TextView tvWeatherTemp;

  /**
   * Private, so bind is the only way to create an instance, and bind only reaches this after all
   * 23 lookups return a view.
   */
  private FragmentListenWeatherVoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull AdvWeatherLayout advMaterialView, @NonNull BaseListWeatherFifView fifDayWeather,
      @NonNull AppCompatSeekBar horizontalSeekbar, @NonNull ImageView ivLeaf,
      @NonNull ImageView ivLocationTag, @NonNull ImageView ivVoiceLeft,
      @NonNull ImageView ivVoicePlay, @NonNull ImageView ivVoiceRight,
      @NonNull ImageView ivWeatherIcon, @NonNull LinearLayout llLoading,
      @NonNull LottieAnimationView loading, @NonNull ShapeRelativeLayout rlCurrentWeatherInfo,
      @NonNull ShapeRelativeLayout rlRewardBar, @NonNull ShapeRelativeLayout rlVoiceChange,
      @NonNull LinearLayout titleBar, @NonNull TextView tvAir, @NonNull TextView tvCancel,
      @NonNull TextView tvCityName, @NonNull TextView tvCountDownTip, @NonNull TextView tvTempMaxMin,
      @NonNull TextView tvWeatherPublish, @NonNull TextView tvWeatherStateWind,
      @NonNull TextView tvWeatherTemp) {
    this.rootView = rootView;
    this.advMaterialView = advMaterialView;
    this.fifDayWeather = fifDayWeather;
    this.horizontalSeekbar = horizontalSeekbar;
    this.ivLeaf = ivLeaf;
    this.ivLocationTag = ivLocationTag;
    this.ivVoiceLeft = ivVoiceLeft;
    this.ivVoicePlay = ivVoicePlay;
    this.ivVoiceRight = ivVoiceRight;
    this.ivWeatherIcon = ivWeatherIcon;
    this.llLoading = llLoading;
    this.loading = loading;
    this.rlCurrentWeatherInfo = rlCurrentWeatherInfo;
    this.rlRewardBar = rlRewardBar;
    this.rlVoiceChange = rlVoiceChange;
    this.titleBar = titleBar;
    this.tvAir = tvAir;
    this.tvCancel = tvCancel;
    this.tvCityName = tvCityName;
    this.tvCountDownTip = tvCountDownTip;
    this.tvTempMaxMin = tvTempMaxMin;
    this.tvWeatherPublish = tvWeatherPublish;
    this.tvWeatherStateWind = tvWeatherStateWind;
    this.tvWeatherTemp = tvWeatherTemp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListenWeatherVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching. The root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListenWeatherVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and attaching separately means bind always receives the
    // layout's own root. With attaching on, the inflater would return the parent instead. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_listen_weather_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListenWeatherVoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.adv_material_view;
      // findViewById searches the root and its descendants. Its result is cast to the declared
      // type here, so a view with this id that is not an AdvWeatherLayout throws
      // ClassCastException instead of breaking out.
      AdvWeatherLayout advMaterialView = rootView.findViewById(id);
      if (advMaterialView == null) {
        break missingId;
      }

      // Lookups run in this fixed order. If both fif_day_weather and iv_leaf are absent, the break
      // happens here and only fif_day_weather is named in the error.
      id = R.id.fif_day_weather;
      BaseListWeatherFifView fifDayWeather = rootView.findViewById(id);
      if (fifDayWeather == null) {
        break missingId;
      }

      id = R.id.horizontal_seekbar;
      AppCompatSeekBar horizontalSeekbar = rootView.findViewById(id);
      if (horizontalSeekbar == null) {
        break missingId;
      }

      id = R.id.iv_leaf;
      ImageView ivLeaf = rootView.findViewById(id);
      if (ivLeaf == null) {
        break missingId;
      }

      id = R.id.iv_location_tag;
      ImageView ivLocationTag = rootView.findViewById(id);
      if (ivLocationTag == null) {
        break missingId;
      }

      id = R.id.iv_voice_left;
      ImageView ivVoiceLeft = rootView.findViewById(id);
      if (ivVoiceLeft == null) {
        break missingId;
      }

      id = R.id.iv_voice_play;
      ImageView ivVoicePlay = rootView.findViewById(id);
      if (ivVoicePlay == null) {
        break missingId;
      }

      id = R.id.iv_voice_right;
      ImageView ivVoiceRight = rootView.findViewById(id);
      if (ivVoiceRight == null) {
        break missingId;
      }

      id = R.id.iv_weather_icon;
      ImageView ivWeatherIcon = rootView.findViewById(id);
      if (ivWeatherIcon == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = rootView.findViewById(id);
      if (llLoading == null) {
        break missingId;
      }

      // loading and ll_loading are separate ids and both are required. Finding one does not
      // satisfy the other.
      id = R.id.loading;
      LottieAnimationView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rl_current_weather_info;
      ShapeRelativeLayout rlCurrentWeatherInfo = rootView.findViewById(id);
      if (rlCurrentWeatherInfo == null) {
        break missingId;
      }

      id = R.id.rl_reward_bar;
      ShapeRelativeLayout rlRewardBar = rootView.findViewById(id);
      if (rlRewardBar == null) {
        break missingId;
      }

      id = R.id.rl_voice_change;
      ShapeRelativeLayout rlVoiceChange = rootView.findViewById(id);
      if (rlVoiceChange == null) {
        break missingId;
      }

      // If the layout holds more than one view with the same id, only the one findViewById returns
      // is bound. The others stay reachable only through the view tree.
      id = R.id.title_bar;
      LinearLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_air;
      TextView tvAir = rootView.findViewById(id);
      if (tvAir == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_city_name;
      TextView tvCityName = rootView.findViewById(id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tv_count_down_tip;
      TextView tvCountDownTip = rootView.findViewById(id);
      if (tvCountDownTip == null) {
        break missingId;
      }

      id = R.id.tv_temp_max_min;
      TextView tvTempMaxMin = rootView.findViewById(id);
      if (tvTempMaxMin == null) {
        break missingId;
      }

      id = R.id.tv_weather_publish;
      TextView tvWeatherPublish = rootView.findViewById(id);
      if (tvWeatherPublish == null) {
        break missingId;
      }

      id = R.id.tv_weather_state_wind;
      TextView tvWeatherStateWind = rootView.findViewById(id);
      if (tvWeatherStateWind == null) {
        break missingId;
      }

      id = R.id.tv_weather_temp;
      TextView tvWeatherTemp = rootView.findViewById(id);
      if (tvWeatherTemp == null) {
        break missingId;
      }

      // Reached only when no break occurred. The root must actually be a RelativeLayout, or this
      // cast throws ClassCastException.
      return new FragmentListenWeatherVoiceBinding((RelativeLayout) rootView, advMaterialView,
          fifDayWeather, horizontalSeekbar, ivLeaf, ivLocationTag, ivVoiceLeft, ivVoicePlay,
          ivVoiceRight, ivWeatherIcon, llLoading, loading, rlCurrentWeatherInfo, rlRewardBar,
          rlVoiceChange, titleBar, tvAir, tvCancel, tvCityName, tvCountDownTip, tvTempMaxMin,
          tvWeatherPublish, tvWeatherStateWind, tvWeatherTemp);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null.
    // getResourceName gives a string of the form package:id/entry, e.g. "<package>:id/tv_cancel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
