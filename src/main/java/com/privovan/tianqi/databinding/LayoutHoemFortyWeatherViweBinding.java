/*
 * Binds the forty-weather layout to typed fields: inflate builds the view tree and passes its root
 * to bind, which finds ten child views by id and hands them with the root to the private
 * constructor. Both inflate overloads end in bind, so every instance holds views from one complete
 * lookup. A missing view throws instead of yielding a partial binding, and no field changes after
 * construction.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.live.thirdlibrary.widget.shapview.ShapeRelativeLayout;
import com.privovan.tianqi.R;

public final class LayoutHoemFortyWeatherViweBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout fortyWeatherLayout;

  @NonNull
  public final LinearLayout llTempRain;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvForty1;

  @NonNull
  public final TextView tvForty2;

  @NonNull
  public final TextView tvFortyRain;

  @NonNull
  public final TextView tvFortyTemp;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ShapeRelativeLayout viewRain;

  @NonNull
  public final ShapeRelativeLayout viewTemp;

  private LayoutHoemFortyWeatherViweBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout fortyWeatherLayout, @NonNull LinearLayout llTempRain,
      @NonNull TextView tvDetail, @NonNull TextView tvForty1, @NonNull TextView tvForty2,
      @NonNull TextView tvFortyRain, @NonNull TextView tvFortyTemp, @NonNull TextView tvTitle,
      @NonNull ShapeRelativeLayout viewRain, @NonNull ShapeRelativeLayout viewTemp) {
    this.rootView = rootView;
    this.fortyWeatherLayout = fortyWeatherLayout;
    this.llTempRain = llTempRain;
    this.tvDetail = tvDetail;
    this.tvForty1 = tvForty1;
    this.tvForty2 = tvForty2;
    this.tvFortyRain = tvFortyRain;
    this.tvFortyTemp = tvFortyTemp;
    this.tvTitle = tvTitle;
    this.viewRain = viewRain;
    this.viewTemp = viewTemp;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHoemFortyWeatherViweBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHoemFortyWeatherViweBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater turn the root's layout attributes
    // into params suited to parent, while still returning the layout's own root rather than
    // parent; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.layout_hoem_forty_weather_viwe, parent, false);
    // The view is added before bind runs, so it stays in parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHoemFortyWeatherViweBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order and the first null breaks out, leaving id on the absent view:
      // if forty_weather_layout and ll_temp_rain are found but tv_detail is not, id is
      // R.id.tv_detail at the break and that name goes into the exception.
      id = R.id.forty_weather_layout;
      LinearLayout fortyWeatherLayout = rootView.findViewById(id);
      if (fortyWeatherLayout == null) {
        break missingId;
      }

      id = R.id.ll_temp_rain;
      LinearLayout llTempRain = rootView.findViewById(id);
      if (llTempRain == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_forty_1;
      TextView tvForty1 = rootView.findViewById(id);
      if (tvForty1 == null) {
        break missingId;
      }

      id = R.id.tv_forty_2;
      TextView tvForty2 = rootView.findViewById(id);
      if (tvForty2 == null) {
        break missingId;
      }

      id = R.id.tv_forty_rain;
      TextView tvFortyRain = rootView.findViewById(id);
      if (tvFortyRain == null) {
        break missingId;
      }

      id = R.id.tv_forty_temp;
      TextView tvFortyTemp = rootView.findViewById(id);
      if (tvFortyTemp == null) {
        break missingId;
      }

      // The tv_title id is taken from the com.live.aurora R class, not from this module's R.
      id = com.live.aurora.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_rain;
      ShapeRelativeLayout viewRain = rootView.findViewById(id);
      if (viewRain == null) {
        break missingId;
      }

      id = R.id.view_temp;
      ShapeRelativeLayout viewTemp = rootView.findViewById(id);
      if (viewTemp == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; otherwise this cast throws ClassCastException even
      // though every child was found.
      return new LayoutHoemFortyWeatherViweBinding((LinearLayoutCompat) rootView,
          fortyWeatherLayout, llTempRain, tvDetail, tvForty1, tvForty2, tvFortyRain, tvFortyTemp,
          tvTitle, viewRain, viewTemp);
    }
    // Only reached by a break; the numeric id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
