package app.contracthistory

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cell.SegmentedControl
import app.ui.composer.CellComposer
import app.ui.row.RowItem.RowEvent
import app.ui.row.RowItem.RowEventDispatcher
import app.ui.row.TabsItem
import kotlinx.collections.immutable.toImmutableList

/**
 * Draws a tab bar row (TabsItem: the contract history's date and company tabs) as a segmented
 * control; a chosen tab reaches the dispatcher as the row's page selection.
 */
class TabsCellComposer(
    private val eventListener: RowEventDispatcher,
) : CellComposer<TabsItem> {
    @Composable
    override fun Compose(item: TabsItem, modifier: Modifier) {
        SegmentedControl(
            reducedTopPadding = item.isSmallMargin,
            selectedIndex = item.selectedTab,
            // Each tab is a (title, tag) pair; the control shows the title, with no count.
            segmentedTextAndContentDescription = item.tabsTextAndContentDescription
                .map { (it as Pair<*, *>).first.toString() to 0 }.toImmutableList(),
            modifier = modifier,
            onEvent = { selected -> eventListener.dispatch(item, RowEvent.PageSelected(selected)) }
        )
    }
}
