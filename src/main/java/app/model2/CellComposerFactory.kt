/*
 * createComposer pairs AddressCellWrapper's class with a new AddressCellComposer, so each call
 * builds a fresh composer for that dispatcher.
 */
package app.model2

import app.ui.composer.CellComposer
import app.address2.AddressCellWrapper
import app.ui.row.RowItem
import kotlin.reflect.KClass

object CellComposerFactory {

    fun createComposer(
        eventListener: RowItem.RowEventDispatcher
    ): Pair<KClass<*>, CellComposer<*>>  {
        return AddressCellWrapper::class to AddressCellComposer(eventListener)
    }
}
