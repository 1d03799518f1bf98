package app.ui.divider

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composer.CellComposer
import app.ui.row.RowItem
import cell.decoration.DividerCellComposer
import com.soldania.uikit.model.cell.stem.decoration.DividerWithLabelStemCell

/**
 * The divider of a document-rule section: a divider carrying the section's label.
 */
class LabeledDividerCell(val divider: DividerWithLabelStemCell) : RowItem by divider

/** Draws the divider, then its label. */
class LabeledDividerCellComposer : CellComposer<LabeledDividerCell> {

    @Composable
    override fun Compose(item: LabeledDividerCell, modifier: Modifier) {
        Column(modifier) {
            DividerCellComposer().Compose(item.divider, Modifier)
            Text(item.divider.getDescription().toString())
        }
    }
}
