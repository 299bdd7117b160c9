/*
 * Binds the activity_push_setting layout, whose LinearLayout root holds three SwitchButton
 * toggles, day and night time rows with their text, two more LinearLayout rows, a ShapeView,
 * another TextView and a TitleBar. Both inflate overloads end in bind, which looks up all twelve
 * children in a fixed order. It either returns a holder with every field set or throws naming the
 * first absent id. Callers read the public final fields directly, and none of them changes after
 * construction.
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

import com.live.thirdlibrary.widget.SwitchButton;
import com.live.thirdlibrary.widget.TitleBar;
import com.live.thirdlibrary.widget.shapview.ShapeView;
import com.privovan.tianqi.R;

public final class ActivityPushSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountSafe;

  @NonNull
  public final ShapeView btnOpenNotify;

  @NonNull
  public final SwitchButton cbDay;

  @NonNull
  public final SwitchButton cbNight;

  @NonNull
  public final SwitchButton cbNotify;

  @NonNull
  public final TextView dayTime;

  @NonNull
  public final LinearLayout llDayTime;

  @NonNull
  public final LinearLayout llNightTime;

  @NonNull
  public final TextView nightTime;

  @NonNull
  public final LinearLayout openNotify;

  @NonNull
  public final LinearLayout pushPermission;

  @NonNull
  public final TitleBar title;

  /**
   * Private so that instances come only from bind, which has checked every argument for null
   * before it gets here.
   */
  private ActivityPushSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountSafe, @NonNull ShapeView btnOpenNotify, @NonNull SwitchButton cbDay,
      @NonNull SwitchButton cbNight, @NonNull SwitchButton cbNotify, @NonNull TextView dayTime,
      @NonNull LinearLayout llDayTime, @NonNull LinearLayout llNightTime,
      @NonNull TextView nightTime, @NonNull LinearLayout openNotify,
      @NonNull LinearLayout pushPermission, @NonNull TitleBar title) {
    this.rootView = rootView;
    this.accountSafe = accountSafe;
    this.btnOpenNotify = btnOpenNotify;
    this.cbDay = cbDay;
    this.cbNight = cbNight;
    this.cbNotify = cbNotify;
    this.dayTime = dayTime;
    this.llDayTime = llDayTime;
    this.llNightTime = llNightTime;
    this.nightTime = nightTime;
    this.openNotify = openNotify;
    this.pushPermission = pushPermission;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: without a parent the root's layout params from the XML are not applied,
    // so the caller adds the view with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed over for layout params only. When attachToParent is true the parent
    // must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_push_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushSettingBinding bind(@NonNull View rootView) {
    // On a missing view, jump out with its id and report it below.
    int id;
    missingId: {
      // Lookups follow the order of the fields, and the first null ends the block. For example, a
      // layout missing both cb_day and title reports only cb_day.
      TextView accountSafe = rootView.findViewById(R.id.account_safe);
      if (accountSafe == null) {
        id = R.id.account_safe;
        break missingId;
      }
      ShapeView btnOpenNotify = rootView.findViewById(R.id.btn_open_notify);
      if (btnOpenNotify == null) {
        id = R.id.btn_open_notify;
        break missingId;
      }
      SwitchButton cbDay = rootView.findViewById(R.id.cb_day);
      if (cbDay == null) {
        id = R.id.cb_day;
        break missingId;
      }
      SwitchButton cbNight = rootView.findViewById(R.id.cb_night);
      if (cbNight == null) {
        id = R.id.cb_night;
        break missingId;
      }
      SwitchButton cbNotify = rootView.findViewById(R.id.cb_notify);
      if (cbNotify == null) {
        id = R.id.cb_notify;
        break missingId;
      }
      TextView dayTime = rootView.findViewById(R.id.day_time);
      if (dayTime == null) {
        id = R.id.day_time;
        break missingId;
      }
      LinearLayout llDayTime = rootView.findViewById(R.id.ll_day_time);
      if (llDayTime == null) {
        id = R.id.ll_day_time;
        break missingId;
      }
      LinearLayout llNightTime = rootView.findViewById(R.id.ll_night_time);
      if (llNightTime == null) {
        id = R.id.ll_night_time;
        break missingId;
      }
      TextView nightTime = rootView.findViewById(R.id.night_time);
      if (nightTime == null) {
        id = R.id.night_time;
        break missingId;
      }
      LinearLayout openNotify = rootView.findViewById(R.id.open_notify);
      if (openNotify == null) {
        id = R.id.open_notify;
        break missingId;
      }
      LinearLayout pushPermission = rootView.findViewById(R.id.push_permission);
      if (pushPermission == null) {
        id = R.id.push_permission;
        break missingId;
      }
      TitleBar title = rootView.findViewById(R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }
      // By this point all twelve lookups have returned views, so the holder is complete; the root
      // cast requires a LinearLayout root.
      return new ActivityPushSettingBinding((LinearLayout) rootView, accountSafe, btnOpenNotify,
          cbDay, cbNight, cbNotify, dayTime, llDayTime, llNightTime, nightTime, openNotify,
          pushPermission, title);
    }
    // The id recorded in the block is turned into its full resource name, and concat appends it to
    // the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
