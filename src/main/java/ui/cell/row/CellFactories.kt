/*
 * Pairs each row cell type with the composer that draws it. Every method passes the given
 * dispatcher to a new composer and returns the model class as the key, with that composer as the
 * value. The eleven keys are distinct classes, so all the pairs can sit in one class-keyed lookup
 * without one replacing another. A composer is built on each call, so calling a method twice gives
 * two separate instances.
 */
package ui.cell.row

import app.row.cell.RowBasicLargeStemCellWrapper
import app.row.cell.RowSwitchLargeStemCellWrapper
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
import swipe.SwipeStemCell
import kotlin.reflect.KClass

object CellFactories {

    fun createCaptionCellFactory(eventListener: RowItem.RowEventDispatcher): Pair<KClass<*>, CellComposer<*>> {
        return RowCaptionCellWrapper::class to RowCaptionCellComposer(eventListener)
    }

    fun createBasicCellFactory(eventListener: RowItem.RowEventDispatcher): Pair<KClass<*>, CellComposer<*>> {
        // Plain rows are keyed by the general CellModel class rather than by a row-specific
        // wrapper.
        return CellModel::class to RowBasicCellComposer(eventListener)
    }

    fun createBasicLargeStemCellFactory(eventListener: RowItem.RowEventDispatcher): Pair<KClass<*>, CellComposer<*>> {
        return RowBasicLargeStemCellWrapper::class to RowBasicLargeStemCell(eventListener)
    }

    fun createSwipeStemCellFactory(eventListener: RowItem.RowEventDispatcher): Pair<KClass<*>, CellComposer<*>> {
        return SwipeStemCell::class to RowBasicSwipeStemCell(eventListener)
    }

    fun createCheckboxCellFactory(eventListener: RowItem.RowEventDispatcher): Pair<KClass<*>, CellComposer<*>> {
        return CheckboxCell::class to RowCheckboxCell(eventListener)
    }

    fun createCheckboxGroupCellFactory(eventListener: RowItem.RowEventDispatcher): Pair<KClass<*>, CellComposer<*>> {
        return CheckboxGroupCell::class to RowCheckboxGroupCellComposer(eventListener)
    }

    fun createCheckboxSmallStemCellFactory(eventListener: RowItem.RowEventDispatcher): Pair<KClass<*>, CellComposer<*>> {
        // The checkbox small stem composer is keyed by CheckboxStemCell, while the radio small
        // stem composer below uses StemCell.
        return CheckboxStemCell::class to RowCheckboxSmallStemCellComposer(eventListener)
    }

    fun createRadioCellFactory(eventListener: RowItem.RowEventDispatcher): Pair<KClass<*>, CellComposer<*>> {
        return RadioCell::class to RowRadioCellComposer(eventListener)
    }

    fun createRadioSmallStemCellFactory(eventListener: RowItem.RowEventDispatcher): Pair<KClass<*>, CellComposer<*>> {
        return StemCell::class to RowRadioSmallStemCellComposer(eventListener)
    }

    fun createSwitchCellFactory(eventListener: RowItem.RowEventDispatcher): Pair<KClass<*>, CellComposer<*>> {
        // Basic switch rows are keyed by RowCell, and large switch rows by their own wrapper class
        // in the next method.
        return RowCell::class to RowSwitchCell(eventListener)
    }

    fun createSwitchLargeCellFactory(eventListener: RowItem.RowEventDispatcher): Pair<KClass<*>, CellComposer<*>> {
        return RowSwitchLargeStemCellWrapper::class to RowSwitchLargeCellComposer(eventListener)
    }
}
