package app.repository;

import app.core.value.Pair;

import gr.d_2;
import gr.e_2;

public abstract class BaseRepository implements e_2 {

    public static Pair getRepository() {
        // The cast to Pair is unchecked at compile time; any other result type throws
        // ClassCastException.
        return (Pair) d_2.c(ShowcaseCellFactory.INSTANCE.pagerCellDelegate());
    }

}
