/*
 * Binds the realtime weather layout: inflate builds the view tree and bind finds six child views
 * by id, including a SmartRecycleView and an XyLunarTextView, then passes them with the root to
 * the private constructor. Fields are final and set only there, so a binding either has every view
 * or is never created. bind throws on the first view it cannot find.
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

public final class LayoutHomeWeatherRealtimeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRecycleView gvWeather;

  @NonNull
  public final ImageView ivTodayWeatherIcon;

  @NonNull
  public final XyLunarTextView tvCurrentTemp;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTodayWeather;

  private LayoutHomeWeatherRealtimeViewBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRecycleView gvWeather, @NonNull ImageView ivTodayWeatherIcon,
      @NonNull XyLunarTextView tvCurrentTemp, @NonNull TextView tvPublishTime,
      @NonNull TextView tvTitle, @NonNull TextView tvTodayWeather) {
    this.rootView = rootView;
    this.gvWeather = gvWeather;
    this.ivTodayWeatherIcon = ivTodayWeatherIcon;
    this.tvCurrentTemp = tvCurrentTemp;
    this.tvPublishTime = tvPublishTime;
    this.tvTitle = tvTitle;
    this.tvTodayWeather = tvTodayWeather;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeWeatherRealtimeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params, so a
    // container it is later added to applies its own default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeWeatherRealtimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not parent; passing parent
    // still lets the root's layout attributes become params suited to it.
    View root = inflater.inflate(R.layout.layout_home_weather_realtime_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeWeatherRealtimeViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Order matters for the message: lookups run top to bottom and the first null breaks out
      // with id still set to that view, so with both gv_weather and tv_title missing the exception
      // names gv_weather.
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

      id = R.id.tv_publish_time;
      TextView tvPublishTime = rootView.findViewById(id);
      if (tvPublishTime == null) {
        break missingId;
      }

      // tv_title is resolved through the com.live.aurora R class rather than this module's R.
      id = com.live.aurora.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_today_weather;
      TextView tvTodayWeather = rootView.findViewById(id);
      if (tvTodayWeather == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast with ClassCastException.
      return new LayoutHomeWeatherRealtimeViewBinding((LinearLayout) rootView, gvWeather,
          ivTodayWeatherIcon, tvCurrentTemp, tvPublishTime, tvTitle, tvTodayWeather);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
