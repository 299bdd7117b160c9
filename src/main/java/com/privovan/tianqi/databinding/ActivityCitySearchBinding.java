/*
 * Binds the activity_city_search layout. inflate builds the tree without letting the inflater
 * attach it, bind fetches the three child views by id, and the private constructor stores them in
 * final fields. A missing id stops binding at once, so no binding is ever built with a null view.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.thirdlibrary.widget.TitleBar;
import com.privovan.tianqi.R;

/**
 * Binding for activity_city_search: the search field and its result list.
 */
public final class ActivityCitySearchBinding implements ViewBinding {
  /**
   * The same object getRoot returns: the view handed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ListView lvResult;

  private ActivityCitySearchBinding(@NonNull LinearLayout rootView, @NonNull TitleBar title,
      @NonNull EditText etSearch, @NonNull ListView lvResult) {
    this.rootView = rootView;
    this.title = title;
    this.etSearch = etSearch;
    this.lvResult = lvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_city_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCitySearchBinding bind(@NonNull View rootView) {
    // On a missing view, jump out with its id and report it below.
    int id;
    missingId: {
      id = R.id.title;
      TitleBar title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Assigning id before each lookup is what lets the single handler below report the right
      // view. A later id overwrites an earlier one only after that earlier view was found.
      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.lv_result;
      ListView lvResult = rootView.findViewById(id);
      if (lvResult == null) {
        break missingId;
      }

      // All three views were found, so every field of the new binding is non-null.
      return new ActivityCitySearchBinding((LinearLayout) rootView, title, etSearch, lvResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
