package cell.decoration

import cellmodel.DividerCellModel
import cellmodel.DocumentSectionItem
import cellmodel.FooterCellFactory
import cellmodel.TimelineDividerItem
import kotlin.reflect.KClass
import composer.CellComposer

/**
 * Each pair maps a cell model class to the composer that draws items of that class.
 */
object CellComposers {

    fun dividerCellBinding(
    ): Pair<KClass<*>, CellComposer<*>> {
        return DividerCellModel::class to DividerCellComposer()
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
        return TimelineDividerItem::class to TimelineDividerCellComposer()
    }

}
