/*
 * Inflates or binds the forty-day weather fragment layout and holds typed references to its views
 * and to the bindings of its included layouts, so callers need no lookups of their own. Both
 * inflate overloads end in bind. bind looks up each required id under the root in a fixed order
 * and throws on the first one that is absent. The private constructor only stores what bind found.
 * Each returned binding therefore refers to exactly one view tree, and every field is non-null.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.thirdlibrary.widget.TitleBar;
import com.live.thirdlibrary.widget.smartlayout.recycleview.SmartRecycleView;
import com.privovan.tianqi.R;
import com.privovan.tianqi.ad.widget.AdvWeatherLayout;
import com.privovan.tianqi.weather.widget.NewsFragmentContainerFrameLayout;
import com.privovan.tianqi.weather.widget.TouchScrollView;
import com.privovan.tianqi.weather.widget.weather.FifdayHoursCardView;
import com.weather.aurora.widget.XiangYuHomeLifeView;

/**
 * Binding for R.layout.fragment_forty_weather, the forty-day page: the calendar, the chosen day's
 * summary, the trend cards, the error layout and the title and info bars over the scroll view.
 */
public final class FragmentFortyWeatherBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as the FrameLayout it was cast to; getRoot hands out this same
   * object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AdvWeatherLayout advMaterialView;

  /**
   * Not looked up by id: bind assigns the root itself here, so ffRoot and getRoot() are the same
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout ffRoot;

  /**
   * Holds the binding of an included layout rather than a view; bind finds the include's view by
   * id and passes it to FortyDaysCalendarBinding.bind.
   */
  @NonNull
  public final FortyDaysCalendarBinding fortyCalendar;

  @NonNull
  public final SmartRecycleView gvWeather;

  /**
   * Like fortyCalendar, this is a nested binding built from the view found under info_bar.
   */
  @NonNull
  public final LayoutFortyInfoBarBinding infoBar;

  @NonNull
  public final NewsFragmentContainerFrameLayout infoStream;

  @NonNull
  public final ImageView ivTodayWeatherIcon;

  /**
   * A nested binding built from the view under layout_rt; layoutTt below is built the same way
   * from layout_tt.
   */
  @NonNull
  public final LayoutIncludeRainfalltrendviewBinding layoutRt;

  @NonNull
  public final LayoutIncludeTemperaturetrendviewBinding layoutTt;

  @NonNull
  public final LinearLayout linErrorView;

  @NonNull
  public final FifdayHoursCardView llHours;

  @NonNull
  public final XiangYuHomeLifeView llLife;

  @NonNull
  public final LinearLayout llLoadError;

  @NonNull
  public final TouchScrollView scrollView;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final TextView tvCurrentTemp;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvReload;

  @NonNull
  public final TextView tvTodayWeather;

  /**
   * Private, so instances come only from bind, which has already found every argument in the
   * layout; the constructor stores references and checks nothing itself.
   */
  private FragmentFortyWeatherBinding(@NonNull FrameLayout rootView,
      @NonNull AdvWeatherLayout advMaterialView,
      @NonNull FrameLayout ffRoot,
      @NonNull FortyDaysCalendarBinding fortyCalendar,
      @NonNull SmartRecycleView gvWeather,
      @NonNull LayoutFortyInfoBarBinding infoBar,
      @NonNull NewsFragmentContainerFrameLayout infoStream,
      @NonNull ImageView ivTodayWeatherIcon,
      @NonNull LayoutIncludeRainfalltrendviewBinding layoutRt,
      @NonNull LayoutIncludeTemperaturetrendviewBinding layoutTt,
      @NonNull LinearLayout linErrorView,
      @NonNull FifdayHoursCardView llHours,
      @NonNull XiangYuHomeLifeView llLife,
      @NonNull LinearLayout llLoadError,
      @NonNull TouchScrollView scrollView,
      @NonNull TitleBar title,
      @NonNull TextView tvCurrentTemp,
      @NonNull TextView tvLoading,
      @NonNull TextView tvReload,
      @NonNull TextView tvTodayWeather) {
    this.rootView = rootView;
    this.advMaterialView = advMaterialView;
    this.ffRoot = ffRoot;
    this.fortyCalendar = fortyCalendar;
    this.gvWeather = gvWeather;
    this.infoBar = infoBar;
    this.infoStream = infoStream;
    this.ivTodayWeatherIcon = ivTodayWeatherIcon;
    this.layoutRt = layoutRt;
    this.layoutTt = layoutTt;
    this.linErrorView = linErrorView;
    this.llHours = llHours;
    this.llLife = llLife;
    this.llLoadError = llLoadError;
    this.scrollView = scrollView;
    this.title = title;
    this.tvCurrentTemp = tvCurrentTemp;
    this.tvLoading = tvLoading;
    this.tvReload = tvReload;
    this.tvTodayWeather = tvTodayWeather;
  }

  /**
   * Returns the same root bind received, typed as FrameLayout so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): with no parent, the root gets no LayoutParams
   * from a parent and stays detached.
   */
  @NonNull
  public static FragmentFortyWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFortyWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater uses parent only to build the root's LayoutParams and
    // returns the inflated layout itself rather than parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_forty_weather, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFortyWeatherBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the id that was not found; because
    // lookups run in the order below, the first absent id is the one reported.
    int id;
    missingId: {
      id = R.id.adv_material_view;
      // findViewById checks the root and then its descendants; a view with this id but of another
      // class makes the typed assignment throw ClassCastException instead of breaking out.
      AdvWeatherLayout advMaterialView = rootView.findViewById(id);
      if (advMaterialView == null) {
        break missingId;
      }

      // The root becomes ffRoot with no lookup; if it is not a FrameLayout, this cast throws
      // ClassCastException.
      FrameLayout ffRoot = (FrameLayout) rootView;

      id = R.id.forty_calendar;
      // Found as a plain View because an include is bound through its own binding class on the
      // next line.
      View fortyCalendar = rootView.findViewById(id);
      if (fortyCalendar == null) {
        break missingId;
      }
      FortyDaysCalendarBinding binding_fortyCalendar = FortyDaysCalendarBinding.bind(fortyCalendar);

      id = R.id.gv_weather;
      SmartRecycleView gvWeather = rootView.findViewById(id);
      if (gvWeather == null) {
        break missingId;
      }

      id = R.id.info_bar;
      View infoBar = rootView.findViewById(id);
      if (infoBar == null) {
        break missingId;
      }
      LayoutFortyInfoBarBinding binding_infoBar = LayoutFortyInfoBarBinding.bind(infoBar);

      id = R.id.info_stream;
      NewsFragmentContainerFrameLayout infoStream = rootView.findViewById(id);
      if (infoStream == null) {
        break missingId;
      }

      id = R.id.iv_today_weather_icon;
      ImageView ivTodayWeatherIcon = rootView.findViewById(id);
      if (ivTodayWeatherIcon == null) {
        break missingId;
      }

      id = R.id.layout_rt;
      View layoutRt = rootView.findViewById(id);
      if (layoutRt == null) {
        break missingId;
      }
      LayoutIncludeRainfalltrendviewBinding binding_layoutRt = LayoutIncludeRainfalltrendviewBinding.bind(layoutRt);

      id = R.id.layout_tt;
      View layoutTt = rootView.findViewById(id);
      if (layoutTt == null) {
        break missingId;
      }
      LayoutIncludeTemperaturetrendviewBinding binding_layoutTt = LayoutIncludeTemperaturetrendviewBinding.bind(layoutTt);

      id = R.id.lin_error_view;
      LinearLayout linErrorView = rootView.findViewById(id);
      if (linErrorView == null) {
        break missingId;
      }

      id = R.id.ll_hours;
      FifdayHoursCardView llHours = rootView.findViewById(id);
      if (llHours == null) {
        break missingId;
      }

      id = R.id.ll_life;
      XiangYuHomeLifeView llLife = rootView.findViewById(id);
      if (llLife == null) {
        break missingId;
      }

      id = R.id.ll_load_error;
      LinearLayout llLoadError = rootView.findViewById(id);
      if (llLoadError == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      TouchScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_current_temp;
      TextView tvCurrentTemp = rootView.findViewById(id);
      if (tvCurrentTemp == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      TextView tvReload = rootView.findViewById(id);
      if (tvReload == null) {
        break missingId;
      }

      id = R.id.tv_today_weather;
      TextView tvTodayWeather = rootView.findViewById(id);
      if (tvTodayWeather == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the private root
      // field and is the same object as ffRoot.
      return new FragmentFortyWeatherBinding((FrameLayout) rootView, advMaterialView, ffRoot, binding_fortyCalendar, gvWeather, binding_infoBar, infoStream, ivTodayWeatherIcon, binding_layoutRt, binding_layoutTt, linErrorView, llHours, llLife, llLoadError, scrollView, title, tvCurrentTemp, tvLoading, tvReload, tvTodayWeather);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; for
    // example, if tv_reload was missing, the entry part reads tv_reload.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so a layout that lacks any required view fails at bind
    // time instead of at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
