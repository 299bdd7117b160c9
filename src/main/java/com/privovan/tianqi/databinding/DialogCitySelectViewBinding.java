/*
 * Binds the dialog_city_select_view layout, whose root is a FrameLayout. It exposes an image view
 * and three ShapeView children. The inflate overloads load the layout unattached, optionally add
 * it to the parent, and then call bind. bind fills the fields through id lookups.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.thirdlibrary.widget.shapview.ShapeView;
import com.privovan.tianqi.R;

public final class DialogCitySelectViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView im;

  /**
   * All three ShapeView fields come from the shape library; bind expects each id to resolve to
   * that class.
   */
  @NonNull
  public final ShapeView tvContext;

  @NonNull
  public final ShapeView tvDefault;

  @NonNull
  public final ShapeView tvSelect;

  private DialogCitySelectViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView im,
      @NonNull ShapeView tvContext, @NonNull ShapeView tvDefault, @NonNull ShapeView tvSelect) {
    this.rootView = rootView;
    this.im = im;
    this.tvContext = tvContext;
    this.tvDefault = tvDefault;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCitySelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCitySelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not the parent. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_city_select_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCitySelectViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Four lookups in declaration order. If im is missing, the later ids are never checked.
    missingId: {
      id = R.id.im;
      ImageView im = rootView.findViewById(id);
      if (im == null) {
        break missingId;
      }

      id = R.id.tv_context;
      ShapeView tvContext = rootView.findViewById(id);
      if (tvContext == null) {
        break missingId;
      }

      // This id is named tvDefault in camel case, unlike the snake-case ids around it, so the
      // layout must use exactly that name.
      id = R.id.tvDefault;
      ShapeView tvDefault = rootView.findViewById(id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tv_select;
      ShapeView tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new DialogCitySelectViewBinding((FrameLayout) rootView, im, tvContext, tvDefault,
          tvSelect);
    }
    // Builds the exception message from the id that failed, resolved through the root view's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
