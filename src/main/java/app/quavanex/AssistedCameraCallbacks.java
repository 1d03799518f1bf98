/*
 * Four no-argument camera callbacks: ready, capture requested, capture completed, closed.
 */
package app.quavanex;

public interface AssistedCameraCallbacks {
  void onCameraReady();

  void onCaptureRequested();

  void onCaptureCompleted();

  void onCameraClosed();
}
