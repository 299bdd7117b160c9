/*
 * Gives typed, non-null access to the close image, the notification text and the open-notification
 * ShapeView of the dialog_push_alert layout, whose root must be a RelativeLayout. Inflating by
 * either inflate method, or passing an existing view to bind, yields an object only when all three
 * views are found.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.thirdlibrary.widget.shapview.ShapeView;
import com.privovan.tianqi.R;

public final class DialogPushAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView tvNotificationContent;

  @NonNull
  public final ShapeView tvOpenNotification;

  private DialogPushAlertBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull TextView tvNotificationContent, @NonNull ShapeView tvOpenNotification) {
    this.rootView = rootView;
    this.close = close;
    this.tvNotificationContent = tvNotificationContent;
    this.tvOpenNotification = tvOpenNotification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPushAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached; the
    // caller adds getRoot() wherever the dialog is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPushAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_push_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPushAlertBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup searches the root and its descendants; on the first null the block is left early
    // and the later ids are not tried.
    missingId: {
      id = R.id.close;
      ImageView close = (ImageView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.tv_notification_content;
      TextView tvNotificationContent = (TextView) rootView.findViewById(id);
      if (tvNotificationContent == null) {
        break missingId;
      }

      id = R.id.tv_open_notification;
      ShapeView tvOpenNotification = (ShapeView) rootView.findViewById(id);
      if (tvOpenNotification == null) {
        break missingId;
      }

      return new DialogPushAlertBinding((RelativeLayout) rootView, close, tvNotificationContent,
          tvOpenNotification);
    }
    // id still holds the lookup that failed. If only tv_open_notification is absent, the message
    // ends with its full resource name, of the form package:id/tv_open_notification.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
