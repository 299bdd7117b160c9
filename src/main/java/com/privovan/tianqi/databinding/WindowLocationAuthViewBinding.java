/*
 * Keeps typed references to the views of the window_location_auth_view layout. Both inflate
 * overloads inflate the layout and pass the root to bind, which looks up six children in a fixed
 * order and builds the binding only if all are present. The constructor is private, so any
 * instance has come through bind and has all fields non-null.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.thirdlibrary.widget.shapview.ShapeView;
import com.privovan.tianqi.R;

public final class WindowLocationAuthViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flCountdown;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeView tvCountDown;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGpsTitle;

  @NonNull
  public final TextView tvLocationPermissionBtn;

  private WindowLocationAuthViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flCountdown, @NonNull ImageView ivClose, @NonNull ShapeView tvCountDown,
      @NonNull TextView tvDesc, @NonNull TextView tvGpsTitle,
      @NonNull TextView tvLocationPermissionBtn) {
    this.rootView = rootView;
    this.flCountdown = flCountdown;
    this.ivClose = ivClose;
    this.tvCountDown = tvCountDown;
    this.tvDesc = tvDesc;
    this.tvGpsTitle = tvGpsTitle;
    this.tvLocationPermissionBtn = tvLocationPermissionBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The root is the RelativeLayout that bind cast, the same object passed in.
    return rootView;
  }

  @NonNull
  public static WindowLocationAuthViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into LayoutParams at this
    // point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowLocationAuthViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and addView below does it instead; calling with
    // attachToParent true and a null parent fails at that addView.
    View root = inflater.inflate(R.layout.window_location_auth_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowLocationAuthViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup overwrites id before it is checked, so a break leaves id on the first missing
    // view. Example: a layout lacking only tv_desc passes three lookups, breaks at the fourth, and
    // reports tv_desc.
    missingId: {
      id = R.id.fl_countdown;
      FrameLayout flCountdown = rootView.findViewById(id);
      if (flCountdown == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      // findViewById returns whatever view holds this id; if it is not a ShapeView the assignment
      // throws ClassCastException rather than breaking out.
      ShapeView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_gps_title;
      TextView tvGpsTitle = rootView.findViewById(id);
      if (tvGpsTitle == null) {
        break missingId;
      }

      id = R.id.tv_location_permission_btn;
      TextView tvLocationPermissionBtn = rootView.findViewById(id);
      if (tvLocationPermissionBtn == null) {
        break missingId;
      }

      return new WindowLocationAuthViewBinding((RelativeLayout) rootView, flCountdown, ivClose,
          tvCountDown, tvDesc, tvGpsTitle, tvLocationPermissionBtn);
    }
    // Reached only by a break, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
