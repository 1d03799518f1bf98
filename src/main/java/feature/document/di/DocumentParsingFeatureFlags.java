/*
 * Feature switch whose isEnabled check returns true unconditionally.
 */
package feature.document.di;

public abstract class DocumentParsingFeatureFlags {

  public static boolean isEnabled() {
    return true;
  }
}
