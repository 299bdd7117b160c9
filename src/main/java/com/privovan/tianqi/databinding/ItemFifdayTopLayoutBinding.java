/*
 * Binds the item_fifday_top_layout layout, a LinearLayout, to its detail and name text views.
 * inflate builds the layout and passes it to bind. bind finds both children by id and throws,
 * naming the id, if either is absent.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovan.tianqi.R;

public final class ItemFifdayTopLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView name;

  private ItemFifdayTopLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView detail,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.detail = detail;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFifdayTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFifdayTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params for the root without attaching it; the addView branch
    // attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_fifday_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFifdayTopLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.detail;
      TextView detail = rootView.findViewById(id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed, so a top view that is not a
      // LinearLayout surfaces as ClassCastException rather than the missing-id error.
      return new ItemFifdayTopLayoutBinding((LinearLayout) rootView, detail, name);
    }
    // detail is checked before name, so when both are absent the message names detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
