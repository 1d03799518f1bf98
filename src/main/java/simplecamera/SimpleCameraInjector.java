package simplecamera;

import com.soldania.feature.camera.simple.SimpleCameraFragment;

/** Member-injection entry point for SimpleCameraFragment, reached through capture.BaseFragment. */
public interface SimpleCameraInjector {
  void inject(SimpleCameraFragment fragment);
}
