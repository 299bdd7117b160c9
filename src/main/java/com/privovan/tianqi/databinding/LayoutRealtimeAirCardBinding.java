/*
 * Binds a realtime air-quality card rooted in a FrameLayout, holding an AirProgressView, a
 * RelativeLayout, a SmartRecycleView and four text views. The inflate overloads inflate the card
 * and call bind, which resolves the seven children by id in a fixed order and throws on the first
 * one not found. A returned binding thus has all seven fields set, plus the root. The title's id
 * is taken from com.live.aurora.R, while the other six come from this package's R.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.thirdlibrary.widget.smartlayout.recycleview.SmartRecycleView;
import com.privovan.tianqi.R;
import com.privovan.tianqi.weather.widget.AirProgressView;

public final class LayoutRealtimeAirCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AirProgressView airProgress;

  @NonNull
  public final SmartRecycleView gvAir;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final TextView tvAirDesc;

  @NonNull
  public final TextView tvAqi;

  @NonNull
  public final TextView tvAqiLevel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind builds instances.
   */
  private LayoutRealtimeAirCardBinding(@NonNull FrameLayout rootView,
      @NonNull AirProgressView airProgress, @NonNull SmartRecycleView gvAir,
      @NonNull RelativeLayout rlProgress, @NonNull TextView tvAirDesc, @NonNull TextView tvAqi,
      @NonNull TextView tvAqiLevel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.airProgress = airProgress;
    this.gvAir = gvAir;
    this.rlProgress = rlProgress;
    this.tvAirDesc = tvAirDesc;
    this.tvAqi = tvAqi;
    this.tvAqiLevel = tvAqiLevel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRealtimeAirCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRealtimeAirCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching is done below on request.
    View root = inflater.inflate(R.layout.layout_realtime_air_card, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRealtimeAirCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Seven lookups run in this order, so a layout missing several views reports only the
      // earliest, e.g. air_progress ahead of tv_aqi.
      id = R.id.air_progress;
      AirProgressView airProgress = rootView.findViewById(id);
      if (airProgress == null) {
        break missingId;
      }

      id = R.id.gv_air;
      SmartRecycleView gvAir = rootView.findViewById(id);
      if (gvAir == null) {
        break missingId;
      }

      id = R.id.rl_progress;
      RelativeLayout rlProgress = rootView.findViewById(id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.tv_air_desc;
      TextView tvAirDesc = rootView.findViewById(id);
      if (tvAirDesc == null) {
        break missingId;
      }

      id = R.id.tv_aqi;
      TextView tvAqi = rootView.findViewById(id);
      if (tvAqi == null) {
        break missingId;
      }

      id = R.id.tv_aqi_level;
      TextView tvAqiLevel = rootView.findViewById(id);
      if (tvAqiLevel == null) {
        break missingId;
      }

      // Resolved from com.live.aurora.R rather than this package's R.
      id = com.live.aurora.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new LayoutRealtimeAirCardBinding((FrameLayout) rootView, airProgress, gvAir,
          rlProgress, tvAirDesc, tvAqi, tvAqiLevel, tvTitle);
    }
    // getResourceName turns the failed id into its resource name; with the first five views
    // present and tv_aqi_level missing, the message names tv_aqi_level.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
