package app.contract.viewmodel;

import Wr.q;

import gr.e_2;

import app.ui.row.RowItem;

public abstract class SingleCachedRequestFactory implements e_2 {

    public static q resolveCachedRequest(RowItem.RowEventDispatcher RowEventDispatcher) {
        // Same as SingleRequestFactory, except that it builds the list view model.
        return (q) gr.d_2.c(CellViewModelFactory.INSTANCE
                .createListViewModel(RowEventDispatcher));
    }
}
