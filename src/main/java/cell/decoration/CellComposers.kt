/*
 * Pairs cell model classes with the composers that draw them, so callers can register each
 * composer under the KClass of the items it handles.
 */
package cell.decoration

import decorationcell.CellModel
import decorationcell.DividerCell
import decorationcell.DocumentSectionItem
import decorationcell.FooterCellFactory
import kotlin.reflect.KClass
import app.ui.composer.CellComposer

object CellComposers {

    /**
     * Each call builds a new composer instance; here CellModel items go to DividerCellComposer.
     */
    fun dividerCellBinding(
    ): Pair<KClass<*>, CellComposer<*>> {
        return CellModel::class to DividerCellComposer()
    }

    fun headerCellBinding(
    ): Pair<KClass<*>, CellComposer<*>> {
        return FooterCellFactory::class to SectionFooterCellComposer()
    }

    fun timelineCellBinding(
    ): Pair<KClass<*>, CellComposer<*>> {
        return DocumentSectionItem::class to SectionHeaderCellComposer()
    }

    fun contentCellBinding(
    ): Pair<KClass<*>, CellComposer<*>> {
        return DividerCell::class to TimelineDividerCellComposer()
    }

}
