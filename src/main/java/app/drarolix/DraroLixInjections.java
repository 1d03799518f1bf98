package app.drarolix;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.joboffer.tree.JobOfferDraroLixFragment;

public abstract class DraroLixInjections {
  /**
   * This is a direct assignment, so a null argument is stored as given and replaces any earlier
   * navigator.
   */
  public static void injectNavigator(JobOfferDraroLixFragment fragment, NavigationStream injected) {
    fragment.navigator = injected;
  }
}
