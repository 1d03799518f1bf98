package app.joboffer.ui;

import kotlin.Pair;
import app.ui.row.RowItem;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PrimaryResultMapper implements Factory {
  public static Pair mapPrimary(RowItem.RowEventDispatcher rowEventDispatcher) {
    // The cast throws ClassCastException unless Preconditions.checkNotNullFromProvides returns a Pair or null.
    return (Pair) Preconditions.checkNotNullFromProvides(CellComposerFactory.INSTANCE.textCellComposer(rowEventDispatcher));
  }
}
