/*
 * Inflates or binds a layout that consists of one AirBoardView and exposes that view both as the
 * root and as dbv. bind performs no id lookups; it only null-checks and casts the root.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovan.tianqi.R;
import com.weather.aurora.widget.AirBoardView;

/**
 * Binding for layout_air_board_view_include, whose only view is its AirBoardView root, so getRoot
 * and dbv return the same view (an include's id replaces the root's own).
 */
public final class LayoutAirBoardViewIncludeBinding implements ViewBinding {
  @NonNull
  private final AirBoardView rootView;

  /**
   * Refers to the same object as rootView; both fields are filled from the one view passed to
   * bind.
   */
  @NonNull
  public final AirBoardView dbv;

  private LayoutAirBoardViewIncludeBinding(@NonNull AirBoardView rootView, @NonNull AirBoardView dbv) {
    this.rootView = rootView;
    this.dbv = dbv;
  }

  @Override
  @NonNull
  public AirBoardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAirBoardViewIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAirBoardViewIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the AirBoardView itself; if attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_air_board_view_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAirBoardViewIncludeBinding bind(@NonNull View rootView) {
    // Null is rejected up front with the message "rootView", before the casts below could run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No lookup happens; a root of another class throws ClassCastException here instead of a
    // missing-id error.
    AirBoardView dbv = (AirBoardView) rootView;
    return new LayoutAirBoardViewIncludeBinding((AirBoardView) rootView, dbv);
  }
}
