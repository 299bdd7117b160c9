/*
 * Wraps the layout_desktop_widget_add layout in a holder that keeps its ConstraintLayout root, a
 * Banner, a CircleIndicator and a TextView. Each inflate call ends in bind. bind finds the three
 * children in a fixed order and creates the holder only when all of them are present; otherwise it
 * throws with the resource name of the first missing one.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.privovan.tianqi.R;

public final class LayoutDesktopWidgetAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner btBanner;

  @NonNull
  public final CircleIndicator circleIndicator;

  @NonNull
  public final TextView tvWidgetAdd;

  private LayoutDesktopWidgetAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner btBanner, @NonNull CircleIndicator circleIndicator,
      @NonNull TextView tvWidgetAdd) {
    this.rootView = rootView;
    this.btBanner = btBanner;
    this.circleIndicator = circleIndicator;
    this.tvWidgetAdd = tvWidgetAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDesktopWidgetAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDesktopWidgetAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with the parent for layout parameters but is not attached. The
    // attachToParent branch adds it afterwards, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_desktop_widget_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDesktopWidgetAddBinding bind(@NonNull View rootView) {
    int id;
    // Banner is looked up first, then the indicator, then the add text. A missing banner is
    // reported even if the other two are also absent.
    missingId: {
      id = R.id.bt_banner;
      Banner btBanner = (Banner) rootView.findViewById(id);
      if (btBanner == null) {
        break missingId;
      }

      id = R.id.circle_indicator;
      CircleIndicator circleIndicator = (CircleIndicator) rootView.findViewById(id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.tv_widget_add;
      TextView tvWidgetAdd = (TextView) rootView.findViewById(id);
      if (tvWidgetAdd == null) {
        break missingId;
      }

      // All three references are checked as non-null by this point. The root cast requires the
      // layout's top element to be a ConstraintLayout.
      return new LayoutDesktopWidgetAddBinding((ConstraintLayout) rootView, btBanner,
          circleIndicator, tvWidgetAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
