package app.joboffer.ui;

import app.core.value.Pair;
import app.ui.row.RowItem;
import gr.e_2;

public abstract class PrimaryResultMapper implements e_2 {
  public static Pair mapPrimary(RowItem.RowEventDispatcher rowEventDispatcher) {
    // The cast throws ClassCastException unless gr.d_2.c returns a Pair or null.
    return (Pair) gr.d_2.c(CellComposerFactory.INSTANCE.textCellComposer(rowEventDispatcher));
  }
}
