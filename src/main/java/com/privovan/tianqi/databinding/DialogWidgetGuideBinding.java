/*
 * Binds dialog_widget_guide to a PopWidgetView and an ImageView under a FrameLayout root. inflate
 * builds the tree and hands it to bind. bind checks pop_widget_view before iv_close and throws a
 * NullPointerException naming the first one missing.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovan.tianqi.weather.widget.PopWidgetView;
import com.privovan.tianqi.R;

/**
 * Binding for R.layout.dialog_widget_guide: the widget guide dialog (WidgetGuideDialog).
 */
public final class DialogWidgetGuideBinding implements ViewBinding {
  /**
   * Returned by getRoot. The view passed to bind must be a FrameLayout for the cast there to
   * succeed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PopWidgetView popWidgetView;

  @NonNull
  public final ImageView ivClose;

  private DialogWidgetGuideBinding(@NonNull FrameLayout rootView, @NonNull PopWidgetView popWidgetView, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.popWidgetView = popWidgetView;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWidgetGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWidgetGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches. The caller's attachToParent
    // drives the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_widget_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWidgetGuideBinding bind(@NonNull View rootView) {
    // Set only on the failing branch. Both branches assign it before breaking, so it is definitely
    // assigned at the throw.
    int id;
    missingId: {
      PopWidgetView popWidgetView = rootView.findViewById(R.id.pop_widget_view);
      if (popWidgetView == null) {
        id = R.id.pop_widget_view;
        break missingId;
      }
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        id = R.id.iv_close;
        break missingId;
      }
      return new DialogWidgetGuideBinding((FrameLayout) rootView, popWidgetView, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
