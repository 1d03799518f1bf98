package ui.cell.row;

import app.ui.row.RowItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Pair;

public abstract class SwipeStemCellProvider
		implements Factory
{
	/**
	 * Uses the swipe stem factory for this dispatcher, with a Pair cast.
	 */
	public static Pair provide (RowItem.RowEventDispatcher value)
	{
		return (Pair) Preconditions.checkNotNullFromProvides (CellFactories.INSTANCE.createSwipeStemCellFactory(value));
	}
}
