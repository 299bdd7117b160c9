/*
 * Inflates or binds the almanac title layout and keeps typed references to its two date buttons,
 * one plain view and four text views. Both inflate overloads pass their root to bind. bind looks
 * up the seven ids in order, stops at the first one missing, and otherwise calls the private
 * constructor with the cast root.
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

/**
 * Binding for layout_almanac_title_view: the day buttons, the date line, the lunar date and the solar term.
 */
public final class LayoutAlmanacTitleViewBinding implements ViewBinding {
  /**
   * The bound root, the same object passed to bind, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so bind requires the view under button_date_up to be a TextView;
   * buttonDateDown has the same requirement.
   */
  @NonNull
  public final TextView buttonDateUp;

  @NonNull
  public final TextView buttonDateDown;

  /**
   * Typed only as View, so any view class under v_almanac_hs satisfies bind.
   */
  @NonNull
  public final View vAlmanacHs;

  @NonNull
  public final TextView tvAlmanacHs;

  @NonNull
  public final TextView tvAlmanacLunar;

  @NonNull
  public final TextView tvAlmanacLunarCn;

  @NonNull
  public final TextView tvAlmanacSolarTerm;

  /**
   * Private, so instances come only from bind after all seven views have been found.
   */
  private LayoutAlmanacTitleViewBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonDateUp, @NonNull TextView buttonDateDown, @NonNull View vAlmanacHs, @NonNull TextView tvAlmanacHs, @NonNull TextView tvAlmanacLunar, @NonNull TextView tvAlmanacLunarCn, @NonNull TextView tvAlmanacSolarTerm) {
    this.rootView = rootView;
    this.buttonDateUp = buttonDateUp;
    this.buttonDateDown = buttonDateDown;
    this.vAlmanacHs = vAlmanacHs;
    this.tvAlmanacHs = tvAlmanacHs;
    this.tvAlmanacLunar = tvAlmanacLunar;
    this.tvAlmanacLunarCn = tvAlmanacLunarCn;
    this.tvAlmanacSolarTerm = tvAlmanacSolarTerm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlmanacTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: no parent LayoutParams, and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlmanacTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is always passed, the return value is the inflated root, not parent.
    View root = inflater.inflate(R.layout.layout_almanac_title_view, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlmanacTitleViewBinding bind(@NonNull View rootView) {
    // Records the id before each lookup, so after a break it names the missing view; with several
    // missing, the first in this order is reported.
    int id;
    missingId: {
      id = R.id.button_date_up;
      TextView buttonDateUp = (TextView) rootView.findViewById(id);
      if (buttonDateUp == null) {
        break missingId;
      }

      id = R.id.button_date_down;
      TextView buttonDateDown = (TextView) rootView.findViewById(id);
      if (buttonDateDown == null) {
        break missingId;
      }

      id = R.id.v_almanac_hs;
      // Cast to View only, so the class of the view never fails here; only its absence stops
      // binding.
      View vAlmanacHs = (View) rootView.findViewById(id);
      if (vAlmanacHs == null) {
        break missingId;
      }

      id = R.id.tv_almanac_hs;
      TextView tvAlmanacHs = (TextView) rootView.findViewById(id);
      if (tvAlmanacHs == null) {
        break missingId;
      }

      id = R.id.tv_almanac_lunar;
      TextView tvAlmanacLunar = (TextView) rootView.findViewById(id);
      if (tvAlmanacLunar == null) {
        break missingId;
      }

      id = R.id.tv_almanac_lunar_cn;
      TextView tvAlmanacLunarCn = (TextView) rootView.findViewById(id);
      if (tvAlmanacLunarCn == null) {
        break missingId;
      }

      id = R.id.tv_almanac_solar_term;
      TextView tvAlmanacSolarTerm = (TextView) rootView.findViewById(id);
      if (tvAlmanacSolarTerm == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a LinearLayout throws
      // ClassCastException.
      return new LayoutAlmanacTitleViewBinding((LinearLayout) rootView, buttonDateUp, buttonDateDown, vAlmanacHs, tvAlmanacHs, tvAlmanacLunar, tvAlmanacLunarCn, tvAlmanacSolarTerm);
    }
    // Resolves the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
