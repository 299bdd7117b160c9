/*
 * Keeps typed references to the six children of the window_protocol layout, whose root is a
 * RelativeLayout. Both inflate overloads finish in bind, which looks up every child by id, stops
 * at the first one missing, and otherwise builds the binding through the private constructor, so
 * every public field is non-null. tvAgree and tvContent are typed as ShapeView, so the layout must
 * declare those two ids on views of that class.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.thirdlibrary.widget.shapview.ShapeView;
import com.privovan.tianqi.R;

public final class WindowProtocolBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final ShapeView tvAgree;

  @NonNull
  public final TextView tvAgreeTips;

  @NonNull
  public final ShapeView tvContent;

  @NonNull
  public final TextView tvProtocolTitle;

  @NonNull
  public final TextView tvUnAgree;

  private WindowProtocolBinding(@NonNull RelativeLayout rootView, @NonNull ScrollView scrollview,
      @NonNull ShapeView tvAgree, @NonNull TextView tvAgreeTips, @NonNull ShapeView tvContent,
      @NonNull TextView tvProtocolTitle, @NonNull TextView tvUnAgree) {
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
  public RelativeLayout getRoot() {
    // Returns the same view given to bind, already checked to be a RelativeLayout by the cast
    // there.
    return rootView;
  }

  @NonNull
  public static WindowProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not converted into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below instead of by the inflater; attachToParent true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.window_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowProtocolBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is reassigned before each check, so the break leaves it on the missing view. Example: if
    // scrollview, tv_Agree and tv_agree_tips are found but tv_content is absent, the exception
    // names tv_content.
    missingId: {
      id = R.id.scrollview;
      ScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_Agree;
      // A view of another class under tv_Agree makes this assignment throw ClassCastException
      // instead of reaching the missing-view message.
      ShapeView tvAgree = rootView.findViewById(id);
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

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new WindowProtocolBinding((RelativeLayout) rootView, scrollview, tvAgree, tvAgreeTips,
          tvContent, tvProtocolTitle, tvUnAgree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
