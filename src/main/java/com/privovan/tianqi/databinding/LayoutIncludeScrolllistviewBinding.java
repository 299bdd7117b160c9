/*
 * Wraps the scroll list layout, whose root is the only bound view: bind checks it for null, casts
 * it to XyScrollListView and stores it both as the root and as airList, without any id lookups.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weather.aurora.widget.view.XyScrollListView;
import com.privovan.tianqi.R;

public final class LayoutIncludeScrolllistviewBinding implements ViewBinding {
  @NonNull
  private final XyScrollListView rootView;

  @NonNull
  public final XyScrollListView airList;

  private LayoutIncludeScrolllistviewBinding(@NonNull XyScrollListView rootView,
      @NonNull XyScrollListView airList) {
    this.rootView = rootView;
    this.airList = airList;
  }

  @Override
  @NonNull
  public XyScrollListView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIncludeScrolllistviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIncludeScrolllistviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_include_scrolllistview, parent, false);
    // Adding happens before bind, so the view stays in parent even if the cast in bind then fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIncludeScrolllistviewBinding bind(@NonNull View rootView) {
    // No lookup exists to catch a null root, so it is rejected here with a message naming the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // airList and getRoot return the same object; a root of another type throws
    // ClassCastException.
    XyScrollListView airList = (XyScrollListView) rootView;
    return new LayoutIncludeScrolllistviewBinding((XyScrollListView) rootView, airList);
  }
}
