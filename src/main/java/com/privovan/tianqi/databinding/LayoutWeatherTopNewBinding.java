/*
 * Binds a layout with a RelativeLayout root to twenty-three typed child fields, whose IDs mostly
 * pair today and tomorrow variants of icons, containers, Lottie animations and text views, plus a
 * divider and a HighAlertView. inflate creates the layout and passes its root to bind. bind looks
 * up each child by ID in field order and either returns a fully populated instance or throws,
 * naming the first missing ID. Nothing is kept beyond the view references, which are final and
 * non-null once built.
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

import com.airbnb.lottie.LottieAnimationView;
import com.weather.aurora.widget.XyLunarTextView;
import com.privovan.tianqi.R;
import com.privovan.tianqi.weather.widget.HighAlertView;

public final class LayoutWeatherTopNewBinding implements ViewBinding {
  /**
   * Root of the hierarchy, distinct from every child field; bind receives it directly and never
   * searches for it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTodayDefault;

  @NonNull
  public final ImageView ivTodayWeatherIcon;

  @NonNull
  public final ImageView ivTomorrowDefault;

  @NonNull
  public final ImageView ivTomorrowWeatherIcon;

  @NonNull
  public final LinearLayout llTodayRight;

  @NonNull
  public final LinearLayout llTodaySpeak;

  @NonNull
  public final LinearLayout llTomorrowRight;

  @NonNull
  public final LinearLayout llTomorrowSpeak;

  @NonNull
  public final LottieAnimationView lottieSpeakToday;

  @NonNull
  public final LottieAnimationView lottieSpeakTomorrow;

  /**
   * The layout must declare this ID as a LinearLayout or a subclass; otherwise the implicit cast
   * at its assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlTodayWeather;

  @NonNull
  public final LinearLayout rlTomorrowWeather;

  @NonNull
  public final TextView tvAirToday;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvCurrentTemp;

  @NonNull
  public final XyLunarTextView tvTodayTemp;

  @NonNull
  public final TextView tvTodayTime;

  @NonNull
  public final TextView tvTodayWeather;

  @NonNull
  public final XyLunarTextView tvTomorrowTemp;

  @NonNull
  public final TextView tvTomorrowTime;

  @NonNull
  public final TextView tvTomorrowWeather;

  /**
   * Typed as plain View, so any view class under this ID satisfies the lookup; only its absence
   * fails bind.
   */
  @NonNull
  public final View viewDivider;

  /**
   * IDs are resolved only within this root, so other layouts using the same ID do not affect this
   * lookup.
   */
  @NonNull
  public final HighAlertView warns;

  /**
   * Private; bind passes the root and then the children in field-declaration order, and each is
   * stored in the matching field with no further checks.
   */
  private LayoutWeatherTopNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTodayDefault, @NonNull ImageView ivTodayWeatherIcon,
      @NonNull ImageView ivTomorrowDefault, @NonNull ImageView ivTomorrowWeatherIcon,
      @NonNull LinearLayout llTodayRight, @NonNull LinearLayout llTodaySpeak,
      @NonNull LinearLayout llTomorrowRight, @NonNull LinearLayout llTomorrowSpeak,
      @NonNull LottieAnimationView lottieSpeakToday,
      @NonNull LottieAnimationView lottieSpeakTomorrow, @NonNull LinearLayout rlTodayWeather,
      @NonNull LinearLayout rlTomorrowWeather, @NonNull TextView tvAirToday,
      @NonNull TextView tvCurrent, @NonNull TextView tvCurrentTemp,
      @NonNull XyLunarTextView tvTodayTemp, @NonNull TextView tvTodayTime,
      @NonNull TextView tvTodayWeather, @NonNull XyLunarTextView tvTomorrowTemp,
      @NonNull TextView tvTomorrowTime, @NonNull TextView tvTomorrowWeather,
      @NonNull View viewDivider, @NonNull HighAlertView warns) {
    this.rootView = rootView;
    this.ivTodayDefault = ivTodayDefault;
    this.ivTodayWeatherIcon = ivTodayWeatherIcon;
    this.ivTomorrowDefault = ivTomorrowDefault;
    this.ivTomorrowWeatherIcon = ivTomorrowWeatherIcon;
    this.llTodayRight = llTodayRight;
    this.llTodaySpeak = llTodaySpeak;
    this.llTomorrowRight = llTomorrowRight;
    this.llTomorrowSpeak = llTomorrowSpeak;
    this.lottieSpeakToday = lottieSpeakToday;
    this.lottieSpeakTomorrow = lottieSpeakTomorrow;
    this.rlTodayWeather = rlTodayWeather;
    this.rlTomorrowWeather = rlTomorrowWeather;
    this.tvAirToday = tvAirToday;
    this.tvCurrent = tvCurrent;
    this.tvCurrentTemp = tvCurrentTemp;
    this.tvTodayTemp = tvTodayTemp;
    this.tvTodayTime = tvTodayTime;
    this.tvTodayWeather = tvTodayWeather;
    this.tvTomorrowTemp = tvTomorrowTemp;
    this.tvTomorrowTime = tvTomorrowTime;
    this.tvTomorrowWeather = tvTomorrowWeather;
    this.viewDivider = viewDivider;
    this.warns = warns;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The covariant return type lets callers use the root as a RelativeLayout without casting.
    return rootView;
  }

  @NonNull
  public static LayoutWeatherTopNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the caller must place the returned
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeatherTopNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If the inflater attached the view, it would return the parent, and bind would search from
    // it. Inflating detached and adding afterwards keeps the new root for bind. attachToParent as
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_weather_top_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeatherTopNewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // On any break, control skips the return and id holds the failing ID. For example, if
    // lottie_speak_tomorrow is absent, the nine earlier lookups succeed, the tenth breaks, and the
    // message names that resource.
    missingId: {
      id = R.id.iv_today_default;
      ImageView ivTodayDefault = rootView.findViewById(id);
      if (ivTodayDefault == null) {
        break missingId;
      }

      id = R.id.iv_today_weather_icon;
      ImageView ivTodayWeatherIcon = rootView.findViewById(id);
      if (ivTodayWeatherIcon == null) {
        break missingId;
      }

      id = R.id.iv_tomorrow_default;
      ImageView ivTomorrowDefault = rootView.findViewById(id);
      if (ivTomorrowDefault == null) {
        break missingId;
      }

      id = R.id.iv_tomorrow_weather_icon;
      ImageView ivTomorrowWeatherIcon = rootView.findViewById(id);
      if (ivTomorrowWeatherIcon == null) {
        break missingId;
      }

      id = R.id.ll_today_right;
      LinearLayout llTodayRight = rootView.findViewById(id);
      if (llTodayRight == null) {
        break missingId;
      }

      id = R.id.ll_today_speak;
      LinearLayout llTodaySpeak = rootView.findViewById(id);
      if (llTodaySpeak == null) {
        break missingId;
      }

      id = R.id.ll_tomorrow_right;
      LinearLayout llTomorrowRight = rootView.findViewById(id);
      if (llTomorrowRight == null) {
        break missingId;
      }

      id = R.id.ll_tomorrow_speak;
      LinearLayout llTomorrowSpeak = rootView.findViewById(id);
      if (llTomorrowSpeak == null) {
        break missingId;
      }

      id = R.id.lottie_speak_today;
      LottieAnimationView lottieSpeakToday = rootView.findViewById(id);
      if (lottieSpeakToday == null) {
        break missingId;
      }

      id = R.id.lottie_speak_tomorrow;
      LottieAnimationView lottieSpeakTomorrow = rootView.findViewById(id);
      if (lottieSpeakTomorrow == null) {
        break missingId;
      }

      id = R.id.rl_today_weather;
      LinearLayout rlTodayWeather = rootView.findViewById(id);
      if (rlTodayWeather == null) {
        break missingId;
      }

      id = R.id.rl_tomorrow_weather;
      LinearLayout rlTomorrowWeather = rootView.findViewById(id);
      if (rlTomorrowWeather == null) {
        break missingId;
      }

      id = R.id.tv_air_today;
      TextView tvAirToday = rootView.findViewById(id);
      if (tvAirToday == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView tvCurrent = rootView.findViewById(id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_current_temp;
      TextView tvCurrentTemp = rootView.findViewById(id);
      if (tvCurrentTemp == null) {
        break missingId;
      }

      id = R.id.tv_today_temp;
      // As with the other XyLunarTextView field, the generic findViewById casts here, so a plain
      // TextView under this ID fails with ClassCastException, not the missing-view error.
      XyLunarTextView tvTodayTemp = rootView.findViewById(id);
      if (tvTodayTemp == null) {
        break missingId;
      }

      id = R.id.tv_today_time;
      TextView tvTodayTime = rootView.findViewById(id);
      if (tvTodayTime == null) {
        break missingId;
      }

      id = R.id.tv_today_weather;
      TextView tvTodayWeather = rootView.findViewById(id);
      if (tvTodayWeather == null) {
        break missingId;
      }

      id = R.id.tv_tomorrow_temp;
      XyLunarTextView tvTomorrowTemp = rootView.findViewById(id);
      if (tvTomorrowTemp == null) {
        break missingId;
      }

      id = R.id.tv_tomorrow_time;
      TextView tvTomorrowTime = rootView.findViewById(id);
      if (tvTomorrowTime == null) {
        break missingId;
      }

      id = R.id.tv_tomorrow_weather;
      TextView tvTomorrowWeather = rootView.findViewById(id);
      if (tvTomorrowWeather == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // Accepts whatever view carries this ID, because no narrower type is required.
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.warns;
      HighAlertView warns = rootView.findViewById(id);
      if (warns == null) {
        break missingId;
      }

      // Reached only when all twenty-three children were found; the cast also requires the root to
      // be a RelativeLayout.
      return new LayoutWeatherTopNewBinding((RelativeLayout) rootView, ivTodayDefault,
          ivTodayWeatherIcon, ivTomorrowDefault, ivTomorrowWeatherIcon, llTodayRight, llTodaySpeak,
          llTomorrowRight, llTomorrowSpeak, lottieSpeakToday, lottieSpeakTomorrow, rlTodayWeather,
          rlTomorrowWeather, tvAirToday, tvCurrent, tvCurrentTemp, tvTodayTemp, tvTodayTime,
          tvTodayWeather, tvTomorrowTemp, tvTomorrowTime, tvTomorrowWeather, viewDivider, warns);
    }
    // getResourceName expands the last assigned id into its full resource name, and the resulting
    // NullPointerException reaches the caller of bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
