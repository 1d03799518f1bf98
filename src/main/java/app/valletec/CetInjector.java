/*
 * Interface with one method, which takes the CetFragment instance to fill.
 */
package app.valletec;

import com.soldania.feature.cet.home.CetFragment;

/** {@link CetFragment} に依存関係を注入する。 */
public interface CetInjector {
  void injectCet(CetFragment cetFragment);
}
