package app.norvolor;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.norvolor.request.NorvoLorRequestFragment;

/**
 * Static setter assigning the fragment field directly; null is stored as given.
 */
public abstract class NorvoLorRequestFragmentInjector {

  public static void injectFieldF(NorvoLorRequestFragment target, NavigationStream value) {
    target.navigationStream=value;
  }



}
