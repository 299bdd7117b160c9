/*
 * Gives typed access to the item_fif_weather_vp layout, a NestedScrollView holding seven children
 * looked up by id. The children are two AdvWeatherLayout views, a FifWeatherTopLayout, an
 * XiangYuHomeLifeView, a WeatherPortTideLayout, a WeatherSunriseLayout and a FifdayHoursCardView.
 * inflate builds the view tree and passes it to bind, which returns a binding only when all seven
 * are found. On the first absent id, bind throws a NullPointerException naming that id.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.weather.aurora.widget.XiangYuHomeLifeView;
import com.privovan.tianqi.R;
import com.privovan.tianqi.ad.widget.AdvWeatherLayout;
import com.privovan.tianqi.weather.widget.FifWeatherTopLayout;
import com.privovan.tianqi.weather.widget.WeatherPortTideLayout;
import com.privovan.tianqi.weather.widget.WeatherSunriseLayout;
import com.privovan.tianqi.weather.widget.weather.FifdayHoursCardView;

public final class ItemFifWeatherVpBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * adv24Hours and advMaterialView share a type but come from distinct ids, so each field points
   * at its own view.
   */
  @NonNull
  public final AdvWeatherLayout adv24Hours;

  @NonNull
  public final AdvWeatherLayout advMaterialView;

  @NonNull
  public final FifWeatherTopLayout fifTop;

  @NonNull
  public final XiangYuHomeLifeView llLife;

  @NonNull
  public final WeatherPortTideLayout porttideLayout;

  /**
   * Same object as rootView; the scroll view is the layout's top view, not a child found by id.
   */
  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final WeatherSunriseLayout sunriseLayout;

  @NonNull
  public final FifdayHoursCardView weatherHoursView24;

  private ItemFifWeatherVpBinding(@NonNull NestedScrollView rootView,
      @NonNull AdvWeatherLayout adv24Hours, @NonNull AdvWeatherLayout advMaterialView,
      @NonNull FifWeatherTopLayout fifTop, @NonNull XiangYuHomeLifeView llLife,
      @NonNull WeatherPortTideLayout porttideLayout, @NonNull NestedScrollView scrollview,
      @NonNull WeatherSunriseLayout sunriseLayout,
      @NonNull FifdayHoursCardView weatherHoursView24) {
    this.rootView = rootView;
    this.adv24Hours = adv24Hours;
    this.advMaterialView = advMaterialView;
    this.fifTop = fifTop;
    this.llLife = llLife;
    this.porttideLayout = porttideLayout;
    this.scrollview = scrollview;
    this.sunriseLayout = sunriseLayout;
    this.weatherHoursView24 = weatherHoursView24;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFifWeatherVpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFifWeatherVpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root for that container, and false keeps it
    // detached until the branch below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_fif_weather_vp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFifWeatherVpBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.adv_24_hours;
      // findViewById searches rootView and its descendants, returning a match for the id or null;
      // assigning the result to AdvWeatherLayout assumes the view under that id is of that type,
      // otherwise a ClassCastException is thrown.
      AdvWeatherLayout adv24Hours = rootView.findViewById(id);
      if (adv24Hours == null) {
        break missingId;
      }

      id = R.id.adv_material_view;
      AdvWeatherLayout advMaterialView = rootView.findViewById(id);
      if (advMaterialView == null) {
        break missingId;
      }

      id = R.id.fif_top;
      FifWeatherTopLayout fifTop = rootView.findViewById(id);
      if (fifTop == null) {
        break missingId;
      }

      id = R.id.ll_life;
      XiangYuHomeLifeView llLife = rootView.findViewById(id);
      if (llLife == null) {
        break missingId;
      }

      id = R.id.porttide_layout;
      WeatherPortTideLayout porttideLayout = rootView.findViewById(id);
      if (porttideLayout == null) {
        break missingId;
      }

      // Fills scrollview by casting the top view rather than by lookup; a top view of any other
      // type throws ClassCastException here, before sunrise_layout and weather_hours_view_24 are
      // checked.
      NestedScrollView scrollview = (NestedScrollView) rootView;

      id = R.id.sunrise_layout;
      WeatherSunriseLayout sunriseLayout = rootView.findViewById(id);
      if (sunriseLayout == null) {
        break missingId;
      }

      id = R.id.weather_hours_view_24;
      FifdayHoursCardView weatherHoursView24 = rootView.findViewById(id);
      if (weatherHoursView24 == null) {
        break missingId;
      }

      // The first argument and scrollview are the same NestedScrollView, so getRoot and scrollview
      // return one object.
      return new ItemFifWeatherVpBinding((NestedScrollView) rootView, adv24Hours, advMaterialView,
          fifTop, llLife, porttideLayout, scrollview, sunriseLayout, weatherHoursView24);
    }
    // id holds the id that failed, for example the sunrise_layout id when every earlier lookup
    // succeeded, and getResourceName turns it into the package:id/entry text used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
