/*
 * Wraps the inflated listen-weather layout, which has a RelativeLayout root, in an object whose
 * final fields hold its five required child views. Either inflate overload inflates
 * fragment_listen_weather and passes the root to bind, or a caller can call bind on a root it
 * already has. bind looks up each child by id and either builds the holder through the private
 * constructor or throws, naming the first id it could not find.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.thirdlibrary.widget.TitleBar;
import com.live.thirdlibrary.widget.shapview.ShapeRelativeLayout;
import com.privovan.tianqi.R;
import com.privovan.tianqi.weather.widget.VerticalSeekBar;
import com.privovan.tianqi.weather.widget.VerticalViewPager;

public final class FragmentListenWeatherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeRelativeLayout rlVoice;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final VerticalSeekBar verticalSeekbar;

  @NonNull
  public final ImageView voiceGuide;

  @NonNull
  public final VerticalViewPager vpListen;

  private FragmentListenWeatherBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeRelativeLayout rlVoice, @NonNull TitleBar title,
      @NonNull VerticalSeekBar verticalSeekbar, @NonNull ImageView voiceGuide,
      @NonNull VerticalViewPager vpListen) {
    this.rootView = rootView;
    this.rlVoice = rlVoice;
    this.title = title;
    this.verticalSeekbar = verticalSeekbar;
    this.voiceGuide = voiceGuide;
    this.vpListen = vpListen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListenWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached anywhere and the caller must add it to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListenWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to give the root its layout parameters, and attaching is always
    // off here, so the root is added at most once, by the step below. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_listen_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListenWeatherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that was not found.
      id = R.id.rl_voice;
      ShapeRelativeLayout rlVoice = rootView.findViewById(id);
      if (rlVoice == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vertical_seekbar;
      VerticalSeekBar verticalSeekbar = rootView.findViewById(id);
      if (verticalSeekbar == null) {
        break missingId;
      }

      id = R.id.voice_guide;
      ImageView voiceGuide = rootView.findViewById(id);
      if (voiceGuide == null) {
        break missingId;
      }

      id = R.id.vp_listen;
      VerticalViewPager vpListen = rootView.findViewById(id);
      if (vpListen == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentListenWeatherBinding((RelativeLayout) rootView, rlVoice, title,
          verticalSeekbar, voiceGuide, vpListen);
    }
    // Turns the number into the full resource name, e.g. a missing vertical_seekbar gives "Missing
    // required view with ID: <package>:id/vertical_seekbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
