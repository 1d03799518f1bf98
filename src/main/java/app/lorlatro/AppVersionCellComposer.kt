/*
 * Renders AppVersionCellDelegate items in Compose by handing them to SettingsHomeAppVersionCell.
 * Each click is reported to the dispatcher as a ClickEvent.
 */
package app.lorlatro

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composer.CellComposer
import app.ui.row.RowItem
import app.versions.AppVersionCellDelegate

class AppVersionCellComposer(
    private val eventListener: RowItem.RowEventDispatcher,
) : CellComposer<AppVersionCellDelegate> {

    @Composable
    override fun Compose(
        item: AppVersionCellDelegate,
        modifier: Modifier
    ) {
        // The dispatched cell is the one the click callback passes in, not item itself.
        SettingsHomeAppVersionCell(
            cell = item,
            modifier = modifier,
            onClick = { cell -> eventListener.dispatch(cell, RowItem.RowEvent.ClickEvent) }
        )
    }
}
