/*
 * Gives typed access to the activity_scale_model layout's LinearLayout root and its children: two
 * checkbox images, a model image, two RelativeLayout option rows, a bottom bar, a TitleBar and
 * three TextViews. bind fetches them in a fixed sequence and builds the holder only once every one
 * is found. Otherwise it throws with the first missing id's resource name. The inflate overloads
 * just create the view and pass it on.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.thirdlibrary.widget.TitleBar;
import com.privovan.tianqi.R;

public final class ActivityScaleModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheckbox1;

  @NonNull
  public final ImageView ivCheckbox2;

  @NonNull
  public final ImageView ivScaleModel;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlScaleModelBig;

  @NonNull
  public final RelativeLayout rlScaleModelNorm;

  /**
   * Same object as rootView, exposed again under this name as a public LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvText2;

  /**
   * Private: bind is the only caller, and it passes views already checked for null.
   */
  private ActivityScaleModelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCheckbox1, @NonNull ImageView ivCheckbox2,
      @NonNull ImageView ivScaleModel, @NonNull LinearLayout llBottom,
      @NonNull RelativeLayout rlScaleModelBig, @NonNull RelativeLayout rlScaleModelNorm,
      @NonNull LinearLayout root, @NonNull TitleBar title, @NonNull TextView tvOk,
      @NonNull TextView tvText1, @NonNull TextView tvText2) {
    this.rootView = rootView;
    this.ivCheckbox1 = ivCheckbox1;
    this.ivCheckbox2 = ivCheckbox2;
    this.ivScaleModel = ivScaleModel;
    this.llBottom = llBottom;
    this.rlScaleModelBig = rlScaleModelBig;
    this.rlScaleModelNorm = rlScaleModelNorm;
    this.root = root;
    this.title = title;
    this.tvOk = tvOk;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScaleModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScaleModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the view, so bind always gets this layout's root; with
    // attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.activity_scale_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScaleModelBinding bind(@NonNull View rootView) {
    // On a missing view, jump out with its id and report it below.
    int id;
    missingId: {
      // If several ids are absent, only the first in this sequence is reported. For example, with
      // iv_checkbox2 and tv_ok both missing, the message names iv_checkbox2 and nothing after it
      // is looked up.
      ImageView ivCheckbox1 = rootView.findViewById(R.id.iv_checkbox1);
      if (ivCheckbox1 == null) {
        id = R.id.iv_checkbox1;
        break missingId;
      }
      ImageView ivCheckbox2 = rootView.findViewById(R.id.iv_checkbox2);
      if (ivCheckbox2 == null) {
        id = R.id.iv_checkbox2;
        break missingId;
      }
      ImageView ivScaleModel = rootView.findViewById(R.id.iv_scale_model);
      if (ivScaleModel == null) {
        id = R.id.iv_scale_model;
        break missingId;
      }
      LinearLayout llBottom = rootView.findViewById(R.id.ll_bottom);
      if (llBottom == null) {
        id = R.id.ll_bottom;
        break missingId;
      }
      RelativeLayout rlScaleModelBig = rootView.findViewById(R.id.rl_scale_model_big);
      if (rlScaleModelBig == null) {
        id = R.id.rl_scale_model_big;
        break missingId;
      }
      RelativeLayout rlScaleModelNorm = rootView.findViewById(R.id.rl_scale_model_norm);
      if (rlScaleModelNorm == null) {
        id = R.id.rl_scale_model_norm;
        break missingId;
      }
      // This cast sits after six lookups, so a root of the wrong type surfaces as
      // ClassCastException only once those six children have been found.
      LinearLayout root = (LinearLayout) rootView;

      TitleBar title = rootView.findViewById(R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }
      TextView tvOk = rootView.findViewById(R.id.tv_ok);
      if (tvOk == null) {
        id = R.id.tv_ok;
        break missingId;
      }
      TextView tvText1 = rootView.findViewById(R.id.tv_text1);
      if (tvText1 == null) {
        id = R.id.tv_text1;
        break missingId;
      }
      TextView tvText2 = rootView.findViewById(R.id.tv_text2);
      if (tvText2 == null) {
        id = R.id.tv_text2;
        break missingId;
      }
      return new ActivityScaleModelBinding((LinearLayout) rootView, ivCheckbox1, ivCheckbox2,
          ivScaleModel, llBottom, rlScaleModelBig, rlScaleModelNorm, root, title, tvOk, tvText1,
          tvText2);
    }
    // getResourceName yields the qualified name of the recorded id, which concat appends to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
