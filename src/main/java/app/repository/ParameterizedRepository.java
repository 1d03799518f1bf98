package app.repository;

import app.core.value.Pair;
import app.ui.row.RowItem;

import gr.d_2;
import gr.e_2;

public abstract class ParameterizedRepository implements e_2 {

    public static Pair getRepository(RowItem.RowEventDispatcher dispatcher) {
        // The dispatcher is passed on as given; any non-Pair result fails the cast.
        return (Pair) d_2.c(ShowcaseCellFactory.INSTANCE.linkCellDelegate(dispatcher));
    }

}
