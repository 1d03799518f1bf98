/*
 * Pairs the AppVersionCellDelegate class with a composer bound to the given dispatcher, mapping
 * that cell type to what renders it.
 */
package app.lorlatro

import app.ui.composer.CellComposer

import app.ui.row.RowItem
import app.versions.AppVersionCellDelegate
import kotlin.reflect.KClass

object AppVersionCellFactory {
    fun createDelegate(eventListener: RowItem.RowEventDispatcher): Pair<KClass<AppVersionCellDelegate>, AppVersionCellComposer> =
        AppVersionCellDelegate::class to AppVersionCellComposer(eventListener)
}
