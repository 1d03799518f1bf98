package app.quavanex;

import com.soldania.feature.camera.assisted.AssistedCameraFragment;

/**
 * Interface for injecting AssistedCameraFragments via the Hilt injection graph.
 */
public interface AssistedCameraFragmentInjector {
  /**
   * Called by AssistedCameraHiltFragment.injectFragment, at most once per fragment because of its
   * injectOnce flag.
   */
  void injectFragment(AssistedCameraFragment assistedCameraFragment);
}
