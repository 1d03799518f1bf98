/*
 * Static helper for the job tree detail fragment: injectNavigator stores the given navigation
 * stream in its navigationStream field, replacing any earlier value.
 */
package app.quadavan;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.joboffer.tree.detail.JobOfferJobTreeDetailFragment;

public abstract class JobOfferTreeInjections {

  /**
   * Injector of JobOfferJobTreeDetailFragment
   */
  public static void injectNavigator(
      final JobOfferJobTreeDetailFragment fragmentTarget,
      final NavigationStream navigationStream) {
    fragmentTarget.navigationStream = navigationStream;
  }
}
