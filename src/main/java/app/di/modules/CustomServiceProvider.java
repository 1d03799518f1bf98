/*
 * Hands the given DefaultBinder to ServiceModule.INSTANCE.bindCustomService and returns that
 * binding, passed through ObjectAdapter.adapt, as a Pair.
 */
package app.di.modules;

import app.binder.DefaultBinder;
import app.bridge.BridgeContract;
import app.bridge.ObjectAdapter;
import kotlin.Pair;

public abstract class CustomServiceProvider implements BridgeContract {
  public static Pair provide(DefaultBinder defaultBinder) {
    return ObjectAdapter.<Pair>adapt(ServiceModule.INSTANCE.bindCustomService(defaultBinder));
  }
}
