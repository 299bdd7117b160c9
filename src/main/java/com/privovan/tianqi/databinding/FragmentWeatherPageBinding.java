/*
 * Holds typed references to the views of the fragment_weather_page layout, so callers reach them
 * without looking them up again. Instances come from bind, either directly on an already inflated
 * tree or through the inflate overloads, which inflate the layout and then hand the root to bind.
 * bind resolves each of the nineteen child views by ID and stops at the first one it cannot find,
 * so a binding that is returned never holds a null field. The root of the layout must be a
 * CoordinatorLayout, and getRoot returns that same root.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.weather.aurora.widget.WeatherHoursView;
import com.weather.aurora.widget.XiangYuHomeFortyWeatherView;
import com.weather.aurora.widget.XiangYuHomeLifeView;
import com.weather.aurora.widget.view.XyScrollView;
import com.privovan.tianqi.R;
import com.privovan.tianqi.ad.widget.AdvWeatherLayout;
import com.privovan.tianqi.weather.widget.NewsFragmentContainerFrameLayout;
import com.privovan.tianqi.weather.widget.WeatherMiddleLayout;
import com.privovan.tianqi.weather.widget.WeatherPortTideLayout;
import com.privovan.tianqi.weather.widget.WeatherRealtimeLayout;
import com.privovan.tianqi.weather.widget.WeatherSunriseLayout;
import com.privovan.tianqi.weather.widget.WeatherTopNewLayout;
import com.privovan.tianqi.weather.widget.XyWeatherFifdayLayout;

/**
 * Every field is final and is assigned once by the constructor, so a binding describes the single
 * tree it was bound to; inflating the layout again needs a new binding.
 */
