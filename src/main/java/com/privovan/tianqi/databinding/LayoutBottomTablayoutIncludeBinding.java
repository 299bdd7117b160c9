/*
 * Inflates or binds the bottom tab bar layout and exposes only its root LinearLayout. bind looks
 * up no ids, so the binding holds no child views.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovan.tianqi.R;

/**
 * Binding for R.layout.layout_bottom_tablayout_include: the bottom tab bar, to which MainActivity adds one view per tab.
 */
public final class LayoutBottomTablayoutIncludeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Private, so instances come only from bind.
   */
  private LayoutBottomTablayoutIncludeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomTablayoutIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomTablayoutIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; if attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_bottom_tablayout_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomTablayoutIncludeBinding bind(@NonNull View rootView) {
    // No lookups occur, so no missing-id error is possible; a root that is not a LinearLayout
    // throws ClassCastException.
    return new LayoutBottomTablayoutIncludeBinding((LinearLayout) rootView);
  }
}
