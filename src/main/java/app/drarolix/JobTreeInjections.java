/*
 * Sets a JobOfferJobTreeFragment's navigator field to the given NavigationStream, replacing any
 * earlier value without a null check.
 */
package app.drarolix;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.joboffer.tree.JobOfferJobTreeFragment;

public abstract class JobTreeInjections {
  public static void injectNavigator(JobOfferJobTreeFragment fragment, NavigationStream injected) {
    fragment.navigator = injected;
  }
}
