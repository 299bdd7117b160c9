/*
 * Gives typed, non-null access to the dialog_weather_reminder_view layout under a ConstraintLayout
 * root: close, location and weather-icon images, and texts for tv_ari, the location name,
 * temperature, title, weather and wind speed. The inflate methods lead to bind, which checks nine
 * ids in a fixed order and builds the object only after all nine are found.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privovan.tianqi.R;

public final class DialogWeatherReminderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final ImageView imLocation;

  @NonNull
  public final ImageView imWeatherIcon;

  @NonNull
  public final TextView tvAri;

  @NonNull
  public final TextView tvLocationName;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeather;

  @NonNull
  public final TextView tvWindSpeed;

  private DialogWeatherReminderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imClose, @NonNull ImageView imLocation, @NonNull ImageView imWeatherIcon,
      @NonNull TextView tvAri, @NonNull TextView tvLocationName, @NonNull TextView tvTemp,
      @NonNull TextView tvTitle, @NonNull TextView tvWeather, @NonNull TextView tvWindSpeed) {
    this.rootView = rootView;
    this.imClose = imClose;
    this.imLocation = imLocation;
    this.imWeatherIcon = imWeatherIcon;
    this.tvAri = tvAri;
    this.tvLocationName = tvLocationName;
    this.tvTemp = tvTemp;
    this.tvTitle = tvTitle;
    this.tvWeather = tvWeather;
    this.tvWindSpeed = tvWindSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeatherReminderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it carries no parent-derived layout params and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeatherReminderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so the returned binding always wraps the layout
    // root. With attachToParent true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.dialog_weather_reminder_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeatherReminderViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when the block is left early it still holds the id that
    // found nothing; later ids are never tried.
    missingId: {
      id = R.id.im_close;
      ImageView imClose = (ImageView) rootView.findViewById(id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.im_location;
      ImageView imLocation = (ImageView) rootView.findViewById(id);
      if (imLocation == null) {
        break missingId;
      }

      id = R.id.im_weather_icon;
      ImageView imWeatherIcon = (ImageView) rootView.findViewById(id);
      if (imWeatherIcon == null) {
        break missingId;
      }

      id = R.id.tv_ari;
      TextView tvAri = (TextView) rootView.findViewById(id);
      if (tvAri == null) {
        break missingId;
      }

      id = R.id.tv_location_name;
      TextView tvLocationName = (TextView) rootView.findViewById(id);
      if (tvLocationName == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = (TextView) rootView.findViewById(id);
      if (tvTemp == null) {
        break missingId;
      }

      // Unlike the other eight ids, the title id is taken from the com.live.aurora R class.
      id = com.live.aurora.R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      TextView tvWeather = (TextView) rootView.findViewById(id);
      if (tvWeather == null) {
        break missingId;
      }

      id = R.id.tv_wind_speed;
      TextView tvWindSpeed = (TextView) rootView.findViewById(id);
      if (tvWindSpeed == null) {
        break missingId;
      }

      // Every argument here has passed its null check, which keeps the NonNull annotations on the
      // fields true.
      return new DialogWeatherReminderViewBinding((ConstraintLayout) rootView, imClose, imLocation,
          imWeatherIcon, tvAri, tvLocationName, tvTemp, tvTitle, tvWeather, tvWindSpeed);
    }
    // The message carries the full resource name of the failing id, of the form package:id/entry.
    // For example, it ends in id/tv_wind_speed when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
