/*
 * Binds the fragment_porttide_list layout, a ConstraintLayout root with one SmartRecycleView, into
 * a holder. inflate creates the tree and passes it to bind. bind returns the holder or throws
 * naming the missing id.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.live.thirdlibrary.widget.smartlayout.recycleview.SmartRecycleView;
import com.privovan.tianqi.R;

public final class FragmentPorttideListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRecycleView rvPorttide;

  private FragmentPorttideListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRecycleView rvPorttide) {
    this.rootView = rootView;
    this.rvPorttide = rvPorttide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPorttideListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPorttideListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off and adds the root afterwards only on request. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_porttide_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPorttideListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Assigned first, so that if the lookup fails the error names rv_porttide.
      id = R.id.rv_porttide;
      SmartRecycleView rvPorttide = rootView.findViewById(id);
      if (rvPorttide == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentPorttideListBinding((ConstraintLayout) rootView, rvPorttide);
    }
    // Here id is always rv_porttide, the only lookup, so the message reads "Missing required view
    // with ID: <package>:id/rv_porttide".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
