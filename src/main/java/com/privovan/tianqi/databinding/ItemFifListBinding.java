/*
 * Binds the item_fif_list layout, whose top view is a LinearLayout, to typed fields for its date,
 * week, temp and tvWeather text views and its imgWeather image. Both inflate overloads end in
 * bind. bind looks up each child by id in a fixed order and either returns a binding with every
 * field set or throws, naming the first id it could not find.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.privovan.tianqi.R;

public final class ItemFifListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final AppCompatImageView imgWeather;

  /**
   * Refers to the same LinearLayout object as rootView: bind casts the top view into this field
   * rather than searching for a child with that id.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView temp;

  @NonNull
  public final TextView tvWeather;

  @NonNull
  public final TextView week;

  private ItemFifListBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull AppCompatImageView imgWeather, @NonNull LinearLayout root, @NonNull TextView temp,
      @NonNull TextView tvWeather, @NonNull TextView week) {
    this.rootView = rootView;
    this.date = date;
    this.imgWeather = imgWeather;
    this.root = root;
    this.temp = temp;
    this.tvWeather = tvWeather;
    this.week = week;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFifListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFifListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the new root layout params suited to that parent,
    // while false holds off attaching so the branch below decides; parent must be non-null
    // whenever attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.item_fif_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFifListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.img_weather;
      AppCompatImageView imgWeather = rootView.findViewById(id);
      if (imgWeather == null) {
        break missingId;
      }

      // Assumes the inflated top view is a LinearLayout; any other type throws ClassCastException
      // here, before temp, tv_weather and week are checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.temp;
      TextView temp = rootView.findViewById(id);
      if (temp == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      TextView tvWeather = rootView.findViewById(id);
      if (tvWeather == null) {
        break missingId;
      }

      id = R.id.week;
      TextView week = rootView.findViewById(id);
      if (week == null) {
        break missingId;
      }

      return new ItemFifListBinding((LinearLayout) rootView, date, imgWeather, root, temp,
          tvWeather, week);
    }
    // id still holds the last id tried, so the message names the view that was absent, in the
    // resource-name form package:id/entry, for example ending in id/temp when only temp is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
