package app.radio

import app.ui.row.BinderItem
import cell.RadioCell

/** A preferences form's choice row: a radio cell, drawn by the radio composer. */
data class RadioCellWrapper(
    override val wrapped: RadioCell
) : BinderItem, RadioCell by wrapped
