/*
 * Holds direct references to the views of the forty-day info bar so callers avoid repeated
 * lookups. A caller gets an instance from inflate, which builds the layout and passes its root to
 * bind, or calls bind on a view that already holds this layout. bind looks up each child by id in
 * a fixed order and stops at the first one it cannot find, so an instance exists only when every
 * view was found. The fields are final and do not change after construction.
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

import com.privovan.tianqi.R;

/**
 * Binding for R.layout.layout_forty_info_bar, the compact bar the forty-day page shows once its
 * top has scrolled away. rlInfoTopBar is the root itself (an include may rename its id).
 */
public final class LayoutFortyInfoBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView infoTemp;

  @NonNull
  public final ImageView ivInfoLocation;

  @NonNull
  public final ImageView ivInfoWeather;

  @NonNull
  public final LinearLayout llInfoBack;

  @NonNull
  public final RelativeLayout rlInfoTopBar;

  @NonNull
  public final TextView tvInfoCity;

  private LayoutFortyInfoBarBinding(@NonNull RelativeLayout rootView, @NonNull TextView infoTemp,
      @NonNull ImageView ivInfoLocation, @NonNull ImageView ivInfoWeather,
      @NonNull LinearLayout llInfoBack, @NonNull RelativeLayout rlInfoTopBar,
      @NonNull TextView tvInfoCity) {
    this.rootView = rootView;
    this.infoTemp = infoTemp;
    this.ivInfoLocation = ivInfoLocation;
    this.ivInfoWeather = ivInfoWeather;
    this.llInfoBack = llInfoBack;
    this.rlInfoTopBar = rlInfoTopBar;
    this.tvInfoCity = tvInfoCity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFortyInfoBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated view itself rather than the
    // parent, while parent is still used to build layout params. When attachToParent is true,
    // parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_forty_info_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFortyInfoBarBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break out of this block leaves id naming the
    // view that was not found.
    missingId: {
      id = R.id.info_temp;
      TextView infoTemp = rootView.findViewById(id);
      if (infoTemp == null) {
        break missingId;
      }

      id = R.id.iv_info_location;
      ImageView ivInfoLocation = rootView.findViewById(id);
      if (ivInfoLocation == null) {
        break missingId;
      }

      id = R.id.iv_info_weather;
      ImageView ivInfoWeather = rootView.findViewById(id);
      if (ivInfoWeather == null) {
        break missingId;
      }

      id = R.id.ll_info_back;
      LinearLayout llInfoBack = rootView.findViewById(id);
      if (llInfoBack == null) {
        break missingId;
      }

      // The root is cast rather than searched; a root that is not a RelativeLayout throws
      // ClassCastException here, even after the four earlier lookups succeeded.
      RelativeLayout rlInfoTopBar = (RelativeLayout) rootView;

      id = R.id.tv_info_city;
      TextView tvInfoCity = rootView.findViewById(id);
      if (tvInfoCity == null) {
        break missingId;
      }

      return new LayoutFortyInfoBarBinding((RelativeLayout) rootView, infoTemp, ivInfoLocation,
          ivInfoWeather, llInfoBack, rlInfoTopBar, tvInfoCity);
    }
    // getResourceName gives the full name, for example com.privovan.tianqi:id/tv_info_city when
    // only the city view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
