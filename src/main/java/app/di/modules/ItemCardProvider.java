/*
 * Passes the Optional argument unchanged to CardModule.INSTANCE.bindItemCard and returns the
 * result through ObjectAdapter.adapt as a Pair.
 */
package app.di.modules;

import app.bridge.BridgeContract;
import app.bridge.ObjectAdapter;
import kotlin.Pair;

import java.util.Optional;

public abstract class ItemCardProvider implements BridgeContract {
  public static Pair provide(Optional itemCard) {
    return ObjectAdapter.<Pair>adapt(CardModule.INSTANCE.bindItemCard(itemCard));
  }
}
