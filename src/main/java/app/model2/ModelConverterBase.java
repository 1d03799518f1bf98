package app.model2;

import Wr.q;

import app.ui.row.RowItem;

public abstract class ModelConverterBase implements gr.e_2 {
  public static q toDomainModel(RowItem.RowEventDispatcher event) {
    // Casts the result to q, so any other returned type fails with ClassCastException.
    return (q)gr.d_2.c(CellComposerFactory.INSTANCE.createComposer(event));
  }
}
