package simplecamera;

import com.soldania.feature.camera.simple.SimpleCameraActivity;

/** Member-injection entry point for SimpleCameraActivity, reached through SimpleCameraActivityBase. */
public interface SimpleCameraComponent {
  void injectActivity(SimpleCameraActivity activity);
}
