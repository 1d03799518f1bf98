package app.joboffer.ui;

import app.core.value.Pair;
import app.ui.row.RowItem;
import gr.e_2;

public abstract class QuaternaryResultMapper implements e_2 {
  public static Pair mapQuaternary(RowItem.RowEventDispatcher rowEventDispatcher) {
    // Uses the section cell composer; the cast to Pair is unchecked.
    return (Pair) gr.d_2.c(CellComposerFactory.INSTANCE.sectionCellComposer(rowEventDispatcher));
  }
}
