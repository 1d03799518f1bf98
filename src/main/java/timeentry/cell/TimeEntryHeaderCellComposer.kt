/*
 * Composes header cells by handing each item and modifier straight to TimeEntryHeader; the item
 * type is UnifiedFeatureApi, imported under the alias TimeEntryHeaderCell.
 */
package timeentry.cell

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composer.CellComposer
import feature.aggregate.UnifiedFeatureApi as TimeEntryHeaderCell

class TimeEntryHeaderCellComposer : CellComposer<TimeEntryHeaderCell> {
    @Composable
    override fun Compose(
        item: TimeEntryHeaderCell,
        modifier: Modifier
    ) {
        TimeEntryHeader(
            timeEntryHeaderCell = item,
            modifier = modifier
        )
    }
}
