package profile.health.cell

import app.ui.row.RowItem
import Al.HomeCellDelegate
import ui.cell.composer.CellComposer
import kotlin.reflect.KClass

object HealthHomeCellFactory {

    /**
     * The pair keys the composer by the delegate class, and each call builds a new composer around
     * the given listener.
     */
    fun createHealthCellEntry(eventListener: RowItem.RowEventDispatcher) : Pair<KClass<HomeCellDelegate>, CellComposer<HomeCellDelegate>> {
        return HomeCellDelegate::class to ProfileHealthHomeCellComposer(eventListener)
    }

}
