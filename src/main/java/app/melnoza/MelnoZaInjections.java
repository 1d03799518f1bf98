package app.melnoza;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.profile.picker.MelnoZaFragment;

public abstract class MelnoZaInjections {
  /**
   * This is a direct assignment with no null check, and each call replaces the previous navigator.
   */
  public static void injectNavigator(MelnoZaFragment fragment, NavigationStream injected) {
    fragment.navigationStream = injected;
  }
}
