/*
 * Takes no input and returns ConfigModule.INSTANCE.bindStorageConfig(), passed through
 * ObjectAdapter.adapt and typed as a Pair.
 */
package app.di.modules;

import app.bridge.BridgeContract;
import app.bridge.ObjectAdapter;
import kotlin.Pair;

public abstract class StorageConfigProvider implements BridgeContract {
  public static Pair provide() {
    return ObjectAdapter.<Pair>adapt(ConfigModule.INSTANCE.bindStorageConfig());
  }
}
