/*
 * Pairs the coordinates info cell type with the composer that renders it, for registration with
 * cell composers.
 */
package ml

import app.profile.cell.ProfileCoordinatesInfoPageCell
import app.ui.row.RowItem
import app.ui.composer.CellComposer
import kotlin.reflect.KClass

object CoordinatesInfoModule {

    fun provideCell(
        eventListener: RowItem.RowEventDispatcher,
    ): Pair<KClass<*>, CellComposer<*>> {
        // The key is the cell class, so this composer is picked by cell type, and the dispatcher
        // is passed on to it.
        return ProfileCoordinatesInfoPageCell::class to ProfileCoordinatesInfoPageCellComposer(
            eventListener = eventListener,
        )
    }
}
