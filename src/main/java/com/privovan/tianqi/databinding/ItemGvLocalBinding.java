/*
 * Binds the item_gv_local layout, a LinearLayout, to one ScrollingTextView field, name. It has the
 * same shape as the item_gv_2nd_local binding but inflates its own layout. bind returns a binding
 * when name is found and otherwise throws with that id in the message.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.thirdlibrary.widget.shapview.ScrollingTextView;
import com.privovan.tianqi.R;

public final class ItemGvLocalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollingTextView name;

  private ItemGvLocalBinding(@NonNull LinearLayout rootView, @NonNull ScrollingTextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGvLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGvLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root matching layout params, but it stays detached unless
    // the branch below adds it; parent must then be non-null.
    View root = inflater.inflate(R.layout.item_gv_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGvLocalBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.name;
      ScrollingTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after the lookup, so a top view of another type throws
      // ClassCastException rather than the missing-id error.
      return new ItemGvLocalBinding((LinearLayout) rootView, name);
    }
    // Only the name id can be missing at this point, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
