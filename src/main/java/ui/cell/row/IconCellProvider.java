package ui.cell.row;

import app.ui.row.RowItem;

public abstract class IconCellProvider
		implements gr.e_2
{
	/**
	 * Uses the icon factory for this dispatcher, with a Wr.q cast.
	 */
	public static Wr.q provide (RowItem.RowEventDispatcher value)
	{
		return (Wr.q) gr.d_2.c (CellFactories.instance.createIconCellFactory(value));
	}
}
