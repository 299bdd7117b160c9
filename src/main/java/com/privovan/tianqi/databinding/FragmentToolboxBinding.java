/*
 * Inflates or binds the toolbox fragment layout, whose root is a NestedScrollView, and holds typed
 * references to five of its views. Both inflate overloads end in bind. bind checks each id in turn
 * and only then builds the binding through the private constructor.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.live.thirdlibrary.widget.smartlayout.recycleview.SmartRecycleView;
import com.privovan.tianqi.R;
import com.privovan.tianqi.weather.widget.weather.BaseCitySelectedView;
import com.privovan.tianqi.weather.widget.weather.BaseToolBoxCityAround;

/**
 * Binding for fragment_toolbox: the search entry, the in-place city picker, the tools with their
 * title and the nearby cities.
 */
public final class FragmentToolboxBinding implements ViewBinding {
  /**
   * The bound root, the same object passed to bind and returned by getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvToolsTitle;

  /**
   * A custom view type; bind requires the view under city_selected to be of this class or the
   * assignment fails with ClassCastException.
   */
  @NonNull
  public final BaseCitySelectedView citySelected;

  @NonNull
  public final SmartRecycleView gvTools;

  @NonNull
  public final BaseToolBoxCityAround cityAround;

  /**
   * Private, so every instance comes from bind with all five views already found.
   */
  private FragmentToolboxBinding(@NonNull NestedScrollView rootView, @NonNull TextView tvSearch,
      @NonNull TextView tvToolsTitle, @NonNull BaseCitySelectedView citySelected, @NonNull
      SmartRecycleView gvTools, @NonNull BaseToolBoxCityAround cityAround) {
    this.rootView = rootView;
    this.tvSearch = tvSearch;
    this.tvToolsTitle = tvToolsTitle;
    this.citySelected = citySelected;
    this.gvTools = gvTools;
    this.cityAround = cityAround;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: no parent LayoutParams, and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the inflated layout; parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_toolbox, parent, false);
    // If this is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolboxBinding bind(@NonNull View rootView) {
    // On a missing view, jump out with its id and report it below.
    int id;
    missingId: {
      // Lookups run in this order; for example, with both tv_tools_title and city_around absent,
      // the message names tv_tools_title.
      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_tools_title;
      TextView tvToolsTitle = rootView.findViewById(id);
      if (tvToolsTitle == null) {
        break missingId;
      }

      id = R.id.city_selected;
      BaseCitySelectedView citySelected = rootView.findViewById(id);
      if (citySelected == null) {
        break missingId;
      }

      id = R.id.gv_tools;
      SmartRecycleView gvTools = rootView.findViewById(id);
      if (gvTools == null) {
        break missingId;
      }

      id = R.id.city_around;
      BaseToolBoxCityAround cityAround = rootView.findViewById(id);
      if (cityAround == null) {
        break missingId;
      }

      // The root is cast rather than looked up; if it is not a NestedScrollView, the cast throws
      // ClassCastException.
      return new FragmentToolboxBinding((NestedScrollView) rootView, tvSearch, tvToolsTitle, citySelected, gvTools, cityAround);
    }
    // Turns the numeric id into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
