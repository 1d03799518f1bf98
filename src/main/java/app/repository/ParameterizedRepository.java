/*
 * Supplies a Pair built by ShowcaseCellFactory.INSTANCE.linkCellDelegate from the given row event
 * dispatcher, failing fast with Dagger's null check if that call returns null.
 */
package app.repository;

import kotlin.Pair;
import app.ui.row.RowItem;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ParameterizedRepository implements Factory {

    public static Pair getRepository(RowItem.RowEventDispatcher dispatcher) {
        return (Pair) Preconditions.checkNotNullFromProvides(ShowcaseCellFactory.INSTANCE.linkCellDelegate(dispatcher));
    }

}
