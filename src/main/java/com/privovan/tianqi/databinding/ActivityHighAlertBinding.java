/*
 * Binds activity_high_alert to its title bar, a HighAlertView and a SmartRecycleView, stored in
 * final fields set once by the private constructor. Callers either inflate a new tree, which is
 * then passed to bind, or call bind on an existing one. bind fails fast with the resource name of
 * the first id that is absent.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.thirdlibrary.widget.TitleBar;
import com.live.thirdlibrary.widget.smartlayout.recycleview.SmartRecycleView;
import com.privovan.tianqi.R;
import com.privovan.tianqi.weather.widget.HighAlertView;

/**
 * Binding for activity_high_alert: the warning banner and the list of warnings.
 */
public final class ActivityHighAlertBinding implements ViewBinding {
  /**
   * Held so getRoot can return the whole tree. It is the view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final HighAlertView warns;

  @NonNull
  public final SmartRecycleView rvWarns;

  private ActivityHighAlertBinding(@NonNull LinearLayout rootView, @NonNull TitleBar title,
      @NonNull HighAlertView warns, @NonNull SmartRecycleView rvWarns) {
    this.rootView = rootView;
    this.title = title;
    this.warns = warns;
    this.rvWarns = rvWarns;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHighAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHighAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so the inflater uses parent only for layout params.
    View root = inflater.inflate(R.layout.activity_high_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHighAlertBinding bind(@NonNull View rootView) {
    // On a missing view, jump out with its id and report it below.
    int id;
    missingId: {
      id = R.id.title;
      TitleBar title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Lookups run in the order title, warns, rv_warns. For example, with warns and rv_warns both
      // missing, the message names warns.
      id = R.id.warns;
      HighAlertView warns = rootView.findViewById(id);
      if (warns == null) {
        break missingId;
      }

      id = R.id.rv_warns;
      SmartRecycleView rvWarns = rootView.findViewById(id);
      if (rvWarns == null) {
        break missingId;
      }

      return new ActivityHighAlertBinding((LinearLayout) rootView, title, warns, rvWarns);
    }
    // Turns the numeric id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
