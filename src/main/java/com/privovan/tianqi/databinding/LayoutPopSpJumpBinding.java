/*
 * Wraps a layout rooted in a FrameLayout and exposes its two child views, rlJump and tvTime, as
 * typed fields. Callers get an instance from either inflate overload, which inflates the layout
 * and passes the result to bind, or by calling bind directly on a view that is already inflated.
 * bind looks up both children by id and builds no binding if either is absent, so every public
 * field is non-null once an instance exists.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.thirdlibrary.widget.shapview.ShapeRelativeLayout;
import com.privovan.tianqi.R;

public final class LayoutPopSpJumpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeRelativeLayout rlJump;

  @NonNull
  public final TextView tvTime;

  /**
   * Private so that instances come only from bind, which checks each view before passing it in.
   */
  private LayoutPopSpJumpBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeRelativeLayout rlJump, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.rlJump = rlJump;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopSpJumpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopSpJumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here;
    // attaching is done below, and only on request.
    View root = inflater.inflate(R.layout.layout_pop_sp_jump, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopSpJumpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rl_jump;
      ShapeRelativeLayout rlJump = rootView.findViewById(id);
      if (rlJump == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a FrameLayout.
      return new LayoutPopSpJumpBinding((FrameLayout) rootView, rlJump, tvTime);
    }
    // id still holds the id that failed, e.g. R.id.tv_time when rl_jump was found but tv_time was
    // not, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
