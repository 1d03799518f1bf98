/*
 * Writes the injected navigation stream directly into the fragment's navigationStream field, with
 * no null check.
 */
package app.valletec;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.cet.home.CetFragment;

public abstract class CetInjection {
  /** Fragment にナビゲーターを設定する。 */
  public static void injectNavigator(
      CetFragment cetFragment, NavigationStream cetNavigator) {
    cetFragment.navigationStream = cetNavigator;
  }
}
