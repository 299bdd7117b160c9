/*
 * Binds the comm_loading_view layout, whose root LinearLayout also fills the commLoadingRlyt
 * field, and exposes its LottieAnimationView. Both inflate overloads load the layout without
 * attaching it and then call bind. bind resolves the one child by id.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.privovan.tianqi.R;

public final class CommLoadingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final LinearLayout commLoadingRlyt;

  @NonNull
  public final LottieAnimationView lottliAnimLoading;

  private CommLoadingViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout commLoadingRlyt, @NonNull LottieAnimationView lottliAnimLoading) {
    this.rootView = rootView;
    this.commLoadingRlyt = commLoadingRlyt;
    this.lottliAnimLoading = lottliAnimLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned rather than the parent. A true attachToParent needs a non-null parent
    // for the addView call below.
    View root = inflater.inflate(R.layout.comm_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommLoadingViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // No id lookup is made for this field. If the root is not a LinearLayout, the cast throws
      // ClassCastException before the animation view is searched for.
      LinearLayout commLoadingRlyt = (LinearLayout) rootView;

      id = R.id.lottli_anim_loading;
      LottieAnimationView lottliAnimLoading = rootView.findViewById(id);
      if (lottliAnimLoading == null) {
        break missingId;
      }

      return new CommLoadingViewBinding((LinearLayout) rootView, commLoadingRlyt,
          lottliAnimLoading);
    }
    // Reached only when lottli_anim_loading is absent, which is the single id this method can
    // report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
