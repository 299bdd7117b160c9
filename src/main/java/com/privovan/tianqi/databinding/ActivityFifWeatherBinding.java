/*
 * Binds activity_fif_weather to typed references for its tab list, title bar and vp. inflate
 * builds the tree and hands it to bind, which checks tab_view, title and then vp in that order and
 * throws on the first one absent.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.live.thirdlibrary.widget.TitleBar;
import com.live.thirdlibrary.widget.smartlayout.recycleview.SmartRecycleView;
import com.privovan.tianqi.R;

/**
 * Binding for R.layout.activity_fif_weather: the title, the day tabs and the day pager.
 */
public final class ActivityFifWeatherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up before title in bind, so when both are missing tab_view is the one reported.
   */
  @NonNull
  public final SmartRecycleView tabView;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final ViewPager vp;

  private ActivityFifWeatherBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRecycleView tabView, @NonNull TitleBar title, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.tabView = tabView;
    this.title = title;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFifWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach: the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFifWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fif_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFifWeatherBinding bind(@NonNull View rootView) {
    // No initializer is needed. Every path that reaches the throw assigns id first, which Java's
    // definite-assignment check verifies.
    int id;
    missingId: {
      id = R.id.tab_view;
      SmartRecycleView tabView = rootView.findViewById(id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout throws ClassCastException if the layout's top view is
      // of another class.
      return new ActivityFifWeatherBinding((LinearLayout) rootView, tabView, title, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
