package ui.cell.row;

import app.ui.row.RowItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Pair;

public abstract class CaptionCellProvider
		implements Factory
{
	/**
	 * If checkNotNullFromProvides returns something other than a Pair, this cast throws ClassCastException.
	 */
	public static Pair provide (RowItem.RowEventDispatcher value)
	{
		return (Pair) Preconditions.checkNotNullFromProvides (CellFactories.INSTANCE.createCaptionCellFactory(value));
	}
}
