/*
 * Binds the activity_weather_widget layout to its title bar, a NotificationPermissionTips view and
 * a ListView. inflate builds the tree and passes it to bind, which resolves the ids in that order.
 * The first lookup that returns null ends binding with a NullPointerException naming that id.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.thirdlibrary.widget.TitleBar;
import com.privovan.tianqi.weather.widget.NotificationPermissionTips;
import com.privovan.tianqi.R;

/**
 * Binding for R.layout.activity_weather_widget: the widget page (WeatherWidgetActivity).
 */
public final class ActivityWeatherWidgetBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is set from the view bind was given, which must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final NotificationPermissionTips notificationTips;

  @NonNull
  public final ListView lvWidgetList;

  private ActivityWeatherWidgetBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull NotificationPermissionTips notificationTips, @NonNull ListView lvWidgetList) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.notificationTips = notificationTips;
    this.lvWidgetList = lvWidgetList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The add below runs only when attachToParent is true,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_weather_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherWidgetBinding bind(@NonNull View rootView) {
    // Here id is assigned only on a failed lookup rather than before each one. Each break is
    // preceded by an assignment, so id is always set at the throw.
    int id;
    missingId: {
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        id = R.id.title_bar;
        break missingId;
      }
      NotificationPermissionTips notificationTips = rootView.findViewById(R.id.notification_tips);
      if (notificationTips == null) {
        id = R.id.notification_tips;
        break missingId;
      }
      ListView lvWidgetList = rootView.findViewById(R.id.lv_widget_list);
      if (lvWidgetList == null) {
        id = R.id.lv_widget_list;
        break missingId;
      }
      // A view that is not found means the binding is never created. A view of the wrong class
      // instead throws ClassCastException at its assignment.
      return new ActivityWeatherWidgetBinding((LinearLayout) rootView, titleBar, notificationTips, lvWidgetList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
