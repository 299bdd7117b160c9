/*
 * Binds the activity_web layout to five typed child views: a TitleBar, a ProgressBar, a WebView, a
 * LinearLayoutCompat and a ShapeView. inflate creates the tree and feeds it to bind. bind tries
 * each id in declaration order and throws at the first miss, so a returned binding has every field
 * set.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.live.thirdlibrary.widget.TitleBar;
import com.live.thirdlibrary.widget.shapview.ShapeView;
import com.privovan.tianqi.R;

/**
 * Binding for activity_web: the title bar, the load progress, the page, and the network error
 * panel with its retry button.
 */
public final class ActivityWebBinding implements ViewBinding {
  /**
   * The bound view itself, cast to LinearLayout in bind and handed back by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final WebView webView;

  @NonNull
  public final LinearLayoutCompat llcNetError;

  @NonNull
  public final ShapeView svRetry;

  private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull TitleBar title, @NonNull
      ProgressBar progress, @NonNull WebView webView, @NonNull LinearLayoutCompat llcNetError, @NonNull
      ShapeView svRetry) {
    this.rootView = rootView;
    this.title = title;
    this.progress = progress;
    this.webView = webView;
    this.llcNetError = llcNetError;
    this.svRetry = svRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: no parent, and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout params from the parent
    // without adding the root. The add is done separately, so attachToParent true with a null
    // parent fails on addView.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // On a missing view, jump out with its id and report it below.
    int id;
    missingId: {
      id = R.id.title;
      TitleBar title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The error panel and retry button are required like the other views, so a layout variant
      // lacking either cannot be bound.
      id = R.id.llc_net_error;
      LinearLayoutCompat llcNetError = rootView.findViewById(id);
      if (llcNetError == null) {
        break missingId;
      }

      id = R.id.sv_retry;
      ShapeView svRetry = rootView.findViewById(id);
      if (svRetry == null) {
        break missingId;
      }

      return new ActivityWebBinding((LinearLayout) rootView, title, progress, webView, llcNetError, svRetry);
    }
    // id is whatever the last break left, for example R.id.web_view when progress was found but
    // web_view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
