/*
 * Passes the Optional argument unchanged to FeatureModule.INSTANCE.bindTertiaryFeature and returns
 * that binding, passed through ObjectAdapter.adapt, typed as a Pair.
 */
package app.di.modules;

import app.bridge.BridgeContract;
import app.bridge.ObjectAdapter;
import kotlin.Pair;

import java.util.Optional;

public abstract class TertiaryFeatureProvider implements BridgeContract {
  public static Pair provide(Optional tertiaryFeatureManager) {
    return ObjectAdapter.<Pair>adapt(FeatureModule.INSTANCE.bindTertiaryFeature(tertiaryFeatureManager));
  }
}
