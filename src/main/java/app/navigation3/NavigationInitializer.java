/*
 * Defines the boot step named "navigation", whose only dependency, given by name, is "timber".
 * When booted it writes one Timber debug line telling whether DeepLinkNavigation.INSTANCE is
 * non-null. The four flag getters return this instance's private fields.
 */
package app.navigation3;

import kotlin.collections.SetsKt;

import app.boot.Bootable;

import app.navigation5.DeepLinkNavigation;

import java.util.Set;

import timber.log.Timber;

public final class NavigationInitializer extends Bootable {
  private boolean background;
  private boolean deferred;
  private boolean initOnStart;
  private boolean safe;

  @Override
  public void boot() {
    // Only logs whether the navigate function is there; nothing else is initialized.
    Timber.d("Resolved navigate function %s", DeepLinkNavigation.INSTANCE != null);
  }

  @Override
  public Set getDependencies() {
    return SetsKt.setOf("timber");
  }

  @Override
  public String getName() {
    return "navigation";
  }

  public boolean isDeferred() {
    return deferred;
  }

  public boolean isInitOnStart() {
    return initOnStart;
  }

  public boolean isSafe() {
    return safe;
  }

  public boolean isBackground() {
    return background;
  }
}
