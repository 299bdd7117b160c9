/*
 * Gives typed, non-null access to the dialog_scale_model_switch layout under a ConstraintLayout
 * root: a countdown FrameLayout, a countdown ShapeView, close and go images, and a content
 * RelativeLayout. Whichever entry point is used, bind checks the five views in a fixed order
 * before building the object.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.live.thirdlibrary.widget.shapview.ShapeView;
import com.privovan.tianqi.R;

public final class DialogScaleModelSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flCountdown;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final ShapeView tvCountDown;

  private DialogScaleModelSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flCountdown, @NonNull ImageView ivClose, @NonNull ImageView ivGo,
      @NonNull RelativeLayout rlContent, @NonNull ShapeView tvCountDown) {
    this.rootView = rootView;
    this.flCountdown = flCountdown;
    this.ivClose = ivClose;
    this.ivGo = ivGo;
    this.rlContent = rlContent;
    this.tvCountDown = tvCountDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScaleModelSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached here, and no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScaleModelSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_scale_model_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScaleModelSwitchBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path.
    // Reaching the return means all five lookups returned views.
    missingId: {
      id = R.id.fl_countdown;
      FrameLayout flCountdown = (FrameLayout) rootView.findViewById(id);
      if (flCountdown == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_go;
      ImageView ivGo = (ImageView) rootView.findViewById(id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = (RelativeLayout) rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      ShapeView tvCountDown = (ShapeView) rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      // Assumes a ConstraintLayout root; a different root type throws ClassCastException.
      return new DialogScaleModelSwitchBinding((ConstraintLayout) rootView, flCountdown, ivClose,
          ivGo, rlContent, tvCountDown);
    }
    // Failure is reported as a NullPointerException carrying the resource name of id, the first of
    // the five ids that found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
