/*
 * Passes the dispatcher to the shared CellComposerFactory's timelineCardComposer, rejects a null
 * result through Preconditions.checkNotNullFromProvides, and returns it cast to Pair.
 */
package app.joboffer.ui;

import kotlin.Pair;
import app.ui.row.RowItem;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SenaryResultMapper implements Factory {
  public static Pair mapSenary(RowItem.RowEventDispatcher rowEventDispatcher) {
    return (Pair) Preconditions.checkNotNullFromProvides(CellComposerFactory.INSTANCE.timelineCardComposer(rowEventDispatcher));
  }
}
