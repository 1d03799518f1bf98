/*
 * Contract the generated component implements to inject AssistedCameraActivity instances.
 */
package app.quavanex;

import com.soldania.feature.camera.assisted.AssistedCameraActivity;

public interface AssistedCameraActivityInjector {
  void injectActivity(AssistedCameraActivity assistedCameraActivity);
}
