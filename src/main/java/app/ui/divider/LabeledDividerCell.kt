package app.ui.divider

import app.ui.row.RowItem
import com.soldania.uikit.model.cell.stem.decoration.DividerWithLabelObdeRa

/**
 * The divider of a document-rule section: a divider carrying the section's label.
 */
class LabeledDividerCell(private val divider: DividerWithLabelObdeRa) : RowItem by divider
