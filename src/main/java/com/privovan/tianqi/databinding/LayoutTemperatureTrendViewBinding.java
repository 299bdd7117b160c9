/*
 * Binds the temperature trend card: a title, day and description texts, and an included chart that
 * gets its own nested binding. inflate creates the layout detached and calls bind. bind finds the
 * include's root, binds it with LayoutIncludeLinechartviewBinding, then finds the three texts. Any
 * absent view ends bind with a NullPointerException naming its id.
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
 * Binding for R.layout.layout_temperature_trend_view: title, summary, description and the chart.
 */
public final class LayoutTemperatureTrendViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field holds a nested binding rather than a view; the chart itself is
   * lineChartInclude.viewLineChartView.
   */
  @NonNull
  public final LayoutIncludeLinechartviewBinding lineChartInclude;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvTitle;

  private LayoutTemperatureTrendViewBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutIncludeLinechartviewBinding lineChartInclude, @NonNull TextView tvDay,
      @NonNull TextView tvDescribe, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lineChartInclude = lineChartInclude;
    this.tvDay = tvDay;
    this.tvDescribe = tvDescribe;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTemperatureTrendViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTemperatureTrendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_temperature_trend_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTemperatureTrendViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The include's id replaces the id of the included layout's root, so this lookup returns the
      // chart view itself.
      id = R.id.line_chart_include;
      View lineChartInclude = rootView.findViewById(id);
      if (lineChartInclude == null) {
        break missingId;
      }
      // Binding the include at once means a wrong view type here throws ClassCastException before
      // the text lookups run.
      LayoutIncludeLinechartviewBinding binding_lineChartInclude = LayoutIncludeLinechartviewBinding.bind(lineChartInclude);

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

      // tv_title is searched last, so when several views are missing the message names the
      // earliest in this order, with line_chart_include before tv_day.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutTemperatureTrendViewBinding((LinearLayout) rootView, binding_lineChartInclude,
          tvDay, tvDescribe, tvTitle);
    }
    // For example, a missing description view yields Missing required view with ID:
    // com.privovan.tianqi:id/tv_describe.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
