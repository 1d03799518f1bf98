package app.certificate.incomplete;

import com.soldania.feature.workercv.certificate.incomplete.CertificateIncompleteFragment;

/** Injects the dependencies of a {@link CertificateIncompleteFragment}. */
public interface CertificateIncompleteInjector {
  /**
   * Populates the given fragment in place and returns nothing.
   */
  void injectCertificateIncomplete(CertificateIncompleteFragment fragment);
}