public final class FragmentWeatherPageBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows ViewBinding's View return type to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AdvWeatherLayout advWeather24;

  @NonNull
  public final AdvWeatherLayout advWeatherFif;

  @NonNull
  public final AdvWeatherLayout advWeatherForty;

  @NonNull
  public final AdvWeatherLayout advWeatherLife;

  @NonNull
  public final XyWeatherFifdayLayout fifLayout15;

  @NonNull
  public final XiangYuHomeFortyWeatherView fortyWeatherView;

  @NonNull
  public final LottieAnimationView hoursGuide;

  @NonNull
  public final NewsFragmentContainerFrameLayout infoStream;

  /**
   * The stub object itself is stored; once a ViewStub is inflated it removes itself from its
   * parent, so after that this reference no longer points at a view in the tree.
   */
  @NonNull
  public final ViewStub layoutError;

  @NonNull
  public final WeatherTopNewLayout layoutTopWeather;

  @NonNull
  public final WeatherMiddleLayout layoutWeatherMiddle;

  @NonNull
  public final XiangYuHomeLifeView llLife;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llPageTow;

  @NonNull
  public final WeatherRealtimeLayout llRealtime;

  @NonNull
  public final WeatherPortTideLayout porttideLayout;

  @NonNull
  public final XyScrollView scrollview;

  @NonNull
  public final WeatherSunriseLayout sunriseLayout;

  @NonNull
  public final WeatherHoursView weatherHoursView24;

  /**
   * Private so that instances can only come from bind, which passes views already checked for
   * null; each argument maps one to one onto the public field of the same name.
   */
  private FragmentWeatherPageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AdvWeatherLayout advWeather24, @NonNull AdvWeatherLayout advWeatherFif,
      @NonNull AdvWeatherLayout advWeatherForty, @NonNull AdvWeatherLayout advWeatherLife,
      @NonNull XyWeatherFifdayLayout fifLayout15,
      @NonNull XiangYuHomeFortyWeatherView fortyWeatherView,
      @NonNull LottieAnimationView hoursGuide,
      @NonNull NewsFragmentContainerFrameLayout infoStream,
      @NonNull ViewStub layoutError, @NonNull WeatherTopNewLayout layoutTopWeather,
      @NonNull WeatherMiddleLayout layoutWeatherMiddle, @NonNull XiangYuHomeLifeView llLife,
      @NonNull LinearLayout llMain, @NonNull LinearLayout llPageTow,
      @NonNull WeatherRealtimeLayout llRealtime,
      @NonNull WeatherPortTideLayout porttideLayout, @NonNull XyScrollView scrollview,
      @NonNull WeatherSunriseLayout sunriseLayout,
      @NonNull WeatherHoursView weatherHoursView24) {
    this.rootView = rootView;
    this.advWeather24 = advWeather24;
    this.advWeatherFif = advWeatherFif;
    this.advWeatherForty = advWeatherForty;
    this.advWeatherLife = advWeatherLife;
    this.fifLayout15 = fifLayout15;
    this.fortyWeatherView = fortyWeatherView;
    this.hoursGuide = hoursGuide;
    this.infoStream = infoStream;
    this.layoutError = layoutError;
    this.layoutTopWeather = layoutTopWeather;
    this.layoutWeatherMiddle = layoutWeatherMiddle;
    this.llLife = llLife;
    this.llMain = llMain;
    this.llPageTow = llPageTow;
    this.llRealtime = llRealtime;
    this.porttideLayout = porttideLayout;
    this.scrollview = scrollview;
    this.sunriseLayout = sunriseLayout;
    this.weatherHoursView24 = weatherHoursView24;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from XML cannot be resolved against a
   * container and the caller must attach the root itself.
   */
  @NonNull
  public static FragmentWeatherPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's LayoutParams, but attachToRoot is
    // false so that the layout's own root comes back rather than the parent; the add is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_weather_page, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated; findViewById searches the whole subtree under
   * rootView, not only its direct children.
   */
  @NonNull
  public static FragmentWeatherPageBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // Each failed check breaks out of this labelled block with id still holding the ID being
    // looked up, which is what the error path below reports; falling through to the return means
    // all nineteen lookups succeeded.
    missingId: {
      id = R.id.adv_weather_24;
      // findViewById casts its result to the declared type, so a view that has this ID but is of
      // an unrelated class throws ClassCastException here rather than taking the missing-view
      // path.
      AdvWeatherLayout advWeather24 = rootView.findViewById(id);
      if (advWeather24 == null) {
        break missingId;
      }

      id = R.id.adv_weather_fif;
      AdvWeatherLayout advWeatherFif = rootView.findViewById(id);
      if (advWeatherFif == null) {
        break missingId;
      }

      id = R.id.adv_weather_forty;
      AdvWeatherLayout advWeatherForty = rootView.findViewById(id);
      if (advWeatherForty == null) {
        break missingId;
      }

      id = R.id.adv_weather_life;
      AdvWeatherLayout advWeatherLife = rootView.findViewById(id);
      if (advWeatherLife == null) {
        break missingId;
      }

      id = R.id.fif_layout_15;
      XyWeatherFifdayLayout fifLayout15 = rootView.findViewById(id);
      if (fifLayout15 == null) {
        break missingId;
      }

      id = R.id.fortyWeatherView;
      XiangYuHomeFortyWeatherView fortyWeatherView = rootView.findViewById(id);
      if (fortyWeatherView == null) {
        break missingId;
      }

      id = R.id.hours_guide;
      LottieAnimationView hoursGuide = rootView.findViewById(id);
      if (hoursGuide == null) {
        break missingId;
      }

      id = R.id.info_stream;
      NewsFragmentContainerFrameLayout infoStream = rootView.findViewById(id);
      if (infoStream == null) {
        break missingId;
      }

      id = R.id.layout_error;
      ViewStub layoutError = rootView.findViewById(id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_top_weather;
      WeatherTopNewLayout layoutTopWeather = rootView.findViewById(id);
      if (layoutTopWeather == null) {
        break missingId;
      }

      id = R.id.layout_weather_middle;
      WeatherMiddleLayout layoutWeatherMiddle = rootView.findViewById(id);
      if (layoutWeatherMiddle == null) {
        break missingId;
      }

      id = R.id.ll_life;
      XiangYuHomeLifeView llLife = rootView.findViewById(id);
      if (llLife == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = rootView.findViewById(id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.ll_page_tow;
      LinearLayout llPageTow = rootView.findViewById(id);
      if (llPageTow == null) {
        break missingId;
      }

      id = R.id.ll_realtime;
      WeatherRealtimeLayout llRealtime = rootView.findViewById(id);
      if (llRealtime == null) {
        break missingId;
      }

      id = R.id.porttide_layout;
      WeatherPortTideLayout porttideLayout = rootView.findViewById(id);
      if (porttideLayout == null) {
        break missingId;
      }

      id = R.id.scrollview;
      XyScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.sunrise_layout;
      WeatherSunriseLayout sunriseLayout = rootView.findViewById(id);
      if (sunriseLayout == null) {
        break missingId;
      }

      id = R.id.weather_hours_view_24;
      WeatherHoursView weatherHoursView24 = rootView.findViewById(id);
      if (weatherHoursView24 == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a CoordinatorLayout; any other root type
      // throws ClassCastException here even when every child was found.
      return new FragmentWeatherPageBinding((CoordinatorLayout) rootView, advWeather24,
          advWeatherFif, advWeatherForty, advWeatherLife, fifLayout15, fortyWeatherView, hoursGuide,
          infoStream, layoutError, layoutTopWeather, layoutWeatherMiddle, llLife, llMain, llPageTow,
          llRealtime, porttideLayout, scrollview, sunriseLayout, weatherHoursView24);
    }
    // Reached only after a break. For example, if the scrollview lookup is the first to fail, id
    // still equals R.id.scrollview, getResourceName turns it into its package:type/entry name, and
    // that string ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
