/*
 * Binds the widget-hide guide dialog layout and exposes only its FrameLayout root. inflate creates
 * the layout detached, adds it to parent when asked, and calls bind, which only casts.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovan.tianqi.R;

/**
 * Binding for R.layout.widget_hide_guide_dialog: a transparent root with no views looked up.
 */
public final class WidgetHideGuideDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private WidgetHideGuideDialogBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetHideGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetHideGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_hide_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetHideGuideDialogBinding bind(@NonNull View rootView) {
    // No ids are checked here, so the only failure is a ClassCastException when the root is not a
    // FrameLayout; a null rootView casts without error and is stored as is.
    return new WidgetHideGuideDialogBinding((FrameLayout) rootView);
  }
}
