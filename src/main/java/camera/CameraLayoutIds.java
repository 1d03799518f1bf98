package camera;

/**
 * Layout ids of the simple camera's screens, read by its activity and fragments and by
 * CameraBinderMapper.
 */
public abstract class CameraLayoutIds {
  public static int simpleCameraActivity = R.layout.activity_camera;
  public static int simpleCameraFragment = R.layout.fragment_simple_camera;
  public static int simpleCameraPreviewFragment = R.layout.fragment_simple_camera_preview;
}
