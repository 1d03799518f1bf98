/*
 * Feature switch whose isEnabled check returns true unconditionally.
 */
package app.certificate.incomplete;

public abstract class CertificateFeatureFlags {

  public static boolean isEnabled() {
    return true;
  }
}
