package simplecamera;

import com.soldania.feature.camera.simple.SimpleCameraPreviewFragment;

/** Member-injection entry point for SimpleCameraPreviewFragment, reached through its base. */
public interface SimpleCameraPreviewComponent {
  void inject(SimpleCameraPreviewFragment fragment);
}
