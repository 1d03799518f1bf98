/*
 * Passes the Optional argument unchanged to ScreenModule.INSTANCE.bindOrdersScreen and returns the
 * result through ObjectAdapter.adapt as a Pair.
 */
package app.di.modules;

import app.bridge.BridgeContract;
import app.bridge.ObjectAdapter;
import kotlin.Pair;

import java.util.Optional;

public abstract class OrdersScreenProvider implements BridgeContract {
  public static Pair provide(Optional ordersScreen) {
    return ObjectAdapter.<Pair>adapt(ScreenModule.INSTANCE.bindOrdersScreen(ordersScreen));
  }
}
