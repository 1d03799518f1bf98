/*
 * Takes no input and returns ConfigModule.INSTANCE.bindDisplayConfig(), passed through
 * ObjectAdapter.adapt and typed as a Pair.
 */
package app.di.modules;

import app.bridge.BridgeContract;
import app.bridge.ObjectAdapter;
import kotlin.Pair;

public abstract class DisplayConfigProvider implements BridgeContract {
  public static Pair provide() {
    return ObjectAdapter.<Pair>adapt(ConfigModule.INSTANCE.bindDisplayConfig());
  }
}
