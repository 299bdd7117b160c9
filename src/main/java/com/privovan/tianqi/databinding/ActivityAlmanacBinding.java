/*
 * View binding for the almanac screen. inflate builds the layout and hands its root to bind, which
 * looks up the toolbar, title, 宜/忌 and entry views by id. It keeps them, with the root, in final
 * fields. The first id that is missing stops the lookups and raises an exception naming it, so a
 * layout that drops or renames one of these ids fails when the screen is inflated.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.calendar.almanac.view.AlmanacItemView;
import app.calendar.almanac.view.AlmanacYiJiView;
import app.calendar.almanac.view.CalendarToolbarView;
import com.privovan.tianqi.R;
import com.privovan.tianqi.calendar.wegdit.view.AlmanacTitleView;

/**
 * Binding for activity_almanac: toolbar, the day's title, 宜/忌 and almanac entries.
 */
public final class ActivityAlmanacBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarToolbarView toolbar;

  @NonNull
  public final AlmanacTitleView titleView;

  @NonNull
  public final AlmanacYiJiView yiJiView;

  @NonNull
  public final AlmanacItemView almanacItem;

  private ActivityAlmanacBinding(@NonNull LinearLayout rootView, @NonNull CalendarToolbarView toolbar, @NonNull AlmanacTitleView titleView, @NonNull AlmanacYiJiView yiJiView, @NonNull AlmanacItemView almanacItem) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleView = titleView;
    this.yiJiView = yiJiView;
    this.almanacItem = almanacItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlmanacBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlmanacBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and added to the parent by hand, so bind always
    // receives the layout's own root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_almanac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlmanacBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the shared error path, with id still
    // holding the id that failed.
    missingId: {
      id = R.id.toolbar;
      CalendarToolbarView toolbar = (CalendarToolbarView) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title_view;
      AlmanacTitleView titleView = (AlmanacTitleView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.yi_ji_view;
      AlmanacYiJiView yiJiView = (AlmanacYiJiView) rootView.findViewById(id);
      if (yiJiView == null) {
        break missingId;
      }

      id = R.id.almanac_item;
      AlmanacItemView almanacItem = (AlmanacItemView) rootView.findViewById(id);
      if (almanacItem == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityAlmanacBinding((LinearLayout) rootView, toolbar, titleView, yiJiView, almanacItem);
    }
    // getResourceName gives the full package:type/name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
