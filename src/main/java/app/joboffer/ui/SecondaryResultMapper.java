package app.joboffer.ui;

import app.core.value.Pair;
import app.ui.row.RowItem;
import gr.e_2;

public abstract class SecondaryResultMapper implements e_2 {
  public static Pair mapSecondary(RowItem.RowEventDispatcher rowEventDispatcher) {
    // Same pattern as the other mappers, using the button cell composer.
    return (Pair) gr.d_2.c(CellComposerFactory.INSTANCE.buttonCellComposer(rowEventDispatcher));
  }
}
