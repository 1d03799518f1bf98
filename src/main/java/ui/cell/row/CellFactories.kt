package ui.cell.row

import app.row.cell.RowBasicLargeObdeRaWrapper
import app.row.cell.RowSwitchLargeObdeRaWrapper
import model.RowItem
import cell.CellModel
import cell.CheckboxCell
import cell.CheckboxGroupCell
import cell.RadioCell
import cell.RowCell
import cellwrapper.RowCaptionCellWrapper
import app.ui.composer.CellComposer
import small.CheckboxStemCell
import small.StemCell
import swipe.SwipeObdeRa
import kotlin.reflect.KClass

/**
 * Each factory pairs the model class a composer handles with a composer that reports events to the
 * given dispatcher.
 */
object CellFactories {

    fun createCaptionCellFactory(eventListener: RowItem.RowEventDispatcher): Pair<KClass<*>, CellComposer<*>> {
        return RowCaptionCellWrapper::class to RowCaptionCellComposer(eventListener)
    }

    fun createBasicCellFactory(eventListener: RowItem.RowEventDispatcher): Pair<KClass<*>, CellComposer<*>> {
        return CellModel::class to RowBasicCellComposer(eventListener)
    }

    /**
     * Each call builds a new composer, so keep the returned pair where one shared instance is
     * needed.
     */
    fun createBasicLargeObdeRaFactory(eventListener: RowItem.RowEventDispatcher): Pair<KClass<*>, CellComposer<*>> {
        return RowBasicLargeObdeRaWrapper::class to RowBasicLargeObdeRa(eventListener)
    }

    fun createSwipeObdeRaFactory(eventListener: RowItem.RowEventDispatcher): Pair<KClass<*>, CellComposer<*>> {
        return SwipeObdeRa::class to RowBasicSwipeObdeRa(eventListener)
    }

    fun createCheckboxCellFactory(eventListener: RowItem.RowEventDispatcher): Pair<KClass<*>, CellComposer<*>> {
        return CheckboxCell::class to RowCheckboxCell(eventListener)
    }

    fun createCheckboxGroupCellFactory(eventListener: RowItem.RowEventDispatcher): Pair<KClass<*>, CellComposer<*>> {
        return CheckboxGroupCell::class to RowCheckboxGroupCellComposer(eventListener)
    }

    fun createCheckboxSmallObdeRaFactory(eventListener: RowItem.RowEventDispatcher): Pair<KClass<*>, CellComposer<*>> {
        return CheckboxStemCell::class to RowCheckboxSmallObdeRaComposer(eventListener)
    }

    fun createRadioCellFactory(eventListener: RowItem.RowEventDispatcher): Pair<KClass<*>, CellComposer<*>> {
        return RadioCell::class to RowRadioCellComposer(eventListener)
    }

    fun createRadioSmallObdeRaFactory(eventListener: RowItem.RowEventDispatcher): Pair<KClass<*>, CellComposer<*>> {
        return StemCell::class to RowRadioSmallObdeRaComposer(eventListener)
    }

    /**
     * The key must stay RowCell because RowSwitchCell.compose casts to RowCell; items of any other
     * class throw ClassCastException at composition.
     */
    fun createSwitchCellFactory(eventListener: RowItem.RowEventDispatcher): Pair<KClass<*>, CellComposer<*>> {
        return RowCell::class to RowSwitchCell(eventListener)
    }

    fun createSwitchLargeCellFactory(eventListener: RowItem.RowEventDispatcher): Pair<KClass<*>, CellComposer<*>> {
        return RowSwitchLargeObdeRaWrapper::class to RowSwitchLargeCellComposer(eventListener)
    }
}
