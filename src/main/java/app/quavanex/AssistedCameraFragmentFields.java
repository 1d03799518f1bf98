/*
 * Static setters that assign injected dependencies directly to AssistedCameraFragment's fields:
 * callbacks, navigator, resultHandler and stateStore, each taken from its parameter. The parameter
 * types are AssistedCameraCallbacks, NavigationStream, DocCaptureCellFactory and UsageTracker in
 * turn, and no setter checks for null.
 */
package app.quavanex;

import showcase.di.DocCaptureCellFactory;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.camera.assisted.AssistedCameraFragment;

import app.tracking.UsageTracker;

public abstract class AssistedCameraFragmentFields {
  public static void setCallbacks(AssistedCameraFragment instance, AssistedCameraCallbacks callbacks) {
    instance.callbacks = callbacks;
  }

  public static void setNavigator(AssistedCameraFragment instance, NavigationStream navigator) {
    instance.navigator = navigator;
  }

  public static void setResultHandler(AssistedCameraFragment instance, DocCaptureCellFactory resultHandler) {
    instance.resultHandler = resultHandler;
  }

  public static void setStateStore(AssistedCameraFragment instance, UsageTracker stateStore) {
    instance.stateStore = stateStore;
  }
}
