/*
 * Inflates or binds the settings fragment layout and keeps typed references to its rows, title bar
 * and version text. Both inflate overloads hand the inflated root to bind. bind looks up all eight
 * ids in order and stops at the first one missing. Only after every lookup succeeds does it call
 * the private constructor.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.thirdlibrary.widget.TitleBar;
import com.privovan.tianqi.R;

/**
 * Binds fragment_setting: the title bar, the six setting rows and the version text.
 */
public final class FragmentSettingBinding implements ViewBinding {
  /**
   * The bound root, the same object passed to bind, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each rel* field is a row container; bind requires all six, so removing any row from the layout
   * makes bind throw even if no caller uses that row.
   */
  @NonNull
  public final RelativeLayout relAboutUs;

  @NonNull
  public final RelativeLayout relAdSet;

  @NonNull
  public final RelativeLayout relContactUs;

  @NonNull
  public final RelativeLayout relReportInfo;

  @NonNull
  public final RelativeLayout relVersionCheck;

  @NonNull
  public final RelativeLayout relWeatherNotice;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private FragmentSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout relAboutUs, @NonNull RelativeLayout relAdSet,
      @NonNull RelativeLayout relContactUs, @NonNull RelativeLayout relReportInfo,
      @NonNull RelativeLayout relVersionCheck, @NonNull RelativeLayout relWeatherNotice,
      @NonNull TitleBar title, @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.relAboutUs = relAboutUs;
    this.relAdSet = relAdSet;
    this.relContactUs = relContactUs;
    this.relReportInfo = relReportInfo;
    this.relVersionCheck = relVersionCheck;
    this.relWeatherNotice = relWeatherNotice;
    this.title = title;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root gets no parent LayoutParams and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the returned view is the inflated root; attaching, when
    // asked for, happens by hand next.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that, after a break, it holds the id that was missing; the
    // first absent id in this order wins.
    int id;
    missingId: {
      id = R.id.rel_about_us;
      RelativeLayout relAboutUs = rootView.findViewById(id);
      if (relAboutUs == null) {
        break missingId;
      }

      id = R.id.rel_ad_set;
      RelativeLayout relAdSet = rootView.findViewById(id);
      if (relAdSet == null) {
        break missingId;
      }

      id = R.id.rel_contact_us;
      RelativeLayout relContactUs = rootView.findViewById(id);
      if (relContactUs == null) {
        break missingId;
      }

      id = R.id.rel_report_info;
      RelativeLayout relReportInfo = rootView.findViewById(id);
      if (relReportInfo == null) {
        break missingId;
      }

      id = R.id.rel_version_check;
      RelativeLayout relVersionCheck = rootView.findViewById(id);
      if (relVersionCheck == null) {
        break missingId;
      }

      id = R.id.rel_weather_notice;
      RelativeLayout relWeatherNotice = rootView.findViewById(id);
      if (relWeatherNotice == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = rootView.findViewById(id);
      if (tvVersionName == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a LinearLayout throws
      // ClassCastException.
      return new FragmentSettingBinding((LinearLayout) rootView, relAboutUs, relAdSet,
          relContactUs, relReportInfo, relVersionCheck, relWeatherNotice, title, tvVersionName);
    }
    // Converts the id into its resource name so the exception message names the view, for example
    // the rel_ad_set entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
