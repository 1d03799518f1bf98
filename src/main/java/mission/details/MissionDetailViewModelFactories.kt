/*
 * Builds pairs that map a cell class to the composer that draws it, for callers that register them
 * in a type-to-composer lookup. Only the security-training pair takes an event dispatcher, which
 * it passes to its composer.
 */
package mission.details

import app.cell2.HeaderCell
import app.cell2.SecurityTrainingCellDecorator
import app.cell2.TimeRowCell
import app.ui.composer.CellComposer
import app.ui.row.RowItem
import kotlin.reflect.KClass

object MissionDetailViewModelFactories {

    fun createDetailsViewModelProvider(): Pair<KClass<*>, CellComposer<*>> {
        return HeaderCell::class to HeaderCellComposer()
    }

    fun createDetailsViewModelProviderWithListener(
        eventListener: RowItem.RowEventDispatcher,
    ): Pair<KClass<*>, CellComposer<*>> {
        return SecurityTrainingCellDecorator::class to SecurityTrainingCellComposer(eventListener)
    }

    fun createActionsViewModelProvider(): Pair<KClass<*>, CellComposer<*>> {
        return TimeRowCell::class to TimeRowCellComposer()
    }
}
