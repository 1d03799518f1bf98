package app.contract.viewmodel;

import Wr.q;

import gr.e_2;

import app.ui.row.RowItem;

public abstract class SingleRequestFactory implements e_2 {
  public static q resolveRequest(RowItem.RowEventDispatcher RowEventDispatcher) {
    // The result of gr.d_2.c is cast to q; any other type throws ClassCastException.
    return (q) gr.d_2.c(CellViewModelFactory.INSTANCE.createCellViewModel(RowEventDispatcher));
  }
}
