/*
 * Keeps typed references to the six children of the window_protocol_cardstyle layout, whose root
 * is a ConstraintLayout. It reads the same ids as the window_protocol binding, but here tvAgree is
 * a plain TextView and only tvContent must be a ShapeView. Both inflate overloads pass the
 * inflated root to bind, which throws on the first missing child and otherwise calls the private
 * constructor, so every field of a returned binding is non-null.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.live.thirdlibrary.widget.shapview.ShapeView;
import com.privovan.tianqi.R;

public final class WindowProtocolCardstyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAgreeTips;

  @NonNull
  public final ShapeView tvContent;

  @NonNull
  public final TextView tvProtocolTitle;

  @NonNull
  public final TextView tvUnAgree;

  private WindowProtocolCardstyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView scrollview, @NonNull TextView tvAgree, @NonNull TextView tvAgreeTips,
      @NonNull ShapeView tvContent, @NonNull TextView tvProtocolTitle,
      @NonNull TextView tvUnAgree) {
    this.rootView = rootView;
    this.scrollview = scrollview;
    this.tvAgree = tvAgree;
    this.tvAgreeTips = tvAgreeTips;
    this.tvContent = tvContent;
    this.tvProtocolTitle = tvProtocolTitle;
    this.tvUnAgree = tvUnAgree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root bind received, which must be a ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static WindowProtocolCardstyleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied when it is inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowProtocolCardstyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides how LayoutParams are made; attaching happens through addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.window_protocol_cardstyle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowProtocolCardstyleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id always holds the id tried last, so a break reports the first missing child; for example,
    // a layout lacking only tv_unAgree passes five lookups and reports tv_unAgree.
    missingId: {
      id = R.id.scrollview;
      ScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_Agree;
      // Any TextView subclass under tv_Agree is accepted here, unlike the window_protocol binding,
      // which needs a ShapeView for the same id.
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_agree_tips;
      TextView tvAgreeTips = rootView.findViewById(id);
      if (tvAgreeTips == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ShapeView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_protocol_title;
      TextView tvProtocolTitle = rootView.findViewById(id);
      if (tvProtocolTitle == null) {
        break missingId;
      }

      id = R.id.tv_unAgree;
      TextView tvUnAgree = rootView.findViewById(id);
      if (tvUnAgree == null) {
        break missingId;
      }

      // A root of any other class makes this cast throw ClassCastException even after all six
      // children were found.
      return new WindowProtocolCardstyleBinding((ConstraintLayout) rootView, scrollview, tvAgree,
          tvAgreeTips, tvContent, tvProtocolTitle, tvUnAgree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
