/*
 * Gives typed, non-null access to the title and description texts, the know ShapeView and the
 * plain v_line view of the dialog_setting_ad layout under a RelativeLayout root. Both inflate
 * methods funnel into bind, which builds the object only once each of the four views is found.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.thirdlibrary.widget.shapview.ShapeView;
import com.privovan.tianqi.R;

public final class DialogSettingAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAdSettingDesc;

  @NonNull
  public final TextView tvAdSettingTitle;

  @NonNull
  public final ShapeView tvKnow;

  @NonNull
  public final View vLine;

  private DialogSettingAdBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvAdSettingDesc, @NonNull TextView tvAdSettingTitle,
      @NonNull ShapeView tvKnow, @NonNull View vLine) {
    this.rootView = rootView;
    this.tvAdSettingDesc = tvAdSettingDesc;
    this.tvAdSettingTitle = tvAdSettingTitle;
    this.tvKnow = tvKnow;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the parent's layout params on the root while this
    // method decides separately whether to add it. Passing true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_setting_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_ad_setting_desc;
      TextView tvAdSettingDesc = (TextView) rootView.findViewById(id);
      if (tvAdSettingDesc == null) {
        break missingId;
      }

      id = R.id.tv_ad_setting_title;
      TextView tvAdSettingTitle = (TextView) rootView.findViewById(id);
      if (tvAdSettingTitle == null) {
        break missingId;
      }

      id = R.id.tv_know;
      ShapeView tvKnow = (ShapeView) rootView.findViewById(id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.v_line;
      // vLine is kept as a plain View, so no cast is needed and a view of any type with this id is
      // accepted.
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      return new DialogSettingAdBinding((RelativeLayout) rootView, tvAdSettingDesc,
          tvAdSettingTitle, tvKnow, vLine);
    }
    // Because lookups stop at the first gap, a layout lacking both tv_know and v_line is reported
    // as missing tv_know only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
