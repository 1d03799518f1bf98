/*
 * Static setters that write injected dependencies straight into AssistedCameraActivity's fields.
 * Each parameter lands in a field with a different name: eventLogger goes into
 * fragmentDelegateCellEventListener, permissionChecker into headsUpStream, and previewController
 * into navigator.
 */
package app.quavanex;

import com.soldania.feature.camera.assisted.AssistedCameraActivity;

import app.listener.FragmentSwipeListener;

import feedback.message.UserMessenger;

import app.navigation3.NavigationLifecycleOwner;

public abstract class AssistedCameraActivityFields {
  public static void setEventLogger(AssistedCameraActivity instance,
      FragmentSwipeListener eventLogger) {
    instance.fragmentDelegateCellEventListener = eventLogger;
  }

  public static void setPermissionChecker(AssistedCameraActivity instance,
      UserMessenger permissionChecker) {
    instance.headsUpStream = permissionChecker;
  }

  public static void setPreviewController(AssistedCameraActivity instance,
      NavigationLifecycleOwner previewController) {
    instance.navigator = previewController;
  }
}
