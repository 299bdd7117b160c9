/*
 * Binds the dialog_permission_tips layout, whose root is a LinearLayout. It exposes an image view
 * plus title and description text views. Both inflate overloads load the layout without letting
 * the inflater attach it, add it to the parent by hand when asked, and then call bind. bind
 * resolves the three children by id and throws if any is absent.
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

public final class DialogPermissionTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like the two text views, this is resolved once in bind and never re-queried, so replacing the
   * view in the tree leaves this reference stale.
   */
  @NonNull
  public final ImageView ivPermissionTip;

  @NonNull
  public final TextView tvPermissionTipDesc;

  @NonNull
  public final TextView tvPermissionTipTitle;

  private DialogPermissionTipsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPermissionTip, @NonNull TextView tvPermissionTipDesc,
      @NonNull TextView tvPermissionTipTitle) {
    this.rootView = rootView;
    this.ivPermissionTip = ivPermissionTip;
    this.tvPermissionTipDesc = tvPermissionTipDesc;
    this.tvPermissionTipTitle = tvPermissionTipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachment happens below. addView needs parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_permission_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Checks run image, then description, then title. If all three are missing, the exception
    // names iv_permission_tip.
    missingId: {
      id = R.id.iv_permission_tip;
      ImageView ivPermissionTip = rootView.findViewById(id);
      if (ivPermissionTip == null) {
        break missingId;
      }

      id = R.id.tv_permission_tip_desc;
      TextView tvPermissionTipDesc = rootView.findViewById(id);
      if (tvPermissionTipDesc == null) {
        break missingId;
      }

      id = R.id.tv_permission_tip_title;
      TextView tvPermissionTipTitle = rootView.findViewById(id);
      if (tvPermissionTipTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new DialogPermissionTipsBinding((LinearLayout) rootView, ivPermissionTip,
          tvPermissionTipDesc, tvPermissionTipTitle);
    }
    // Converts the failing int id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
