package app.joboffer.ui;

import app.core.value.Pair;
import app.ui.row.RowItem;
import gr.e_2;

public abstract class QuinaryResultMapper implements e_2 {
  public static Pair mapQuinary(RowItem.RowEventDispatcher rowEventDispatcher) {
    // Uses the image cell composer; a non-Pair result throws ClassCastException.
    return (Pair) gr.d_2.c(CellComposerFactory.INSTANCE.imageCellComposer(rowEventDispatcher));
  }
}
