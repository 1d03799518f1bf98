/*
 * Pairs each cell model class with the composer that draws it, so the class can serve as a key for
 * its composer. Every function takes the caller's event dispatcher, passes it to a newly built
 * composer and returns the pair, with the model class first and the composer second. No state is
 * shared, so the functions can be called in any order.
 */
package app.joboffer.ui

import app.ui.composer.CellComposer
import app.ui.cell.model.ButtonCell
import app.ui.cell.model.ChipCell
import app.ui.cell.model.ImageCell
import app.ui.cell.model.SectionCell
import app.ui.cell.model.StemCardCell
import app.ui.cell.model.TimelineCell
import app.ui.row.RowItem
import kotlin.reflect.KClass

object CellComposerFactory {
    /**
     * The function name does not match its pairing: a StemCardCell is drawn by
     * ApplicationToBeCompletedCardCellComposer.
     */
    public fun textCellComposer(eventListener: RowItem.RowEventDispatcher): Pair<KClass<*>, CellComposer<*>> =
        StemCardCell::class to ApplicationToBeCompletedCardCellComposer(eventListener)

    /**
     * A ButtonCell is drawn by JobOfferCardCell, which is given the same dispatcher.
     */
    public fun buttonCellComposer(eventListener: RowItem.RowEventDispatcher): Pair<KClass<*>, CellComposer<*>> =
        ButtonCell::class to JobOfferCardCell(eventListener)

    public fun chipCellComposer(eventListener: RowItem.RowEventDispatcher): Pair<KClass<*>, CellComposer<*>> =
        ChipCell::class to JobOfferSuggestionCellComposer(eventListener)

    public fun sectionCellComposer(eventListener: RowItem.RowEventDispatcher): Pair<KClass<*>, CellComposer<*>> =
        SectionCell::class to MissionCardCellComposer(eventListener)

    public fun imageCellComposer(eventListener: RowItem.RowEventDispatcher): Pair<KClass<*>, CellComposer<*>> =
        ImageCell::class to MissionHistoryCardCellComposer(eventListener)

    public fun timelineCardComposer(eventListener: RowItem.RowEventDispatcher): Pair<KClass<*>, CellComposer<*>> =
        TimelineCell::class to TimelineCardCellComposer(eventListener)
}
