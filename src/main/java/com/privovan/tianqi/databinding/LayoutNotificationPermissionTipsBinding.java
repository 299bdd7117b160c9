/*
 * Binds the notification-permission tip layout: a text view that opens notifications and a close
 * image. inflate creates the layout and passes its root to bind, which finds open_notify first and
 * iv_close second and throws at the first absent one. Both fields are final and set once.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovan.tianqi.R;

/**
 * Binding for R.layout.layout_notification_permission_tips: the notification access tip (NotificationPermissionTips).
 */
public final class LayoutNotificationPermissionTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView openNotify;

  @NonNull
  public final ImageView ivClose;

  private LayoutNotificationPermissionTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView openNotify, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.openNotify = openNotify;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationPermissionTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationPermissionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root; the view is then
    // added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_notification_permission_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationPermissionTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView openNotify = rootView.findViewById(R.id.open_notify);
      if (openNotify == null) {
        // Setting id just before the break lets the shared code after the block report which view
        // was absent, for example com.privovan.tianqi:id/open_notify.
        id = R.id.open_notify;
        break missingId;
      }
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        id = R.id.iv_close;
        break missingId;
      }
      // Casts the root to LinearLayout; any other root type throws ClassCastException.
      return new LayoutNotificationPermissionTipsBinding((LinearLayout) rootView, openNotify, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
