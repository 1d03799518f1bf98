package app.contract.viewmodel;

import kotlin.Pair;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.ui.row.RowItem;

public abstract class SingleRequestFactory implements Factory {
  public static Pair resolveRequest(RowItem.RowEventDispatcher RowEventDispatcher) {
    // The result of checkNotNullFromProvides is cast to Pair; any other type throws ClassCastException.
    return (Pair) Preconditions.checkNotNullFromProvides(CellViewModelFactory.INSTANCE.createCellViewModel(RowEventDispatcher));
  }
}
