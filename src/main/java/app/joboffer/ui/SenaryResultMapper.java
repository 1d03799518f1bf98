package app.joboffer.ui;

import app.core.value.Pair;
import app.ui.row.RowItem;
import gr.e_2;

public abstract class SenaryResultMapper implements e_2 {
  public static Pair mapSenary(RowItem.RowEventDispatcher rowEventDispatcher) {
    // Uses the timeline card composer; a non-Pair result throws ClassCastException.
    return (Pair) gr.d_2.c(CellComposerFactory.INSTANCE.timelineCardComposer(rowEventDispatcher));
  }
}
