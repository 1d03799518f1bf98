/*
 * Builds a cell factory entry keying LanguageListItemDelegate to a composer whose row clicks go to
 * the given dispatcher.
 */
package app.rx

import app.languages.LanguageListItemDelegate
import composer.CellComposer
import kotlin.reflect.KClass
import row.RowEvents.RowEventDispatcher

object LanguageCellModule {

    fun createCellFactory(
        eventListener: RowEventDispatcher
    ): Pair<KClass<*>, CellComposer<*>> {
        return LanguageListItemDelegate::class to LanguageListItemComposer(eventListener)
    }
}
