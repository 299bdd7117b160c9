/*
 * Binds the layout_fif_weather_top layout, rooted in a LinearLayout, to four typed children: the
 * SmartRecycleView gvWeather, the ImageView ivTodayWeatherIcon, the XyLunarTextView tvCurrentTemp
 * and the TextView tvTodayWeather. inflate builds the tree, attaches it only on request and calls
 * bind, while bind can also wrap a tree inflated elsewhere. Lookups run in a fixed order and stop
 * at the first id not found in the root's subtree.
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

import com.live.thirdlibrary.widget.smartlayout.recycleview.SmartRecycleView;
import com.weather.aurora.widget.XyLunarTextView;
import com.privovan.tianqi.R;

public final class LayoutFifWeatherTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRecycleView gvWeather;

  @NonNull
  public final ImageView ivTodayWeatherIcon;

  @NonNull
  public final XyLunarTextView tvCurrentTemp;

  @NonNull
  public final TextView tvTodayWeather;

  private LayoutFifWeatherTopBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRecycleView gvWeather, @NonNull ImageView ivTodayWeatherIcon,
      @NonNull XyLunarTextView tvCurrentTemp, @NonNull TextView tvTodayWeather) {
    this.rootView = rootView;
    this.gvWeather = gvWeather;
    this.ivTodayWeatherIcon = ivTodayWeatherIcon;
    this.tvCurrentTemp = tvCurrentTemp;
    this.tvTodayWeather = tvTodayWeather;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFifWeatherTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFifWeatherTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout parameters; attaching false keeps the
    // inflater from adding it, which leaves that step to attachToParent.
    View root = inflater.inflate(R.layout.layout_fif_weather_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFifWeatherTopBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Any break from this block skips the return and falls to the throw, with id still holding the
    // id just tried. For example, a missing iv_today_weather_icon leaves id at
    // R.id.iv_today_weather_icon, and the message ends with its full resource name.
    missingId: {
      id = R.id.gv_weather;
      SmartRecycleView gvWeather = rootView.findViewById(id);
      if (gvWeather == null) {
        break missingId;
      }

      id = R.id.iv_today_weather_icon;
      ImageView ivTodayWeatherIcon = rootView.findViewById(id);
      if (ivTodayWeatherIcon == null) {
        break missingId;
      }

      id = R.id.tv_current_temp;
      XyLunarTextView tvCurrentTemp = rootView.findViewById(id);
      if (tvCurrentTemp == null) {
        break missingId;
      }

      id = R.id.tv_today_weather;
      TextView tvTodayWeather = rootView.findViewById(id);
      if (tvTodayWeather == null) {
        break missingId;
      }

      return new LayoutFifWeatherTopBinding((LinearLayout) rootView, gvWeather, ivTodayWeatherIcon,
          tvCurrentTemp, tvTodayWeather);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
