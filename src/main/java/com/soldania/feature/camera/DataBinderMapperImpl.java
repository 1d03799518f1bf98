/*
 * Maps the camera module's six layouts to their data-binding classes for AndroidX data binding. A
 * layout resource id is turned into a local index from 1 to 6 through layoutIdLookup, and the root
 * view's tag must name the matching layout before a binding is built. getLayoutId goes the other
 * way, from a tag string back to the resource id. collectDependencies adds the base adapters
 * mapper alongside this one.
 */
package com.soldania.feature.camera;

import camera.CameraLayoutIds;

import app.ui.binding4.ButtonBarBindingImpl;
import app.ui.binding4.CaptionBindingImpl;
import app.ui.binding4.CameraScreenBindingImpl;
import app.ui.binding4.FragmentHostBindingImpl;
import app.ui.binding4.PhotoViewBindingImpl;
import app.ui.binding4.ToolbarActionBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the local indices used below.
  private static final SparseIntArray layoutIdLookup = new SparseIntArray(6);

  static {
    layoutIdLookup.put(CameraLayoutIds.ACTIVITY_CAMERA, 1);
    layoutIdLookup.put(CameraLayoutIds.FRAGMENT_ASSISTED_CAMERA, 2);
    layoutIdLookup.put(CameraLayoutIds.FRAGMENT_SIMPLE_CAMERA, 3);
    layoutIdLookup.put(CameraLayoutIds.FRAGMENT_SIMPLE_CAMERA_PREVIEW, 4);
    layoutIdLookup.put(CameraLayoutIds.LAYOUT_CAMERA_CONTROL, 5);
    layoutIdLookup.put(CameraLayoutIds.LAYOUT_CAMERA_PREVIEW_CONTROL, 6);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The other modules' mappers (core, uikit) are added to the app's mapper as their layouts come
    // into the build.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // Listed as a dependency so its mappings are collected along with this mapper's own.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id it does not hold, so any layout outside the six skips
    // the block and yields null. Example: FRAGMENT_SIMPLE_CAMERA maps to 3, and a view tagged
    // "layout/fragment_simple_camera_0" gets a ToolbarActionBindingImpl.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every known layout is matched by its root tag, so an untagged root is an error rather than
      // a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_camera_0".equals(tag)) {
            return new FragmentHostBindingImpl(component, view);
          }
          // A known layout with the wrong tag throws instead of falling through to another case.
          throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_assisted_camera_0".equals(tag)) {
            return new CameraScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_assisted_camera is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_simple_camera_0".equals(tag)) {
            return new ToolbarActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_simple_camera is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_simple_camera_preview_0".equals(tag)) {
            return new PhotoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_simple_camera_preview is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/layout_camera_control_0".equals(tag)) {
            return new CaptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_camera_control is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/layout_camera_preview_control_0".equals(tag)) {
            return new ButtonBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_camera_preview_control is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before the lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Known and unknown layouts alike end here with null; the only other outcome is the throw for
    // an untagged first view.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // names and ids are parallel arrays: entry i of one must match entry i of the other, so add or
    // reorder both together.
    String[] names = {"activity_camera", "fragment_assisted_camera", "fragment_simple_camera",
        "fragment_simple_camera_preview", "layout_camera_control", "layout_camera_preview_control"};
    int[] ids = {CameraLayoutIds.ACTIVITY_CAMERA, CameraLayoutIds.FRAGMENT_ASSISTED_CAMERA,
        CameraLayoutIds.FRAGMENT_SIMPLE_CAMERA, CameraLayoutIds.FRAGMENT_SIMPLE_CAMERA_PREVIEW,
        CameraLayoutIds.LAYOUT_CAMERA_CONTROL, CameraLayoutIds.LAYOUT_CAMERA_PREVIEW_CONTROL};
    for (int i = 0; i < names.length; i++) {
      // A null or unmatched tag never equals a built string, so it falls through to 0. Example:
      // "layout/layout_camera_control_0" matches at i = 4 and returns LAYOUT_CAMERA_CONTROL.
      if (("layout/" + names[i] + "_0").equals(tag)) {
        return ids[i];
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The camera's bindings take no variables by id.
    return null;
  }
}
