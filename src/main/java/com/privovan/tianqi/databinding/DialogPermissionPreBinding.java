/*
 * Binds the dialog_permission_pre layout, whose root is a LinearLayout. It exposes a cancel image,
 * a ShapeView and a title text view. The inflate overloads load the layout and call bind, which
 * resolves the three children by id. Two of the ids come from this app's R class and one comes
 * from another package's R class.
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

import com.live.thirdlibrary.widget.shapview.ShapeView;
import com.privovan.tianqi.R;

public final class DialogPermissionPreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ShapeView tvAgree;

  @NonNull
  public final TextView tvTitle;

  private DialogPermissionPreBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCancel,
      @NonNull ShapeView tvAgree, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.tvAgree = tvAgree;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionPreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root is returned. A non-null parent is needed when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_permission_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionPreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups stop at the first missing view, checking iv_cancel, then tv_Agree, then tv_title.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      // The id name keeps its mixed-case spelling tv_Agree, so a layout using tv_agree would not
      // match.
      id = R.id.tv_Agree;
      ShapeView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      // tv_title is taken from com.live.aurora.R rather than this app's R. The layout must carry
      // the view under that resource id.
      id = com.live.aurora.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three children exist. The root must be a LinearLayout for the cast
      // to succeed.
      return new DialogPermissionPreBinding((LinearLayout) rootView, ivCancel, tvAgree, tvTitle);
    }
    // getResourceName resolves the failing id through the root's resources, including the id from
    // the other package's R class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
