/*
 * Gives typed, non-null access to the dialog_time_picker layout under a LinearLayout root: a
 * picker LinearLayout, hour and minute WheelViews, a title, and cancel and ok ShapeViews. Callers
 * inflate through either inflate method or pass an existing view to bind. All six lookups must
 * succeed before the object is built.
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

import com.live.thirdlibrary.widget.shapview.ShapeView;
import com.privovan.tianqi.R;
import com.zyyoona7.wheel.WheelView;

public final class DialogTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPicker;

  @NonNull
  public final WheelView pickerHour;

  @NonNull
  public final WheelView pickerMinute;

  @NonNull
  public final TextView title;

  @NonNull
  public final ShapeView tvCancel;

  @NonNull
  public final ShapeView tvOk;

  private DialogTimePickerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPicker,
      @NonNull WheelView pickerHour, @NonNull WheelView pickerMinute, @NonNull TextView title,
      @NonNull ShapeView tvCancel, @NonNull ShapeView tvOk) {
    this.rootView = rootView;
    this.llPicker = llPicker;
    this.pickerHour = pickerHour;
    this.pickerMinute = pickerMinute;
    this.title = title;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params here. Attachment is done
    // separately below, so bind sees the layout root.
    View root = inflater.inflate(R.layout.dialog_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimePickerBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order below, and the first one returning null ends the block, so id
    // then names that view in the thrown message.
    missingId: {
      id = R.id.ll_picker;
      LinearLayout llPicker = (LinearLayout) rootView.findViewById(id);
      if (llPicker == null) {
        break missingId;
      }

      // The cast to WheelView throws ClassCastException if the view with this id is of another
      // type, which the null check cannot catch.
      id = R.id.picker_hour;
      WheelView pickerHour = (WheelView) rootView.findViewById(id);
      if (pickerHour == null) {
        break missingId;
      }

      id = R.id.picker_minute;
      WheelView pickerMinute = (WheelView) rootView.findViewById(id);
      if (pickerMinute == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      ShapeView tvCancel = (ShapeView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      ShapeView tvOk = (ShapeView) rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // Assumes a LinearLayout root. The fields are final and set only here, so the object never
      // changes after binding.
      return new DialogTimePickerBinding((LinearLayout) rootView, llPicker, pickerHour, pickerMinute,
          title, tvCancel, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
