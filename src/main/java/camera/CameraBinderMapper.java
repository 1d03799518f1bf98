package camera;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding4.FragmentHostBindingImpl;
import app.ui.binding4.PhotoViewBindingImpl;
import app.ui.binding4.ToolbarActionBindingImpl;

/**
 * Binder mapper of the simple camera's layouts: activity_camera -> FragmentHostBindingImpl,
 * fragment_simple_camera -> ToolbarActionBindingImpl, fragment_simple_camera_preview ->
 * PhotoViewBindingImpl (as the camera module's DataBinderMapperImpl maps them).
 */
public class CameraBinderMapper extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    String name = name(layoutId);
    if (name == null) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (!("layout/" + name + "_0").equals(tag)) {
      throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
    }
    if (layoutId == CameraLayoutIds.simpleCameraActivity) {
      return new FragmentHostBindingImpl(component, view);
    }
    if (layoutId == CameraLayoutIds.simpleCameraFragment) {
      return new ToolbarActionBindingImpl(component, view);
    }
    return new PhotoViewBindingImpl(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    for (int id : new int[] {CameraLayoutIds.simpleCameraActivity, CameraLayoutIds.simpleCameraFragment,
        CameraLayoutIds.simpleCameraPreviewFragment}) {
      if (("layout/" + name(id) + "_0").equals(tag)) {
        return id;
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }

  private static String name(int layoutId) {
    if (layoutId == CameraLayoutIds.simpleCameraActivity) {
      return "activity_camera";
    }
    if (layoutId == CameraLayoutIds.simpleCameraFragment) {
      return "fragment_simple_camera";
    }
    if (layoutId == CameraLayoutIds.simpleCameraPreviewFragment) {
      return "fragment_simple_camera_preview";
    }
    return null;
  }
}
