/*
 * Binds a ConstraintLayout-rooted rainfall trend card made of a divider image, four text views and
 * an included ruler layout. The included layout is not held as a plain view. bind finds its root
 * view and wraps it with LayoutIncludeRulerviewBinding.bind, so the ruler's own children are
 * reached through layoutRulerview. inflate goes through bind, which throws on the first missing id
 * and otherwise returns an instance whose fields are all non-null.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privovan.tianqi.R;

public final class LayoutRainfallRrendViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imLine;

  /**
   * Nested binding for the included ruler layout, built from the view found under
   * R.id.layout_rulerview.
   */
  @NonNull
  public final LayoutIncludeRulerviewBinding layoutRulerview;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvTainMore;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind supplies every argument after checking it.
   */
  private LayoutRainfallRrendViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imLine, @NonNull LayoutIncludeRulerviewBinding layoutRulerview,
      @NonNull TextView tvDay, @NonNull TextView tvDescribe, @NonNull TextView tvTainMore,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imLine = imLine;
    this.layoutRulerview = layoutRulerview;
    this.tvDay = tvDay;
    this.tvDescribe = tvDescribe;
    this.tvTainMore = tvTainMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRainfallRrendViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRainfallRrendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.layout_rainfall_rrend_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRainfallRrendViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.im_line;
      ImageView imLine = rootView.findViewById(id);
      if (imLine == null) {
        break missingId;
      }

      id = R.id.layout_rulerview;
      View layoutRulerview = rootView.findViewById(id);
      if (layoutRulerview == null) {
        break missingId;
      }
      // The nested bind runs before tv_day and the later views are checked, so any exception it
      // throws for the included layout comes first and does not go through the missing-id message
      // below.
      LayoutIncludeRulerviewBinding binding_layoutRulerview = LayoutIncludeRulerviewBinding.bind(layoutRulerview);

      id = R.id.tv_day;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_tain_more;
      TextView tvTainMore = rootView.findViewById(id);
      if (tvTainMore == null) {
        break missingId;
      }

      // Taken from com.live.aurora.R, not this package's R.
      id = com.live.aurora.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new LayoutRainfallRrendViewBinding((ConstraintLayout) rootView, imLine,
          binding_layoutRulerview, tvDay, tvDescribe, tvTainMore, tvTitle);
    }
    // id names the failed lookup; e.g. with im_line and layout_rulerview present but tv_day
    // absent, the message gives tv_day's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
