/*
 * Builds the mapping that links SecurityTrainingCellWrapper items to a renderer, which dispatches
 * its events to the given listener.
 */
package security.training.list

import app.cell.training.SecurityTrainingCellWrapper
import app.ui.composer.CellComposer
import app.ui.row.RowItem
import kotlin.reflect.KClass

object TrainingCellRegistry {

    /**
     * A new renderer is created on each call.
     */
    fun createBinding(
        eventListener: RowItem.RowEventDispatcher,
    ): Pair<KClass<out SecurityTrainingCellWrapper>, CellComposer<SecurityTrainingCellWrapper>> =
        SecurityTrainingCellWrapper::class to SecurityTrainingCellRenderer(eventListener)
}
