/*
 * Binds the activity_main layout: a RelativeLayout root with a nested bottom_root subtree and a
 * FrameLayout container. Both inflate overloads funnel into bind. bind looks up bottom_root, wraps
 * it in its own include binding, then finds the container and builds the holder. The first lookup
 * that comes back null stops the work and is reported by id.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovan.tianqi.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutBottomTablayoutIncludeBinding bottomRoot;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Same object as rootView, kept as a separate public field typed as RelativeLayout.
   */
  @NonNull
  public final RelativeLayout root;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutBottomTablayoutIncludeBinding bottomRoot,
      @NonNull FrameLayout fragmentContainer, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.bottomRoot = bottomRoot;
    this.fragmentContainer = fragmentContainer;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On a missing view, jump out with its id and report it below.
    int id;
    missingId: {
      View bottomRoot = rootView.findViewById(R.id.bottom_root);
      if (bottomRoot == null) {
        id = R.id.bottom_root;
        break missingId;
      }
      // The included subtree is bound through its own class before the container is checked, so if
      // fragmentContainer then turns out missing, this nested binding is discarded.
      LayoutBottomTablayoutIncludeBinding bottomRootBinding = LayoutBottomTablayoutIncludeBinding.bind(bottomRoot);
      // This id is fragmentContainer, a different constant from the fragment_container id used by
      // the listen-weather layout.
      FrameLayout fragmentContainer = rootView.findViewById(R.id.fragmentContainer);
      if (fragmentContainer == null) {
        id = R.id.fragmentContainer;
        break missingId;
      }
      RelativeLayout root = (RelativeLayout) rootView;

      return new ActivityMainBinding((RelativeLayout) rootView, bottomRootBinding, fragmentContainer,
          root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
