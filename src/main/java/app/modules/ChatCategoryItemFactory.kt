/*
 * Pairs the ChatCategoryItemWrapper class with a composer for it, returned as a KClass-to-composer
 * Pair.
 */
package app.modules

import app.chat3.ChatCategoryItemWrapper
import app.ui.composer.CellComposer
import row.RowCellContract
import kotlin.reflect.KClass

/**
 * Fábrica que asocia la celda [ChatCategoryItemWrapper] con su [ChatCategoryItemComposer].
 */
object ChatCategoryItemFactory {

    /**
     * Each call creates a new composer bound to the given dispatcher, which receives clicks as
     * ClickEvent.
     */
    fun itemFactory(eventListener: RowCellContract.RowEventDispatcher): Pair<KClass<ChatCategoryItemWrapper>, CellComposer<ChatCategoryItemWrapper>> {
        return ChatCategoryItemWrapper::class to ChatCategoryItemComposer(eventListener)
    }
}
