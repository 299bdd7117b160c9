/*
 * Binds the activity_splash layout: a ConstraintLayout root with an image, a FrameLayout
 * container, a ProgressBar, a TextView and a ConstraintLayout Group. Both inflate paths hand the
 * new view to bind. bind finds the five children in order and stops at the first one missing,
 * reporting it by resource name; otherwise it returns the filled holder.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.privovan.tianqi.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btm;

  /**
   * A ConstraintLayout Group draws nothing of its own; setting its visibility applies to the views
   * it references in the layout.
   */
  @NonNull
  public final Group groupLoading;

  @NonNull
  public final ProgressBar pbAdLoading;

  @NonNull
  public final FrameLayout splashContainer;

  @NonNull
  public final TextView tvAdLoading;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btm,
      @NonNull Group groupLoading, @NonNull ProgressBar pbAdLoading,
      @NonNull FrameLayout splashContainer, @NonNull TextView tvAdLoading) {
    this.rootView = rootView;
    this.btm = btm;
    this.groupLoading = groupLoading;
    this.pbAdLoading = pbAdLoading;
    this.splashContainer = splashContainer;
    this.tvAdLoading = tvAdLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root, which bind
    // relies on. Attaching is done afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // On a missing view, jump out with its id and report it below.
    int id;
    missingId: {
      ImageView btm = rootView.findViewById(R.id.btm);
      if (btm == null) {
        id = R.id.btm;
        break missingId;
      }
      // The Group is looked up like any child, so a layout lacking group_loading fails here even
      // when btm was found.
      Group groupLoading = rootView.findViewById(R.id.group_loading);
      if (groupLoading == null) {
        id = R.id.group_loading;
        break missingId;
      }
      ProgressBar pbAdLoading = rootView.findViewById(R.id.pb_ad_loading);
      if (pbAdLoading == null) {
        id = R.id.pb_ad_loading;
        break missingId;
      }
      FrameLayout splashContainer = rootView.findViewById(R.id.splash_container);
      if (splashContainer == null) {
        id = R.id.splash_container;
        break missingId;
      }
      TextView tvAdLoading = rootView.findViewById(R.id.tv_ad_loading);
      if (tvAdLoading == null) {
        id = R.id.tv_ad_loading;
        break missingId;
      }
      // The cast requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new ActivitySplashBinding((ConstraintLayout) rootView, btm, groupLoading, pbAdLoading,
          splashContainer, tvAdLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
