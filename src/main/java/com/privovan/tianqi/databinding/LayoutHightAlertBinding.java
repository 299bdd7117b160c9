/*
 * Binds the layout_hight_alert layout, whose root is a FrameLayout, to eight children: two
 * ShapeView backgrounds, two ImageViews, the llLeft and llRight LinearLayouts and two TextViews.
 * Inflation creates the tree unattached, attaches it when asked, and then calls bind, which
 * resolves each id in the order the fields are declared. Six ids come from this module's R class
 * and the two text ids from com.live.aurora.R, so all eight must exist within the one inflated
 * tree.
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

import com.live.thirdlibrary.widget.shapview.ShapeView;
import com.privovan.tianqi.R;

public final class LayoutHightAlertBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeView bgIcon;

  @NonNull
  public final ShapeView bgIconLeft;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconNext;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * Private, so instances are made only by bind after every view has been found, which is what
   * lets each field be non-null.
   */
  private LayoutHightAlertBinding(@NonNull FrameLayout rootView, @NonNull ShapeView bgIcon,
      @NonNull ShapeView bgIconLeft, @NonNull ImageView icon, @NonNull ImageView iconNext,
      @NonNull LinearLayout llLeft, @NonNull LinearLayout llRight, @NonNull TextView tv1,
      @NonNull TextView tv2) {
    this.rootView = rootView;
    this.bgIcon = bgIcon;
    this.bgIconLeft = bgIconLeft;
    this.icon = icon;
    this.iconNext = iconNext;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHightAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHightAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred; passing parent here only lets the inflater build layout parameters
    // for the root.
    View root = inflater.inflate(R.layout.layout_hight_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHightAlertBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.bg_icon;
      ShapeView bgIcon = rootView.findViewById(id);
      if (bgIcon == null) {
        break missingId;
      }

      id = R.id.bg_icon_left;
      ShapeView bgIconLeft = rootView.findViewById(id);
      if (bgIconLeft == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_next;
      ImageView iconNext = rootView.findViewById(id);
      if (iconNext == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = rootView.findViewById(id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = rootView.findViewById(id);
      if (llRight == null) {
        break missingId;
      }

      // tv1 and tv2 use ids from the com.live.aurora R class, and findViewById matches on the int
      // alone, so the layout must tag those views with those exact ids.
      id = com.live.aurora.R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = com.live.aurora.R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      return new LayoutHightAlertBinding((FrameLayout) rootView, bgIcon, bgIconLeft, icon, iconNext,
          llLeft, llRight, tv1, tv2);
    }
    // On any break, id names the first missing view. For example, if icon_next is absent, the
    // lookups after it are never tried and the message names icon_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
