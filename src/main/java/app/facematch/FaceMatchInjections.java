/*
 * Static field-injection helper: injectNavigator writes the given navigation stream into the
 * face-match fragment's navigationStream field, replacing any earlier value.
 */
package app.facematch;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.facematch.FaceMatchFragment;

public abstract class FaceMatchInjections {

  /**
   * Injector of FaceMatchFragment
   */
  public static void injectNavigator(
      final FaceMatchFragment fragmentTarget,
      final NavigationStream navigationStream) {
    fragmentTarget.navigationStream = navigationStream;
  }
}
