package app.valletec;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.cet.home.ValleTecFragment;

public abstract class ValleTecInjection {
  /** Fragment にナビゲーターを設定する。 */
  public static void injectNavigator(
      ValleTecFragment valleTecFragment, NavigationStream valleTecNavigator) {
    // Overwrites any earlier navigator. There is no null check.
    valleTecFragment.navigationStream = valleTecNavigator;
  }
}
