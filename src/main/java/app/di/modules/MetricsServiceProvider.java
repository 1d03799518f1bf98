/*
 * Takes no input and returns ServiceModule.INSTANCE.bindMetricsService(), passed through
 * ObjectAdapter.adapt and typed as a Pair.
 */
package app.di.modules;

import app.bridge.BridgeContract;
import app.bridge.ObjectAdapter;
import kotlin.Pair;

public abstract class MetricsServiceProvider implements BridgeContract {
  public static Pair provide() {
    return ObjectAdapter.<Pair>adapt(ServiceModule.INSTANCE.bindMetricsService());
  }
}
