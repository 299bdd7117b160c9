/*
 * Wraps the layout_dash_board_view_include layout, whose root is itself an XyDashBoardView, so no
 * child lookup is needed. bind casts the given view and stores that same object both as the root
 * and as mdbv.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weather.aurora.widget.XyDashBoardView;
import com.privovan.tianqi.R;

public final class LayoutDashBoardViewIncludeBinding implements ViewBinding {
  @NonNull
  private final XyDashBoardView rootView;

  @NonNull
  public final XyDashBoardView mdbv;

  private LayoutDashBoardViewIncludeBinding(@NonNull XyDashBoardView rootView,
      @NonNull XyDashBoardView mdbv) {
    this.rootView = rootView;
    this.mdbv = mdbv;
  }

  @Override
  @NonNull
  public XyDashBoardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDashBoardViewIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDashBoardViewIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dash_board_view_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDashBoardViewIncludeBinding bind(@NonNull View rootView) {
    // Even though the parameter is annotated @NonNull, a null view is rejected with a
    // NullPointerException whose message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for any view that is not an XyDashBoardView. getRoot and
    // mdbv return the same instance.
    XyDashBoardView mdbv = (XyDashBoardView) rootView;

    return new LayoutDashBoardViewIncludeBinding((XyDashBoardView) rootView, mdbv);
  }
}
