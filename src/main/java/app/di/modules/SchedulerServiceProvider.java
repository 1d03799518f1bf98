/*
 * Takes no input and returns ServiceModule.INSTANCE.bindSchedulerService(), passed through
 * ObjectAdapter.adapt and typed as a Pair.
 */
package app.di.modules;

import app.bridge.BridgeContract;
import app.bridge.ObjectAdapter;
import kotlin.Pair;

public abstract class SchedulerServiceProvider implements BridgeContract {
  public static Pair provide() {
    return ObjectAdapter.<Pair>adapt(ServiceModule.INSTANCE.bindSchedulerService());
  }
}
