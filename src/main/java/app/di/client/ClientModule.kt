/*
 * Pairs DateInputCell with an IdMappedBinder built from DateFieldDelegate's view holder factory;
 * the listener is not optional here, so the binder is always given a dispatcher.
 */
package app.di.client

import app.binder.IdMappedBinder
import app.chat.model.DateInputCell
import app.ui.row.RowItem
import ui.datefield.DateFieldDelegate
import kotlin.reflect.KClass

object ClientModule {
    fun bindEventClient(
        eventListener: RowItem.RowEventDispatcher,
    ): Pair<KClass<DateInputCell>, IdMappedBinder<*, *>> =
        DateInputCell::class to
            IdMappedBinder(
                delegate = DateFieldDelegate.viewHolderFactory,
                dispatcher = eventListener,
            )
}
