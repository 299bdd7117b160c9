/*
 * Binds the divider_2dp layout by holding only its root view. inflate creates the view tree and
 * hands it to bind, whose explicit null check turns a null view into a NullPointerException naming
 * rootView.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovan.tianqi.R;

public final class Divider2dpBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private Divider2dpBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static Divider2dpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Divider2dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.divider_2dp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Since this binding needs no child views, bind adds no check beyond the null one, and the
    // view is returned wrapped as it is.
    return bind(root);
  }

  @NonNull
  public static Divider2dpBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new Divider2dpBinding(rootView);
  }
}
