package app.joboffer.ui;

import app.core.value.Pair;
import app.ui.row.RowItem;
import gr.e_2;

public abstract class TertiaryResultMapper implements e_2 {
  public static Pair mapTertiary(RowItem.RowEventDispatcher rowEventDispatcher) {
    // The cast fails at runtime unless the result is a Pair or null.
    return (Pair) gr.d_2.c(CellComposerFactory.INSTANCE.chipCellComposer(rowEventDispatcher));
  }
}
