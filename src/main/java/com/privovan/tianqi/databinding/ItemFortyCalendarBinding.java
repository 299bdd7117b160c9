/*
 * Binds the item_forty_calendar layout, whose top view is a RelativeLayout, to typed fields for
 * the imgWeather image, the itemRoot frame and the tvWt and tvYinli text views. inflate builds the
 * layout and hands it to bind, which looks up all four children by id. bind returns a binding only
 * when each lookup succeeds and otherwise throws, naming the first id it could not find.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovan.tianqi.R;

public final class ItemFortyCalendarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgWeather;

  /**
   * Unlike rootView, this is a FrameLayout child found by its own id, so it is a separate view
   * from the RelativeLayout returned by getRoot.
   */
  @NonNull
  public final FrameLayout itemRoot;

  @NonNull
  public final TextView tvWt;

  @NonNull
  public final TextView tvYinli;

  private ItemFortyCalendarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgWeather,
      @NonNull FrameLayout itemRoot, @NonNull TextView tvWt, @NonNull TextView tvYinli) {
    this.rootView = rootView;
    this.imgWeather = imgWeather;
    this.itemRoot = itemRoot;
    this.tvWt = tvWt;
    this.tvYinli = tvYinli;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFortyCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFortyCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for the root's layout params here; attaching happens in the branch below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_forty_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFortyCalendarBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.img_weather;
      ImageView imgWeather = rootView.findViewById(id);
      if (imgWeather == null) {
        break missingId;
      }

      id = R.id.item_root;
      FrameLayout itemRoot = rootView.findViewById(id);
      if (itemRoot == null) {
        break missingId;
      }

      id = R.id.tv_wt;
      TextView tvWt = rootView.findViewById(id);
      if (tvWt == null) {
        break missingId;
      }

      id = R.id.tv_yinli;
      TextView tvYinli = rootView.findViewById(id);
      if (tvYinli == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all four lookups succeed; a top view of another
      // type throws ClassCastException at this point instead of the missing-id error.
      return new ItemFortyCalendarBinding((RelativeLayout) rootView, imgWeather, itemRoot, tvWt,
          tvYinli);
    }
    // With lookups in the order img_weather, item_root, tv_wt, tv_yinli, id holds the earliest
    // absent one, for example item_root when it and tv_yinli are both missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
