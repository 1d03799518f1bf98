/*
 * Builds registration pairs that key a cell class to the IdMappedBinder used for that class, and
 * passes the caller's event listener into each binder.
 */
package app.contract.viewmodel

import app.binder.IdMappedBinder
import app.chips.ui.ChipGroupRow
import app.contract.ui.CellIcons
import app.contract.ui.CellTitles
import app.bellanix.ThemedViewHolder
import app.valuetypes.ViewHolderProviders
import cells.HeaderCell
import cells.TextCell
import kotlin.reflect.KClass
import ui.cell.event.CellEvents

/**
 * Holds no state, and each call constructs a new binder.
 */
object CellViewModelFactory {
    /**
     * Pairs a cell type with the binder that renders it.
     */
    fun createCellViewModel(eventListener: CellEvents.Listener): Pair<KClass<*>, IdMappedBinder<*>> =
        Pair(
            HeaderCell::class,
            IdMappedBinder(ChipGroupRow.FACTORY, eventListener)
        )

    /**
     * Binds TextCell through a ThemedWrapper around a holder from
     * ViewHolderProviders.provider.create(), with the primary title style and the primary icon.
     */
    fun createListViewModel(eventListener: CellEvents.Listener): Pair<KClass<*>, IdMappedBinder<*>> =
        Pair(
            TextCell::class,
            IdMappedBinder(
                ThemedViewHolder.ThemedWrapper(
                    ViewHolderProviders.provider.create(),
                    CellTitles.primary,
                    icon = CellIcons.primary
                ),
                eventListener
            )
        )
}
