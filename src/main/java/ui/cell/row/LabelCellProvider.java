package ui.cell.row;

import app.ui.row.RowItem;

public abstract class LabelCellProvider
		implements gr.e_2
{
	/**
	 * Uses the label factory for this dispatcher, with the same Wr.q cast.
	 */
	public static Wr.q provide (RowItem.RowEventDispatcher value)
	{
		return (Wr.q) gr.d_2.c (CellFactories.instance.createLabelCellFactory(value));
	}
}
