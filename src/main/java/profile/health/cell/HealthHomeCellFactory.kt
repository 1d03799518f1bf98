/*
 * Maps the HomeCell class to a ProfileHealthHomeCellComposer wired to the given dispatcher,
 * returning the pair used to register a composer.
 */
package profile.health.cell

import app.ui.row.RowItem
import home.HomeCell
import app.ui.composer.CellComposer
import kotlin.reflect.KClass

object HealthHomeCellFactory {

    fun createHealthCellEntry(eventListener: RowItem.RowEventDispatcher) : Pair<KClass<HomeCell>, CellComposer<HomeCell>> {
        return HomeCell::class to ProfileHealthHomeCellComposer(eventListener)
    }

}
