/*
 * Gives typed, non-null access to the dialog_speak_loading layout, whose LinearLayout root doubles
 * as the baseError field, plus its content and progress texts. The inflate methods and bind share
 * one path, and bind looks up only the two inner texts.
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

public final class DialogSpeakLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout baseError;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView tvProgress;

  private DialogSpeakLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout baseError, @NonNull TextView content, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.baseError = baseError;
    this.content = content;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpeakLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached here; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpeakLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_speak_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpeakLoadingBinding bind(@NonNull View rootView) {
    // The root layout itself is the baseError view.
    LinearLayout baseError = (LinearLayout) rootView;

    int id;
    // Only content and tv_progress can be reported missing. baseError is the root and is checked
    // only by the cast above, which throws ClassCastException if the root is not a LinearLayout.
    missingId: {
      id = R.id.content;
      TextView content = (TextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = (TextView) rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      // rootView and baseError are the same object, so getRoot() and baseError can be used
      // interchangeably.
      return new DialogSpeakLoadingBinding((LinearLayout) rootView, baseError, content,
          tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
