/*
 * Passes the dispatcher to the shared CellComposerFactory's sectionCellComposer, rejects a null
 * result through Preconditions.checkNotNullFromProvides, and returns it cast to Pair.
 */
package app.joboffer.ui;

import kotlin.Pair;
import app.ui.row.RowItem;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class QuaternaryResultMapper implements Factory {
  public static Pair mapQuaternary(RowItem.RowEventDispatcher rowEventDispatcher) {
    return (Pair) Preconditions.checkNotNullFromProvides(CellComposerFactory.INSTANCE.sectionCellComposer(rowEventDispatcher));
  }
}
