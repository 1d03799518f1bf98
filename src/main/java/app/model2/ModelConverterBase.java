package app.model2;

import kotlin.Pair;

import app.ui.row.RowItem;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ModelConverterBase implements Factory {
  public static Pair toDomainModel(RowItem.RowEventDispatcher event) {
    // Casts the result to Pair, so any other returned type fails with ClassCastException.
    return (Pair)Preconditions.checkNotNullFromProvides(CellComposerFactory.INSTANCE.createComposer(event));
  }
}
