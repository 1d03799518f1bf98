package ui.cell.row;

import app.ui.row.RowItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Pair;

public abstract class LabelCellProvider
		implements Factory
{
	/**
	 * Uses the label factory for this dispatcher, with the same Pair cast.
	 */
	public static Pair provide (RowItem.RowEventDispatcher value)
	{
		return (Pair) Preconditions.checkNotNullFromProvides (CellFactories.INSTANCE.createLabelCellFactory(value));
	}
}
