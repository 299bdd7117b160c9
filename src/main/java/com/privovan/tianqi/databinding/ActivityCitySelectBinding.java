/*
 * Binds the activity_city_select layout to five typed child references plus its root. Construction
 * goes inflate, then bind, then the private constructor. bind looks the ids up one after another
 * and stops at the first miss by throwing NullPointerException with that id's resource name. The
 * binding keeps no state beyond these final references.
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

import com.live.thirdlibrary.widget.TitleBar;
import com.privovan.tianqi.R;
import com.privovan.tianqi.weather.widget.ScrollGridView;

/**
 * Binding for activity_city_select: the search entry, the IP location, the popular cities and the
 * provinces.
 */
public final class ActivityCitySelectBinding implements ViewBinding {
  /**
   * The root of the tree, exposed by getRoot. It is the bound view itself, so bind fails with
   * ClassCastException if that view is not a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final ScrollGridView gvHotCity;

  @NonNull
  public final ScrollGridView gvProvince;

  private ActivityCitySelectBinding(@NonNull LinearLayout rootView, @NonNull TitleBar title,
      @NonNull TextView tvSearch, @NonNull TextView tvLocation, @NonNull ScrollGridView gvHotCity,
      @NonNull ScrollGridView gvProvince) {
    this.rootView = rootView;
    this.title = title;
    this.tvSearch = tvSearch;
    this.tvLocation = tvLocation;
    this.gvHotCity = gvHotCity;
    this.gvProvince = gvProvince;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards still gives the root layout params from
    // the parent, while keeping the add under this method's control. With attachToParent true and
    // a null parent, addView throws.
    View root = inflater.inflate(R.layout.activity_city_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCitySelectBinding bind(@NonNull View rootView) {
    // On a missing view, jump out with its id and report it below.
    int id;
    missingId: {
      id = R.id.title;
      TitleBar title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      // Both grid lookups assign to the declared ScrollGridView type. A view with this id but of
      // another class makes the assignment throw ClassCastException instead of taking the
      // missing-view path.
      id = R.id.gv_hot_city;
      ScrollGridView gvHotCity = rootView.findViewById(id);
      if (gvHotCity == null) {
        break missingId;
      }

      id = R.id.gv_province;
      ScrollGridView gvProvince = rootView.findViewById(id);
      if (gvProvince == null) {
        break missingId;
      }

      // Checks run in the order title, tvSearch, tvLocation, gvHotCity, gvProvince. If both grids
      // were absent, only gv_hot_city would be reported.
      return new ActivityCitySelectBinding((LinearLayout) rootView, title, tvSearch, tvLocation, gvHotCity, gvProvince);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
