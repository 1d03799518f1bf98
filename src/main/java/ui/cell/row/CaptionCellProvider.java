package ui.cell.row;

import app.ui.row.RowItem;

public abstract class CaptionCellProvider
		implements gr.e_2
{
	/**
	 * If gr.d_2.c returns something other than a Wr.q, this cast throws ClassCastException.
	 */
	public static Wr.q provide (RowItem.RowEventDispatcher value)
	{
		return (Wr.q) gr.d_2.c (CellFactories.instance.createCaptionCellFactory(value));
	}
}
