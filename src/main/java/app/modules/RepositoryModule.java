/*
 * provideRepository asks ChatCategoryItemFactory.INSTANCE for an item factory bound to the
 * dispatcher, passes it through ObjectAdapter.checkNotNull, and casts the result to a raw Pair.
 */
package app.modules;

import kotlin.Pair;
import app.di.BridgeContract;
import app.di.ObjectAdapter;
import row.RowCellContract;

public abstract class RepositoryModule implements BridgeContract {
  public static Pair provideRepository(RowCellContract.RowEventDispatcher dispatcher) {
    return (Pair)ObjectAdapter.checkNotNull(ChatCategoryItemFactory.INSTANCE.itemFactory(dispatcher));
  }
}
