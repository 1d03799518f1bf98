package ui.cell.row;

import app.ui.row.RowItem;

public abstract class BasicLargeObdeRaProvider
		implements gr.e_2
{
	/**
	 * Uses the basic large stem factory for this dispatcher, with a Wr.q cast.
	 */
	public static Wr.q provide (RowItem.RowEventDispatcher value)
	{
		return (Wr.q) gr.d_2.c (CellFactories.instance.createBasicLargeObdeRaFactory(value));
	}
}
