/*
 * Binds the fragment_air layout: inflate builds the view tree and bind resolves each required
 * child by id, so a binding is created only when all lookups succeed. Most children are stored as
 * views, including widgets from other packages such as TitleBar, SmartRecycleView,
 * ShapeLinearLayout and BigPictureAdStyle. Three included layouts are wrapped in their own binding
 * classes and stored as nested bindings. All fields are final and set once by the private
 * constructor, and getRoot returns the same RelativeLayout as the root field.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.live.thirdlibrary.widget.TitleBar;
import com.live.thirdlibrary.widget.shapview.ShapeLinearLayout;
import com.live.thirdlibrary.widget.smartlayout.recycleview.SmartRecycleView;
import com.privovan.tianqi.R;
import com.privovan.tianqi.ad.widget.BigPictureAdStyle;

public final class FragmentAirBinding implements ViewBinding {
  /**
   * Outermost view, cast to RelativeLayout in bind; the root field below is the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BigPictureAdStyle advMaterialView;

  @NonNull
  public final TextView airDes;

  /**
   * Holds a nested binding rather than a view: bind finds the included view by id and wraps it
   * with LayoutAirBoardViewIncludeBinding.bind.
   */
  @NonNull
  public final LayoutAirBoardViewIncludeBinding dbvInclude;

  @NonNull
  public final SmartRecycleView gvAir;

  @NonNull
  public final LayoutIncludeMapContainerBinding layoutMapContainer;

  @NonNull
  public final LayoutIncludeScrolllistviewBinding layoutScrollList;

  @NonNull
  public final LinearLayout linErrorView;

  @NonNull
  public final LinearLayout llAirHours;

  @NonNull
  public final LinearLayout llAirList;

  @NonNull
  public final LinearLayout llAirRank;

  @NonNull
  public final LinearLayout llLoadError;

  @NonNull
  public final LinearLayout llMap;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView rankAll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final SmartRecycleView rvHours;

  @NonNull
  public final ScrollView scorll;

  @NonNull
  public final ShapeLinearLayout shapeAir;

  @NonNull
  public final TextView time;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final TextView tvFifdayTitle;

  @NonNull
  public final TextView tvHoursTitle;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvMapTitle;

  @NonNull
  public final TextView tvRankTitle;

  @NonNull
  public final TextView tvReload;

  /**
   * The parameters must stay in the same order as the call in bind, since several neighbours share
   * a type and a swap would still compile.
   */
  private FragmentAirBinding(@NonNull RelativeLayout rootView,
      @NonNull BigPictureAdStyle advMaterialView, @NonNull TextView airDes,
      @NonNull LayoutAirBoardViewIncludeBinding dbvInclude, @NonNull SmartRecycleView gvAir,
      @NonNull LayoutIncludeMapContainerBinding layoutMapContainer,
      @NonNull LayoutIncludeScrolllistviewBinding layoutScrollList,
      @NonNull LinearLayout linErrorView, @NonNull LinearLayout llAirHours,
      @NonNull LinearLayout llAirList, @NonNull LinearLayout llAirRank,
      @NonNull LinearLayout llLoadError, @NonNull LinearLayout llMap, @NonNull TextView rank,
      @NonNull TextView rankAll, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout root,
      @NonNull SmartRecycleView rvHours, @NonNull ScrollView scorll,
      @NonNull ShapeLinearLayout shapeAir, @NonNull TextView time, @NonNull TitleBar title,
      @NonNull TextView tvFifdayTitle, @NonNull TextView tvHoursTitle, @NonNull TextView tvLoading,
      @NonNull TextView tvMapTitle, @NonNull TextView tvRankTitle, @NonNull TextView tvReload) {
    this.rootView = rootView;
    this.advMaterialView = advMaterialView;
    this.airDes = airDes;
    this.dbvInclude = dbvInclude;
    this.gvAir = gvAir;
    this.layoutMapContainer = layoutMapContainer;
    this.layoutScrollList = layoutScrollList;
    this.linErrorView = linErrorView;
    this.llAirHours = llAirHours;
    this.llAirList = llAirList;
    this.llAirRank = llAirRank;
    this.llLoadError = llLoadError;
    this.llMap = llMap;
    this.rank = rank;
    this.rankAll = rankAll;
    this.recyclerView = recyclerView;
    this.root = root;
    this.rvHours = rvHours;
    this.scorll = scorll;
    this.shapeAir = shapeAir;
    this.time = time;
    this.title = title;
    this.tvFifdayTitle = tvFifdayTitle;
    this.tvHoursTitle = tvHoursTitle;
    this.tvLoading = tvLoading;
    this.tvMapTitle = tvMapTitle;
    this.tvRankTitle = tvRankTitle;
    this.tvReload = tvReload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAirBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root gets no container layout params, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach false lets the inflater make layout params for parent while
    // returning the inflated root, not parent.
    View root = inflater.inflate(R.layout.fragment_air, parent, false);
    // parent must be non-null when attachToParent is true. Attaching happens before bind, so a
    // missing child throws after the view was already added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAirBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and leaving id set
    // to the id that was not found.
    missingId: {
      id = R.id.adv_material_view;
      // Custom classes are found and cast like platform views. A view with this id but of another
      // class throws ClassCastException rather than taking the missing-id path.
      BigPictureAdStyle advMaterialView = (BigPictureAdStyle) rootView.findViewById(id);
      if (advMaterialView == null) {
        break missingId;
      }

      id = R.id.air_des;
      TextView airDes = (TextView) rootView.findViewById(id);
      if (airDes == null) {
        break missingId;
      }

      id = R.id.dbv_include;
      // Included layouts are fetched as plain View, because they are bound below through their own
      // binding class instead of being cast.
      View dbvInclude = rootView.findViewById(id);
      if (dbvInclude == null) {
        break missingId;
      }
      // Only the view's presence is checked here. Any further checks happen inside the nested
      // bind, and the constructor receives the returned binding, not the view.
      LayoutAirBoardViewIncludeBinding binding_dbvInclude = LayoutAirBoardViewIncludeBinding.bind(dbvInclude);

      id = R.id.gv_air;
      SmartRecycleView gvAir = (SmartRecycleView) rootView.findViewById(id);
      if (gvAir == null) {
        break missingId;
      }

      id = R.id.layout_map_container;
      View layoutMapContainer = rootView.findViewById(id);
      if (layoutMapContainer == null) {
        break missingId;
      }
      // Same pattern as dbv_include: the map container view is wrapped in its own binding once it
      // is known to exist.
      LayoutIncludeMapContainerBinding binding_layoutMapContainer = LayoutIncludeMapContainerBinding.bind(layoutMapContainer);

      id = R.id.layout_scroll_list;
      View layoutScrollList = rootView.findViewById(id);
      if (layoutScrollList == null) {
        break missingId;
      }
      // Third and last included layout. Its binding is created before the lookups that follow, so
      // it is built even if a later lookup fails and the method throws.
      LayoutIncludeScrolllistviewBinding binding_layoutScrollList = LayoutIncludeScrolllistviewBinding.bind(layoutScrollList);

      id = R.id.lin_error_view;
      LinearLayout linErrorView = (LinearLayout) rootView.findViewById(id);
      if (linErrorView == null) {
        break missingId;
      }

      id = R.id.ll_air_hours;
      LinearLayout llAirHours = (LinearLayout) rootView.findViewById(id);
      if (llAirHours == null) {
        break missingId;
      }

      id = R.id.ll_air_list;
      LinearLayout llAirList = (LinearLayout) rootView.findViewById(id);
      if (llAirList == null) {
        break missingId;
      }

      id = R.id.ll_air_rank;
      LinearLayout llAirRank = (LinearLayout) rootView.findViewById(id);
      if (llAirRank == null) {
        break missingId;
      }

      id = R.id.ll_load_error;
      LinearLayout llLoadError = (LinearLayout) rootView.findViewById(id);
      if (llLoadError == null) {
        break missingId;
      }

      id = R.id.ll_map;
      LinearLayout llMap = (LinearLayout) rootView.findViewById(id);
      if (llMap == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = (TextView) rootView.findViewById(id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.rank_all;
      TextView rankAll = (TextView) rootView.findViewById(id);
      if (rankAll == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // root is rootView itself, not a lookup, so no id is set. The cast fails with
      // ClassCastException if the top view is not a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.rv_hours;
      SmartRecycleView rvHours = (SmartRecycleView) rootView.findViewById(id);
      if (rvHours == null) {
        break missingId;
      }

      id = R.id.scorll;
      ScrollView scorll = (ScrollView) rootView.findViewById(id);
      if (scorll == null) {
        break missingId;
      }

      id = R.id.shape_air;
      ShapeLinearLayout shapeAir = (ShapeLinearLayout) rootView.findViewById(id);
      if (shapeAir == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      // TitleBar comes from com.live.thirdlibrary; the lookup still only needs the id to exist
      // somewhere under rootView.
      TitleBar title = (TitleBar) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_fifday_title;
      TextView tvFifdayTitle = (TextView) rootView.findViewById(id);
      if (tvFifdayTitle == null) {
        break missingId;
      }

      id = R.id.tv_hours_title;
      TextView tvHoursTitle = (TextView) rootView.findViewById(id);
      if (tvHoursTitle == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = (TextView) rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_map_title;
      TextView tvMapTitle = (TextView) rootView.findViewById(id);
      if (tvMapTitle == null) {
        break missingId;
      }

      id = R.id.tv_rank_title;
      TextView tvRankTitle = (TextView) rootView.findViewById(id);
      if (tvRankTitle == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      TextView tvReload = (TextView) rootView.findViewById(id);
      if (tvReload == null) {
        // tv_reload is the last lookup. Because checks stop at the first miss, the error names the
        // earliest missing id in this order, e.g. air_des rather than tv_reload if both were
        // absent.
        break missingId;
      }

      // rootView is cast again here and passed both as rootView and, through the local root, as
      // the root field, so both refer to one object.
      return new FragmentAirBinding((RelativeLayout) rootView, advMaterialView, airDes,
          binding_dbvInclude, gvAir, binding_layoutMapContainer, binding_layoutScrollList,
          linErrorView, llAirHours, llAirList, llAirRank, llLoadError, llMap, rank, rankAll,
          recyclerView, root, rvHours, scorll, shapeAir, time, title, tvFifdayTitle, tvHoursTitle,
          tvLoading, tvMapTitle, tvRankTitle, tvReload);
    }
    // getResourceName maps the stored id to its full resource name and throws
    // Resources.NotFoundException if the id is not known.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is surfaced as a NullPointerException with the resource name appended to a
    // fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
