/*
 * Pairs the cookie preferences cell class with a composer bound to the given event dispatcher, so
 * a caller can register that composer under the class as its key.
 */
package app.bridge

import app.ui.composer.CellComposer
import app.bravolor.cell.CookiePreferencesModelCell
import kotlin.reflect.KClass
import app.ui.row.RowItem

object CookiePreferencesCellProvider {

    fun createViewModel(
        eventListener: RowItem.RowEventDispatcher
    ): Pair<KClass<out CookiePreferencesModelCell>, CellComposer<CookiePreferencesModelCell>> =
        CookiePreferencesModelCell::class to CookiePreferencesModelCellComposer(eventListener)

}
