/*
 * Keeps typed references to the views of the window_life_layout layout so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree and end in bind, which
 * finds seven child views by id and hands them with the root to the private constructor. Because
 * only bind can construct an instance and it throws as soon as any child is missing, every public
 * field of a returned binding is non-null.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.thirdlibrary.widget.shapview.ShapeRelativeLayout;
import com.live.thirdlibrary.widget.shapview.ShapeView;
import com.privovan.tianqi.R;

public final class WindowLifeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLife;

  @NonNull
  public final ShapeRelativeLayout llLifeInfo;

  @NonNull
  public final ScrollView scLifeTips;

  @NonNull
  public final TextView tvLifeState;

  @NonNull
  public final TextView tvLifeTips;

  @NonNull
  public final ShapeView vLine;

  private WindowLifeLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivLife, @NonNull ShapeRelativeLayout llLifeInfo,
      @NonNull ScrollView scLifeTips, @NonNull TextView tvLifeState, @NonNull TextView tvLifeTips,
      @NonNull ShapeView vLine) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivLife = ivLife;
    this.llLifeInfo = llLifeInfo;
    this.scLifeTips = scLifeTips;
    this.tvLifeState = tvLifeState;
    this.tvLifeTips = tvLifeTips;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view bind received, so the layout's top element must be a LinearLayout.
    return rootView;
  }

  @NonNull
  public static WindowLifeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are not applied until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowLifeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so LayoutParams suited to it are created; attaching always happens
    // through addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.window_life_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowLifeLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that was not
    // found. Example: if iv_close and iv_life are found but ll_life_info is absent, the break
    // leaves id at R.id.ll_life_info and the exception names that entry.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_life;
      ImageView ivLife = rootView.findViewById(id);
      if (ivLife == null) {
        break missingId;
      }

      id = R.id.ll_life_info;
      ShapeRelativeLayout llLifeInfo = rootView.findViewById(id);
      if (llLifeInfo == null) {
        break missingId;
      }

      id = R.id.sc_life_tips;
      ScrollView scLifeTips = rootView.findViewById(id);
      if (scLifeTips == null) {
        break missingId;
      }

      id = R.id.tv_life_state;
      TextView tvLifeState = rootView.findViewById(id);
      if (tvLifeState == null) {
        break missingId;
      }

      id = R.id.tv_life_tips;
      TextView tvLifeTips = rootView.findViewById(id);
      if (tvLifeTips == null) {
        break missingId;
      }

      id = R.id.v_line;
      ShapeView vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all seven
      // children were found.
      return new WindowLifeLayoutBinding((LinearLayout) rootView, ivClose, ivLife, llLifeInfo,
          scLifeTips, tvLifeState, tvLifeTips, vLine);
    }
    // getResourceName returns the package:type/entry form, so the message names the exact layout
    // id to add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
