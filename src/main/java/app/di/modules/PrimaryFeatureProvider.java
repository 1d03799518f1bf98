/*
 * Passes the Optional argument unchanged to FeatureModule.INSTANCE.bindPrimaryFeature and returns
 * the result through ObjectAdapter.adapt as a Pair.
 */
package app.di.modules;

import app.bridge.BridgeContract;
import app.bridge.ObjectAdapter;
import kotlin.Pair;

import java.util.Optional;

public abstract class PrimaryFeatureProvider implements BridgeContract {
  public static Pair provide(Optional authHelper) {
    return ObjectAdapter.<Pair>adapt(FeatureModule.INSTANCE.bindPrimaryFeature(authHelper));
  }
}
