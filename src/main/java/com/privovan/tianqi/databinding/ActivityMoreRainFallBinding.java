/*
 * Holds typed references to the four children of the activity_more_rain_fall layout under its
 * ConstraintLayout root: a header row, an error panel, a SmartRecycleView list and a TitleBar.
 * bind looks them up in that order, and the first one not found aborts with an exception naming
 * its resource. The inflate overloads only produce the view that bind then walks.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.live.thirdlibrary.widget.TitleBar;
import com.live.thirdlibrary.widget.smartlayout.recycleview.SmartRecycleView;
import com.privovan.tianqi.R;

public final class ActivityMoreRainFallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat header;

  @NonNull
  public final LinearLayout linErrorView;

  @NonNull
  public final SmartRecycleView recycleView;

  @NonNull
  public final TitleBar title;

  private ActivityMoreRainFallBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat header, @NonNull LinearLayout linErrorView,
      @NonNull SmartRecycleView recycleView, @NonNull TitleBar title) {
    this.rootView = rootView;
    this.header = header;
    this.linErrorView = linErrorView;
    this.recycleView = recycleView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreRainFallBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and nothing attached, so the caller still has to place the
    // returned root into a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreRainFallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching happens below so that bind always
    // receives the layout's own root, whichever way the flag is set; with attachToRoot true the
    // inflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_more_rain_fall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreRainFallBinding bind(@NonNull View rootView) {
    // On a missing view, jump out with its id and report it below.
    int id;
    missingId: {
      LinearLayoutCompat header = rootView.findViewById(R.id.header);
      if (header == null) {
        id = R.id.header;
        break missingId;
      }
      LinearLayout linErrorView = rootView.findViewById(R.id.lin_error_view);
      if (linErrorView == null) {
        id = R.id.lin_error_view;
        break missingId;
      }
      SmartRecycleView recycleView = rootView.findViewById(R.id.recycle_view);
      if (recycleView == null) {
        id = R.id.recycle_view;
        break missingId;
      }
      TitleBar title = rootView.findViewById(R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }
      // Reached only when all four lookups succeeded; the cast to ConstraintLayout requires the
      // layout root to be that type.
      return new ActivityMoreRainFallBinding((ConstraintLayout) rootView, header, linErrorView,
          recycleView, title);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. For
    // example, a missing title yields the qualified name of R.id.title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
