/*
 * Binds the CCTV home layout: inflate builds the tree and bind looks up four child views by id,
 * then wraps them with the root in an instance whose fields never change. The root is exposed
 * twice, through getRoot and through llCctv, which hold the same object. A missing child stops
 * bind with an exception naming its id.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovan.tianqi.R;

public final class LayoutHomeCctvViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cctvImage;

  @NonNull
  public final TextView cctvMtitle;

  @NonNull
  public final TextView cctvTime;

  @NonNull
  public final LinearLayout layoutCctv;

  @NonNull
  public final RelativeLayout llCctv;

  private LayoutHomeCctvViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cctvImage,
      @NonNull TextView cctvMtitle, @NonNull TextView cctvTime, @NonNull LinearLayout layoutCctv,
      @NonNull RelativeLayout llCctv) {
    this.rootView = rootView;
    this.cctvImage = cctvImage;
    this.cctvMtitle = cctvMtitle;
    this.cctvTime = cctvTime;
    this.layoutCctv = layoutCctv;
    this.llCctv = llCctv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCctvViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCctvViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so layout params fit it; attachToRoot stays false so the returned view
    // is this layout's root, which bind needs.
    View root = inflater.inflate(R.layout.layout_home_cctv_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCctvViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The checks go cctv_image, cctv_mtitle, cctv_time, layout_cctv, and the first absent one
      // leaves its id in id; for example, a missing cctv_time is reported even if layout_cctv is
      // also absent.
      id = R.id.cctv_image;
      ImageView cctvImage = rootView.findViewById(id);
      if (cctvImage == null) {
        break missingId;
      }

      id = R.id.cctv_mtitle;
      TextView cctvMtitle = rootView.findViewById(id);
      if (cctvMtitle == null) {
        break missingId;
      }

      id = R.id.cctv_time;
      TextView cctvTime = rootView.findViewById(id);
      if (cctvTime == null) {
        break missingId;
      }

      id = R.id.layout_cctv;
      LinearLayout layoutCctv = rootView.findViewById(id);
      if (layoutCctv == null) {
        break missingId;
      }

      // No lookup here: llCctv is the root itself, so the root must be a RelativeLayout or this
      // cast throws ClassCastException.
      RelativeLayout llCctv = (RelativeLayout) rootView;

      return new LayoutHomeCctvViewBinding((RelativeLayout) rootView, cctvImage, cctvMtitle,
          cctvTime, layoutCctv, llCctv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
