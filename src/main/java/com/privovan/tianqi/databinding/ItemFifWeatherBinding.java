/*
 * Holds typed references to the item_fif_weather layout: date and time text views and a tag image,
 * under a LinearLayout top view that is also exposed as llBg. The inflate overloads build that
 * layout and hand it to bind. bind finds the children by id and throws on the first one that is
 * absent.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovan.tianqi.R;

public final class ItemFifWeatherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  /**
   * Same object as rootView; bind casts the root into this field instead of finding a child by id.
   */
  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final ImageView tag;

  @NonNull
  public final TextView time;

  private ItemFifWeatherBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull LinearLayout llBg, @NonNull ImageView tag, @NonNull TextView time) {
    this.rootView = rootView;
    this.date = date;
    this.llBg = llBg;
    this.tag = tag;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFifWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFifWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for its layout params and never attached here; attaching is
    // left to the addView branch, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_fif_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFifWeatherBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      // A top view that is not a LinearLayout fails here with ClassCastException, after date has
      // been found but before tag and time are checked.
      LinearLayout llBg = (LinearLayout) rootView;

      id = R.id.tag;
      ImageView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      return new ItemFifWeatherBinding((LinearLayout) rootView, date, llBg, tag, time);
    }
    // The lookups run in the order date, tag, time, so when tag is absent id holds the tag id and
    // the message ends in id/tag even if time is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
