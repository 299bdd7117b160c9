/*
 * Holds typed references to the 37 child views of the fragment_weather_play layout plus its root,
 * so callers reach them without repeated lookups. Callers obtain an instance from bind, either
 * directly on an existing tree or through the inflate overloads, which inflate the layout and then
 * pass its root to bind. bind checks each child ID in a fixed order and throws as soon as one is
 * absent, so every field of a returned binding is non-null. The root must be a RelativeLayout, and
 * getRoot returns that same object. The views are stored as found and the binding keeps no other
 * state, so it does not copy their content.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.weather.aurora.widget.XyLunarTextView;
import com.privovan.tianqi.R;

/**
 * Fields are final and set once by the private constructor; the binding is tied to the single tree
 * it was built from and has to be rebuilt if the layout is inflated again.
 */
public final class FragmentWeatherPlayBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows ViewBinding's View return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flSpeakContainer;

  @NonNull
  public final FrameLayout flTemp;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCollect;

  /**
   * Typed as LottieAnimationView rather than ImageView, so the element with this ID in the layout
   * must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final LottieAnimationView ivContentBg;

  @NonNull
  public final ImageView ivLeaf;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivWeatherIcon;

  @NonNull
  public final ImageView ivWeatherIcon2;

  @NonNull
  public final LinearLayout llAir;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llLoadError;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llTemp;

  @NonNull
  public final LinearLayout llTemp2;

  @NonNull
  public final LinearLayout llWeather;

  /**
   * Also a LottieAnimationView, like ivContentBg; both lookups in bind fail with
   * ClassCastException if the layout element is a different view class.
   */
  @NonNull
  public final LottieAnimationView loading;

  @NonNull
  public final TextView position;

  @NonNull
  public final RecyclerView recycleviewSpeak;

  @NonNull
  public final RelativeLayout rlBottomTitle;

  @NonNull
  public final RelativeLayout rlContentLayout;

  @NonNull
  public final RelativeLayout rlRightContent;

  @NonNull
  public final RelativeLayout rlWeather;

  /**
   * temp and temp2 have different declared types, XyLunarTextView and TextView, so the two IDs
   * cannot simply be swapped in the layout without bind failing on the cast.
   */
  @NonNull
  public final XyLunarTextView temp;

  @NonNull
  public final TextView temp2;

  @NonNull
  public final TextView tvAir;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvPlayerDesc;

  @NonNull
  public final TextView tvPlayerName;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvWeather;

  @NonNull
  public final TextView tvWind;

  /**
   * Declared as plain View, so any view class carrying this ID is accepted; only its absence makes
   * bind fail.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private so that only bind creates instances, after every argument has passed its null check;
   * the arguments are assigned one to one onto the public fields of the same names.
   */
  private FragmentWeatherPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flSpeakContainer, @NonNull FrameLayout flTemp, @NonNull ImageView ivBg,
      @NonNull ImageView ivCollect, @NonNull LottieAnimationView ivContentBg,
      @NonNull ImageView ivLeaf, @NonNull ImageView ivLike, @NonNull ImageView ivPause,
      @NonNull ImageView ivWeatherIcon, @NonNull ImageView ivWeatherIcon2,
      @NonNull LinearLayout llAir, @NonNull LinearLayout llCollect, @NonNull LinearLayout llLike,
      @NonNull LinearLayout llLoadError, @NonNull LinearLayout llLoading,
      @NonNull LinearLayout llTemp, @NonNull LinearLayout llTemp2,
      @NonNull LinearLayout llWeather, @NonNull LottieAnimationView loading,
      @NonNull TextView position, @NonNull RecyclerView recycleviewSpeak,
      @NonNull RelativeLayout rlBottomTitle, @NonNull RelativeLayout rlContentLayout,
      @NonNull RelativeLayout rlRightContent, @NonNull RelativeLayout rlWeather,
      @NonNull XyLunarTextView temp, @NonNull TextView temp2, @NonNull TextView tvAir,
      @NonNull TextView tvCollect, @NonNull TextView tvLike, @NonNull TextView tvPlayerDesc,
      @NonNull TextView tvPlayerName, @NonNull TextView tvPublishTime, @NonNull TextView tvRetry,
      @NonNull TextView tvWeather, @NonNull TextView tvWind, @NonNull View viewLine) {
    this.rootView = rootView;
    this.flSpeakContainer = flSpeakContainer;
    this.flTemp = flTemp;
    this.ivBg = ivBg;
    this.ivCollect = ivCollect;
    this.ivContentBg = ivContentBg;
    this.ivLeaf = ivLeaf;
    this.ivLike = ivLike;
    this.ivPause = ivPause;
    this.ivWeatherIcon = ivWeatherIcon;
    this.ivWeatherIcon2 = ivWeatherIcon2;
    this.llAir = llAir;
    this.llCollect = llCollect;
    this.llLike = llLike;
    this.llLoadError = llLoadError;
    this.llLoading = llLoading;
    this.llTemp = llTemp;
    this.llTemp2 = llTemp2;
    this.llWeather = llWeather;
    this.loading = loading;
    this.position = position;
    this.recycleviewSpeak = recycleviewSpeak;
    this.rlBottomTitle = rlBottomTitle;
    this.rlContentLayout = rlContentLayout;
    this.rlRightContent = rlRightContent;
    this.rlWeather = rlWeather;
    this.temp = temp;
    this.temp2 = temp2;
    this.tvAir = tvAir;
    this.tvCollect = tvCollect;
    this.tvLike = tvLike;
    this.tvPlayerDesc = tvPlayerDesc;
    this.tvPlayerName = tvPlayerName;
    this.tvPublishTime = tvPublishTime;
    this.tvRetry = tvRetry;
    this.tvWeather = tvWeather;
    this.tvWind = tvWind;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against a
   * container; the caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentWeatherPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because with true the inflater would
    // return the parent instead of the layout's root, and bind needs the root; the parent still
    // supplies LayoutParams for it.
    View root = inflater.inflate(R.layout.fragment_weather_play, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, since addView is
    // called on it with no null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated tree that contains the expected IDs; findViewById searches the
   * whole subtree below rootView, so the views may be nested at any depth.
   */
  @NonNull
  public static FragmentWeatherPlayBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // The labelled block gives every failed lookup a single exit: break leaves id set to the ID
    // that was not found, and only a run with no break reaches the return at the end of the block.
    missingId: {
      id = R.id.fl_speak_container;
      // findViewById is generic, and its result is cast to the local's declared type; a view with
      // the right ID but an incompatible class therefore throws ClassCastException at this
      // assignment instead of reaching the missing-view exception.
      FrameLayout flSpeakContainer = rootView.findViewById(id);
      if (flSpeakContainer == null) {
        break missingId;
      }

      id = R.id.fl_temp;
      FrameLayout flTemp = rootView.findViewById(id);
      if (flTemp == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_content_bg;
      LottieAnimationView ivContentBg = rootView.findViewById(id);
      if (ivContentBg == null) {
        break missingId;
      }

      id = R.id.iv_leaf;
      ImageView ivLeaf = rootView.findViewById(id);
      if (ivLeaf == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      ImageView ivPause = rootView.findViewById(id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.iv_weather_icon;
      ImageView ivWeatherIcon = rootView.findViewById(id);
      if (ivWeatherIcon == null) {
        break missingId;
      }

      id = R.id.iv_weather_icon2;
      ImageView ivWeatherIcon2 = rootView.findViewById(id);
      if (ivWeatherIcon2 == null) {
        break missingId;
      }

      id = R.id.ll_air;
      LinearLayout llAir = rootView.findViewById(id);
      if (llAir == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      LinearLayout llCollect = rootView.findViewById(id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = rootView.findViewById(id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_load_error;
      LinearLayout llLoadError = rootView.findViewById(id);
      if (llLoadError == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = rootView.findViewById(id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.ll_temp;
      LinearLayout llTemp = rootView.findViewById(id);
      if (llTemp == null) {
        break missingId;
      }

      id = R.id.ll_temp2;
      LinearLayout llTemp2 = rootView.findViewById(id);
      if (llTemp2 == null) {
        break missingId;
      }

      id = R.id.ll_weather;
      LinearLayout llWeather = rootView.findViewById(id);
      if (llWeather == null) {
        break missingId;
      }

      // Lookups follow the order of the constructor's parameters, so when several views are absent
      // only the one earliest in this sequence is named in the error.
      id = R.id.loading;
      LottieAnimationView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }

      id = R.id.recycleview_speak;
      RecyclerView recycleviewSpeak = rootView.findViewById(id);
      if (recycleviewSpeak == null) {
        break missingId;
      }

      id = R.id.rl_bottom_title;
      RelativeLayout rlBottomTitle = rootView.findViewById(id);
      if (rlBottomTitle == null) {
        break missingId;
      }

      id = R.id.rl_content_layout;
      RelativeLayout rlContentLayout = rootView.findViewById(id);
      if (rlContentLayout == null) {
        break missingId;
      }

      id = R.id.rl_right_content;
      RelativeLayout rlRightContent = rootView.findViewById(id);
      if (rlRightContent == null) {
        break missingId;
      }

      id = R.id.rl_weather;
      RelativeLayout rlWeather = rootView.findViewById(id);
      if (rlWeather == null) {
        break missingId;
      }

      id = R.id.temp;
      XyLunarTextView temp = rootView.findViewById(id);
      if (temp == null) {
        break missingId;
      }

      id = R.id.temp2;
      TextView temp2 = rootView.findViewById(id);
      if (temp2 == null) {
        break missingId;
      }

      id = R.id.tv_air;
      TextView tvAir = rootView.findViewById(id);
      if (tvAir == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = rootView.findViewById(id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_player_desc;
      TextView tvPlayerDesc = rootView.findViewById(id);
      if (tvPlayerDesc == null) {
        break missingId;
      }

      id = R.id.tv_player_name;
      TextView tvPlayerName = rootView.findViewById(id);
      if (tvPlayerName == null) {
        break missingId;
      }

      id = R.id.tv_publish_time;
      TextView tvPublishTime = rootView.findViewById(id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = rootView.findViewById(id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      TextView tvWeather = rootView.findViewById(id);
      if (tvWeather == null) {
        break missingId;
      }

      id = R.id.tv_wind;
      TextView tvWind = rootView.findViewById(id);
      if (tvWind == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; with any other root
      // type this throws ClassCastException even though all 37 children were found.
      return new FragmentWeatherPlayBinding((RelativeLayout) rootView, flSpeakContainer, flTemp,
          ivBg, ivCollect, ivContentBg, ivLeaf, ivLike, ivPause, ivWeatherIcon, ivWeatherIcon2,
          llAir, llCollect, llLike, llLoadError, llLoading, llTemp, llTemp2, llWeather, loading,
          position, recycleviewSpeak, rlBottomTitle, rlContentLayout, rlRightContent, rlWeather,
          temp, temp2, tvAir, tvCollect, tvLike, tvPlayerDesc, tvPlayerName, tvPublishTime, tvRetry,
          tvWeather, tvWind, viewLine);
    }
    // Only reached after a break. For example, if tv_retry is the first missing view, id still
    // equals R.id.tv_retry, getResourceName gives its package:type/entry name, and the exception
    // message is the fixed prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
