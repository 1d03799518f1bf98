/*
 * Passes the Optional argument unchanged to ScreenModule.INSTANCE.bindCatalogDetailScreen and
 * returns that binding, passed through ObjectAdapter.adapt, typed as a Pair.
 */
package app.di.modules;

import app.bridge.BridgeContract;
import app.bridge.ObjectAdapter;
import kotlin.Pair;

import java.util.Optional;

public abstract class CatalogDetailScreenProvider implements BridgeContract {
  public static Pair provide(Optional catalogDetailScreen) {
    return ObjectAdapter.<Pair>adapt(ScreenModule.INSTANCE.bindCatalogDetailScreen(catalogDetailScreen));
  }
}
