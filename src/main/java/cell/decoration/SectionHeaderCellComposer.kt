/*
 * Connects DocumentSectionItem cells to CellComposer by forwarding the item and modifier unchanged
 * to sectionHeaderCell, which picks the divider from sectionType.
 */
package cell.decoration

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import decorationcell.DocumentSectionItem
import app.ui.composer.CellComposer

class SectionHeaderCellComposer : CellComposer<DocumentSectionItem> {
    @Composable
    override fun Compose(item: DocumentSectionItem, modifier: Modifier) {
        sectionHeaderCell(item, modifier)
    }
}
