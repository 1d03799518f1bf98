/*
 * Injects a SoldaniaApp; AppBaseApplication reaches it by casting its generated component.
 */
package app.injection2;

import com.soldania.SoldaniaApp;

public interface AppInjector {

  void inject(SoldaniaApp soldaniaApp);
}
