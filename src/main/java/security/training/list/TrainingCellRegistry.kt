package security.training.list

import app.cell.training.AlriDorCellWrapper
import app.ui.composer.CellComposer
import app.ui.row.RowItem
import kotlin.reflect.KClass

object TrainingCellRegistry {

    /**
     * Pairs the wrapper class with a renderer that forwards events to this listener.
     */
    fun createBinding(
        eventListener: RowItem.RowEventDispatcher,
    ): Pair<KClass<out AlriDorCellWrapper>, CellComposer<AlriDorCellWrapper>> =
        AlriDorCellWrapper::class to AlriDorCellRenderer(eventListener)
}
