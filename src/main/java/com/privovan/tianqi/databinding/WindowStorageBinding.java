/*
 * Keeps typed references to four children of the window_storage layout, with the root and the
 * inner mainView both typed as LinearLayout. The inflate overloads inflate the layout and pass the
 * root to bind, which looks each child up by id, throws naming the first one missing, and
 * otherwise builds the binding through the private constructor, so every field is non-null.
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

import com.live.thirdlibrary.widget.shapview.ShapeView;
import com.privovan.tianqi.R;

public final class WindowStorageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final ShapeView tvAgree;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvUnAgree;

  private WindowStorageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainView,
      @NonNull ShapeView tvAgree, @NonNull TextView tvContent, @NonNull TextView tvUnAgree) {
    this.rootView = rootView;
    this.mainView = mainView;
    this.tvAgree = tvAgree;
    this.tvContent = tvContent;
    this.tvUnAgree = tvUnAgree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind received, not mainView, which is a child found under it.
    return rootView;
  }

  @NonNull
  public static WindowStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and fails if parent is null while
    // attachToParent is true.
    View root = inflater.inflate(R.layout.window_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowStorageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before each lookup, so a break leaves the missing id in it; if mainView is present
    // but tv_Agree is absent, the exception names tv_Agree.
    missingId: {
      id = R.id.mainView;
      // findViewById also checks the root itself, so an id on the root would satisfy this lookup.
      LinearLayout mainView = rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.tv_Agree;
      ShapeView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_unAgree;
      TextView tvUnAgree = rootView.findViewById(id);
      if (tvUnAgree == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new WindowStorageBinding((LinearLayout) rootView, mainView, tvAgree, tvContent,
          tvUnAgree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
