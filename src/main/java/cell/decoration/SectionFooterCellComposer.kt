/*
 * Connects footer items to CellComposer by forwarding each item and modifier to sectionFooterCell,
 * which draws the same divider as the matching header.
 */
package cell.decoration

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import decorationcell.FooterCellFactory
import app.ui.composer.CellComposer

class SectionFooterCellComposer : CellComposer<FooterCellFactory> {
    @Composable
    override fun Compose(item: FooterCellFactory, modifier: Modifier) {
        sectionFooterCell(item, modifier)
    }
}
