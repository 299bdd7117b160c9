/*
 * Wraps the ruler layout, whose root is the single bound view: bind checks for null, casts the
 * root to XyRulerView and stores it both as the root and as rulerView, with no id lookups.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weather.aurora.widget.view.XyRulerView;
import com.privovan.tianqi.R;

public final class LayoutIncludeRulerviewBinding implements ViewBinding {
  @NonNull
  private final XyRulerView rootView;

  @NonNull
  public final XyRulerView rulerView;

  private LayoutIncludeRulerviewBinding(@NonNull XyRulerView rootView,
      @NonNull XyRulerView rulerView) {
    this.rootView = rootView;
    this.rulerView = rulerView;
  }

  @Override
  @NonNull
  public XyRulerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIncludeRulerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIncludeRulerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the ruler root, not parent.
    View root = inflater.inflate(R.layout.layout_include_rulerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIncludeRulerviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than an XyRulerView fails this cast with ClassCastException.
    XyRulerView rulerView = (XyRulerView) rootView;
    return new LayoutIncludeRulerviewBinding((XyRulerView) rootView, rulerView);
  }
}
