/*
 * Takes no input and returns ScreenModule.INSTANCE.bindCatalogScreen(), passed through
 * ObjectAdapter.adapt and typed as a Pair.
 */
package app.di.modules;

import app.bridge.BridgeContract;
import app.bridge.ObjectAdapter;
import kotlin.Pair;

public abstract class CatalogScreenProvider implements BridgeContract {
  public static Pair provide() {
    return ObjectAdapter.<Pair>adapt(ScreenModule.INSTANCE.bindCatalogScreen());
  }
}
