/*
 * Binds the fragment_news layout, whose root is a LinearLayoutCompat, holding a FrameLayout and a
 * StatusBar. inflate builds the view tree and then calls bind. bind either returns a holder with
 * both views set or throws naming the missing id.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.privovan.tianqi.R;
import com.privovan.tianqi.weather.widget.StatusBar;

public final class FragmentNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout newsFramelayout;

  @NonNull
  public final StatusBar statusBarView;

  private FragmentNewsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout newsFramelayout, @NonNull StatusBar statusBarView) {
    this.rootView = rootView;
    this.newsFramelayout = newsFramelayout;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done below, and only when
    // requested, so a null parent must not be combined with attachToParent true.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.news_framelayout;
      FrameLayout newsFramelayout = rootView.findViewById(id);
      if (newsFramelayout == null) {
        break missingId;
      }

      // This id comes from the com.live.aurora resource class, not the app's own R. The layout
      // must contain a view carrying exactly that id.
      id = com.live.aurora.R.id.status_bar_view;
      StatusBar statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new FragmentNewsBinding((LinearLayoutCompat) rootView, newsFramelayout, statusBarView);
    }
    // Reports whichever of the two ids was last assigned before the break, e.g. news_framelayout
    // when the frame is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
