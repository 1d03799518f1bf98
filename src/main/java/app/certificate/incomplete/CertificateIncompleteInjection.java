/*
 * Field-injection helpers that write a dagger Lazy adapter and a navigation stream straight into
 * the fragment's fields; each is a plain assignment with no null check or call-order requirement.
 */
package app.certificate.incomplete;

import dagger.Lazy;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.workercv.certificate.incomplete.CertificateIncompleteFragment;

public abstract class CertificateIncompleteInjection {
  /** Fragment にアダプタを設定する。 */
  public static void injectAdapter(
      CertificateIncompleteFragment fragment, Lazy adapter) {
    fragment.adapterLazy = adapter;
  }

  /** Fragment にナビゲーターを設定する。 */
  public static void injectNavigator(
      CertificateIncompleteFragment fragment,
      NavigationStream flowRunnerNavigator) {
    fragment.navigationStream = flowRunnerNavigator;
  }
}
