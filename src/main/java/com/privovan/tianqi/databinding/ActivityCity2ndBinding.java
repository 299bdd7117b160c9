/*
 * Wraps the inflated activity_city2nd tree in an object that keeps typed references to its
 * required child views. Either inflate overload builds the tree and passes it to bind. bind
 * resolves each id in a fixed order and either returns the binding or throws, naming the first id
 * it could not find.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.live.thirdlibrary.widget.TitleBar;
import com.privovan.tianqi.R;

/**
 * Binding for activity_city2nd: the title bar, the name of the province or district picked, and
 * its grid.
 */
public final class ActivityCity2ndBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts whatever root it is given to LinearLayout, so a root of
   * another class throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final TextView city;

  @NonNull
  public final RecyclerView gv;

  private ActivityCity2ndBinding(@NonNull LinearLayout rootView, @NonNull TitleBar title, @NonNull
      TextView city, @NonNull RecyclerView gv) {
    this.rootView = rootView;
    this.title = title;
    this.city = city;
    this.gv = gv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCity2ndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCity2ndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params. Attaching
    // happens by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_city2nd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCity2ndBinding bind(@NonNull View rootView) {
    // On a missing view, jump out with its id and report it below.
    int id;
    missingId: {
      id = R.id.title;
      TitleBar title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = rootView.findViewById(id);
      if (city == null) {
        break missingId;
      }

      id = R.id.gv;
      RecyclerView gv = rootView.findViewById(id);
      if (gv == null) {
        break missingId;
      }

      return new ActivityCity2ndBinding((LinearLayout) rootView, title, city, gv);
    }
    // Reached only through a break, with id holding the view that failed. For example, if city is
    // absent, id is R.id.city and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
