package ui.cell.row;

import app.ui.row.RowItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Pair;

public abstract class SwitchCellProvider
		implements Factory
{
	/**
	 * Uses the switch factory for this dispatcher, with a Pair cast.
	 */
	public static Pair provide (RowItem.RowEventDispatcher value)
	{
		return (Pair) Preconditions.checkNotNullFromProvides (CellFactories.INSTANCE.createSwitchCellFactory(value));
	}
}
