/*
 * Gives typed access to the pop-up ad dialog's layout. inflate, with or without a parent, creates
 * the views and calls bind, which looks up both children before checking either. The binding is
 * built only when both are present; otherwise a NullPointerException names one absent id.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovan.tianqi.R;

/**
 * Binding for R.layout.layout_native_pop_ad_dialog: the ad's container and the close button under
 * it.
 */
public final class LayoutNativePopAdDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlAdRoot;

  private LayoutNativePopAdDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RelativeLayout rlAdRoot) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rlAdRoot = rlAdRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativePopAdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller adds the root where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativePopAdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_native_pop_ad_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativePopAdDialogBinding bind(@NonNull View rootView) {
    ImageView ivClose = rootView.findViewById(R.id.iv_close);
    RelativeLayout rlAdRoot = rootView.findViewById(R.id.rl_ad_root);
    // When both lookups fail, the ternary picks iv_close, so only that id appears in the message
    // even though rl_ad_root is also absent.
    if (ivClose == null || rlAdRoot == null) {
      String missingId = rootView.getResources().getResourceName(ivClose == null ? R.id.iv_close : R.id.rl_ad_root);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout or the cast throws ClassCastException.
    return new LayoutNativePopAdDialogBinding((LinearLayout) rootView, ivClose, rlAdRoot);
  }
}
