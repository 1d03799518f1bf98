package app.bridge

import app.ui.composer.CellComposer
import app.bravolor.cell.BravoLorModelCell
import kotlin.reflect.KClass
import app.ui.row.RowItem

object BravoLorCellProvider {

    /**
     * Pairs the cell class with its composer so the cell can be registered by type.
     */
    fun createViewModel(
        eventListener: RowItem.RowEventDispatcher
    ): Pair<KClass<out BravoLorModelCell>, CellComposer<BravoLorModelCell>> =
        BravoLorModelCell::class to BravoLorModelCellComposer(eventListener)

}
