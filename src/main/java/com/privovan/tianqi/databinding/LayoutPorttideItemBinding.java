/*
 * Binds a LinearLayout-rooted item that holds one PortTideDetailLayout, exposed as porttideLayout.
 * The inflate overloads inflate the item layout and pass it to bind, which finds that single child
 * by id and throws when it is absent. A constructed binding therefore always carries both the root
 * and the child.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovan.tianqi.R;
import com.privovan.tianqi.weather.widget.PortTideDetailLayout;

public final class LayoutPorttideItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PortTideDetailLayout porttideLayout;

  /**
   * Private; instances come only from bind.
   */
  private LayoutPorttideItemBinding(@NonNull LinearLayout rootView,
      @NonNull PortTideDetailLayout porttideLayout) {
    this.rootView = rootView;
    this.porttideLayout = porttideLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPorttideItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPorttideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.layout_porttide_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if asked to attach with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPorttideItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.porttide_layout;
      PortTideDetailLayout porttideLayout = rootView.findViewById(id);
      if (porttideLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new LayoutPorttideItemBinding((LinearLayout) rootView, porttideLayout);
    }
    // With only one lookup, id here is always R.id.porttide_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
