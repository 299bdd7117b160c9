/*
 * Binds the map container layout: inflate creates the tree and bind finds the location image and
 * the TextureMapView by id, while mapContainer is the root itself rather than a looked-up child.
 * The binding is built only when both lookups succeed; otherwise bind throws with the missing
 * view's resource name.
 */
package com.privovan.tianqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.TextureMapView;
import com.weather.aurora.widget.view.XyMapContainer;
import com.privovan.tianqi.R;

public final class LayoutIncludeMapContainerBinding implements ViewBinding {
  @NonNull
  private final XyMapContainer rootView;

  @NonNull
  public final ImageView location;

  @NonNull
  public final XyMapContainer mapContainer;

  @NonNull
  public final TextureMapView mapview;

  private LayoutIncludeMapContainerBinding(@NonNull XyMapContainer rootView,
      @NonNull ImageView location, @NonNull XyMapContainer mapContainer,
      @NonNull TextureMapView mapview) {
    this.rootView = rootView;
    this.location = location;
    this.mapContainer = mapContainer;
    this.mapview = mapview;
  }

  @Override
  @NonNull
  public XyMapContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIncludeMapContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIncludeMapContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.layout_include_map_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIncludeMapContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.location;
      ImageView location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      // No lookup: the root doubles as mapContainer, so the layout root must be an XyMapContainer
      // or this cast throws ClassCastException before mapview is searched.
      XyMapContainer mapContainer = (XyMapContainer) rootView;

      // id is reassigned here so that a missing mapview, not location, is named in the exception.
      id = R.id.mapview;
      TextureMapView mapview = rootView.findViewById(id);
      if (mapview == null) {
        break missingId;
      }

      return new LayoutIncludeMapContainerBinding((XyMapContainer) rootView, location, mapContainer,
          mapview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
