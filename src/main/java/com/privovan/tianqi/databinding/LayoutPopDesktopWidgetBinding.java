/*
 * Binds the desktop-widget pop-up: a top tip text, a Banner, its CircleIndicator and an add text.
 * inflate builds the layout detached, adds it to parent when asked, and calls bind. bind searches
 * the four ids in the order tip, banner, indicator, add button, and throws a NullPointerException
 * naming the first one not found, so a returned binding always has all four. Nothing here links
 * the indicator to the banner; the binding only holds references.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.privovan.tianqi.R;

/**
 * Binding for R.layout.layout_pop_desktop_widget: the widget banner with its tip, indicator and add button (PopWidgetView).
 */
public final class LayoutPopDesktopWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPopTopTips;

  /**
   * Banner comes from the com.youth.banner library; the view in the layout must be of this class,
   * or the assignment from findViewById throws ClassCastException.
   */
  @NonNull
  public final Banner btBanner;

  @NonNull
  public final CircleIndicator circleIndicator;

  @NonNull
  public final TextView tvWidgetAdd;

  private LayoutPopDesktopWidgetBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPopTopTips, @NonNull Banner btBanner, @NonNull CircleIndicator circleIndicator, @NonNull TextView tvWidgetAdd) {
    this.rootView = rootView;
    this.tvPopTopTips = tvPopTopTips;
    this.btBanner = btBanner;
    this.circleIndicator = circleIndicator;
    this.tvWidgetAdd = tvWidgetAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopDesktopWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopDesktopWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the new root instead of parent, and bind must
    // receive that root.
    View root = inflater.inflate(R.layout.layout_pop_desktop_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopDesktopWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView tvPopTopTips = rootView.findViewById(R.id.tv_pop_top_tips);
      if (tvPopTopTips == null) {
        // id is set here only when the tip text is absent; each later check does the same for its
        // own view.
        id = R.id.tv_pop_top_tips;
        break missingId;
      }
      Banner btBanner = rootView.findViewById(R.id.bt_banner);
      if (btBanner == null) {
        id = R.id.bt_banner;
        break missingId;
      }
      CircleIndicator circleIndicator = rootView.findViewById(R.id.circle_indicator);
      if (circleIndicator == null) {
        id = R.id.circle_indicator;
        break missingId;
      }
      TextView tvWidgetAdd = rootView.findViewById(R.id.tv_widget_add);
      if (tvWidgetAdd == null) {
        id = R.id.tv_widget_add;
        break missingId;
      }
      // The root is cast to LinearLayout, which throws ClassCastException for any other root type.
      return new LayoutPopDesktopWidgetBinding((LinearLayout) rootView, tvPopTopTips, btBanner, circleIndicator, tvWidgetAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
