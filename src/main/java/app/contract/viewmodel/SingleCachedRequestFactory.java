/*
 * Provides the Pair that CellViewModelFactory.createListViewModel builds for a row event
 * dispatcher; checkNotNullFromProvides rejects a null result, and a non-Pair result fails the
 * cast.
 */
package app.contract.viewmodel;

import kotlin.Pair;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.ui.row.RowItem;

public abstract class SingleCachedRequestFactory implements Factory {

    public static Pair resolveCachedRequest(RowItem.RowEventDispatcher RowEventDispatcher) {
        return (Pair) Preconditions.checkNotNullFromProvides(CellViewModelFactory.INSTANCE
                .createListViewModel(RowEventDispatcher));
    }
}
