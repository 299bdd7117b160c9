/*
 * Wraps the layout_dash_board_view layout in a holder: a RelativeLayout root, four TextViews and a
 * nested LayoutDashBoardViewIncludeBinding for the included layout_board view. bind first finds
 * the included view and hands it to the nested class's bind, then looks up the four text views. If
 * any of these five views is not found, bind throws with its resource name. The nested holder is
 * created even if a later text view turns out to be missing.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovan.tianqi.R;

public final class LayoutDashBoardViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutDashBoardViewIncludeBinding layoutBoard;

  @NonNull
  public final TextView tvCentent;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  private LayoutDashBoardViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutDashBoardViewIncludeBinding layoutBoard, @NonNull TextView tvCentent,
      @NonNull TextView tvLevel, @NonNull TextView tvNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutBoard = layoutBoard;
    this.tvCentent = tvCentent;
    this.tvLevel = tvLevel;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDashBoardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDashBoardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dash_board_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDashBoardViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The included view is fetched as a plain View, and the nested bind casts it. If
      // layout_board is not an XyDashBoardView, that cast throws ClassCastException, not the
      // missing-ID error.
      id = R.id.layout_board;
      View layoutBoard = rootView.findViewById(id);
      if (layoutBoard == null) {
        break missingId;
      }
      LayoutDashBoardViewIncludeBinding binding_layoutBoard = LayoutDashBoardViewIncludeBinding.bind(layoutBoard);

      id = R.id.tv_centent;
      TextView tvCentent = (TextView) rootView.findViewById(id);
      if (tvCentent == null) {
        break missingId;
      }

      // The level, number and title IDs are taken from com.live.aurora.R, while tv_centent and
      // layout_board come from the app's R class.
      id = com.live.aurora.R.id.tv_level;
      TextView tvLevel = (TextView) rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = com.live.aurora.R.id.tv_num;
      TextView tvNum = (TextView) rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = com.live.aurora.R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. The nested binding is stored as it is, so its views are
      // reached through layoutBoard.
      return new LayoutDashBoardViewBinding((RelativeLayout) rootView, binding_layoutBoard,
          tvCentent, tvLevel, tvNum, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
