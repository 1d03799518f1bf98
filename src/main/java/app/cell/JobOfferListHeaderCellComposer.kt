/*
 * Renders a JobOfferListHeaderCell through renderJobOfferListHeader and passes every event that
 * header reports, together with its cell, to the injected dispatcher.
 */
package app.cell

import app.ui.composer.CellComposer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.joboffer.JobOfferListHeaderCell
import app.ui.row.RowItem

/**
 * Composer Compose de [JobOfferListHeaderCell].
 */
class JobOfferListHeaderCellComposer(
    private val eventListener: RowItem.RowEventDispatcher,
) : CellComposer<Any> {

    @Composable
    override fun Compose(cell: Any, modifier: Modifier) {
        renderItem(cell as JobOfferListHeaderCell, modifier)
    }

    @Composable
    fun renderItem(item: JobOfferListHeaderCell, modifier: Modifier) {
        // The event is forwarded unchanged, so the header decides which RowEvent kind is sent, not
        // this composer.
        renderJobOfferListHeader(item, modifier) { cell, event ->
            eventListener.dispatch(cell, event)
        }
    }
}
