/*
 * Gives typed access to the activity_porttide_list layout: a LinearLayout root carrying a
 * SmartRecycleView strip, a TitleBar and a ViewPager2. bind resolves each child by id under the
 * root, and the inflate overloads feed it the freshly built view. One failed lookup ends binding
 * with an exception naming the id.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.live.aurora.R;
import com.live.thirdlibrary.widget.TitleBar;
import com.live.thirdlibrary.widget.smartlayout.recycleview.SmartRecycleView;

/**
 * Ids come from two R classes: tab_view and vp resolve through com.live.aurora.R, while the layout
 * and title use com.privovan.tianqi.R by full name.
 */
public final class ActivityPorttideListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; both are set from the one cast in bind.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SmartRecycleView tabView;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final ViewPager2 vp;

  private ActivityPorttideListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull SmartRecycleView tabView, @NonNull TitleBar title, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.root = root;
    this.tabView = tabView;
    this.title = title;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPorttideListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPorttideListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is attached by hand below, so bind
    // still sees the inflated root rather than the parent.
    View root = inflater.inflate(com.privovan.tianqi.R.layout.activity_porttide_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPorttideListBinding bind(@NonNull View rootView) {
    // On a missing view, jump out with its id and report it below.
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root of another type fails with
      // ClassCastException even when every child id is present.
      LinearLayout root = (LinearLayout) rootView;

      SmartRecycleView tabView = rootView.findViewById(R.id.tab_view);
      if (tabView == null) {
        id = R.id.tab_view;
        break missingId;
      }
      TitleBar title = rootView.findViewById(com.privovan.tianqi.R.id.title);
      if (title == null) {
        id = com.privovan.tianqi.R.id.title;
        break missingId;
      }
      // ViewPager2 is looked up last, so a missing vp is only reported once tab_view and title
      // have both been found.
      ViewPager2 vp = rootView.findViewById(R.id.vp);
      if (vp == null) {
        id = R.id.vp;
        break missingId;
      }
      return new ActivityPorttideListBinding((LinearLayout) rootView, root, tabView, title, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
