package ui.cell.row;

import app.ui.row.RowItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Pair;

public abstract class ValueCellProvider
		implements Factory
{
	/**
	 * Uses the value factory for this dispatcher, with a Pair cast.
	 */
	public static Pair provide (RowItem.RowEventDispatcher value)
	{
		return (Pair) Preconditions.checkNotNullFromProvides (CellFactories.INSTANCE.createValueCellFactory(value));
	}
}
