package camera;

/**
 * Layout ids of the camera screens (the simple and the assisted camera), under the names that
 * their activities, fragments and bindings and the camera module's DataBinderMapperImpl read.
 */
public abstract class CameraLayoutIds {
  public static int simpleCameraActivity = R.layout.activity_camera;
  public static int simpleCameraFragment = R.layout.fragment_simple_camera;
  public static int simpleCameraPreviewFragment = R.layout.fragment_simple_camera_preview;
  public static int layout_camera_control = R.layout.layout_camera_control;
  public static int layout_camera_preview_control = R.layout.layout_camera_preview_control;
  public static int ACTIVITY_CAMERA = R.layout.activity_camera;
  public static int FRAGMENT_ASSISTED_CAMERA = R.layout.fragment_assisted_camera;
  public static int FRAGMENT_SIMPLE_CAMERA = R.layout.fragment_simple_camera;
  public static int FRAGMENT_SIMPLE_CAMERA_PREVIEW = R.layout.fragment_simple_camera_preview;
  public static int LAYOUT_CAMERA_CONTROL = R.layout.layout_camera_control;
  public static int LAYOUT_CAMERA_PREVIEW_CONTROL = R.layout.layout_camera_preview_control;
}
