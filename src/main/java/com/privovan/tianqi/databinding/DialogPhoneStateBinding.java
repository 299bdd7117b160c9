/*
 * Gives typed, non-null access to the views of the dialog_phone_state layout: a permission image,
 * agree and cancel ShapeViews, a title and a content ShapeView. Both inflate methods end in bind,
 * which can also take an already inflated view. An object exists only once every child has been
 * found.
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

public final class DialogPhoneStateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPhonePermission;

  @NonNull
  public final ShapeView svAgree;

  @NonNull
  public final ShapeView svCancel;

  @NonNull
  public final TextView tvAdSettingTitle;

  @NonNull
  public final ShapeView tvContent;

  private DialogPhoneStateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPhonePermission, @NonNull ShapeView svAgree,
      @NonNull ShapeView svCancel, @NonNull TextView tvAdSettingTitle,
      @NonNull ShapeView tvContent) {
    this.rootView = rootView;
    this.ivPhonePermission = ivPhonePermission;
    this.svAgree = svAgree;
    this.svCancel = svCancel;
    this.tvAdSettingTitle = tvAdSettingTitle;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhoneStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation: the parent only supplies layout params, and
    // the root is added by hand afterwards, so bind always gets the layout's own root. Passing
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_phone_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneStateBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so breaking out of this labeled block lets the code below name
    // the first view that was absent, in this lookup order.
    missingId: {
      id = R.id.iv_phone_permission;
      ImageView ivPhonePermission = (ImageView) rootView.findViewById(id);
      if (ivPhonePermission == null) {
        break missingId;
      }

      id = R.id.sv_agree;
      ShapeView svAgree = (ShapeView) rootView.findViewById(id);
      if (svAgree == null) {
        break missingId;
      }

      id = R.id.sv_cancel;
      ShapeView svCancel = (ShapeView) rootView.findViewById(id);
      if (svCancel == null) {
        break missingId;
      }

      id = R.id.tv_ad_setting_title;
      TextView tvAdSettingTitle = (TextView) rootView.findViewById(id);
      if (tvAdSettingTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ShapeView tvContent = (ShapeView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // Assumes the layout's top element is a RelativeLayout; any other root throws
      // ClassCastException here.
      return new DialogPhoneStateBinding((RelativeLayout) rootView, ivPhonePermission, svAgree,
          svCancel, tvAdSettingTitle, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
