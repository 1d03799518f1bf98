package app.valletec;

import com.soldania.feature.cet.home.ValleTecFragment;

/** {@link ValleTecFragment} に依存関係を注入する。 */
public interface ValleTecInjector {
  /**
   * Populates the given fragment in place and returns nothing.
   */
  void injectValleTec(ValleTecFragment valleTecFragment);
}
