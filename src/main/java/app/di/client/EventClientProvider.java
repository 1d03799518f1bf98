/*
 * Forwards the row event dispatcher to ClientModule.INSTANCE.bindEventClient and returns the
 * result, passed through ObjectAdapter.adapt, as a Pair.
 */
package app.di.client;

import app.bridge.BridgeContract;
import app.bridge.ObjectAdapter;
import kotlin.Pair;
import app.ui.row.RowItem;

public abstract class EventClientProvider implements BridgeContract {
  public static Pair provide(RowItem.RowEventDispatcher namedEventClient) {
    return ObjectAdapter.<Pair>adapt(ClientModule.INSTANCE.bindEventClient(namedEventClient));
  }
}
