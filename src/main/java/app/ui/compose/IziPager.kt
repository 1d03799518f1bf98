/*
 * Shows row items in a horizontal pager and reports the current page to a callback whenever it
 * changes. Each page is drawn by Cell with the shared composer map. A deduplicated snapshotFlow of
 * the current page feeds PageChangeCollector, which calls the newest callback. The second overload
 * adapts an IziPagerCell: its hasStableIds becomes the enabled flag, and page changes become
 * PageSelected events.
 */
package app.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import app.ui.row.IziPagerCell
import app.ui.row.RowItem
import app.ui.row.RowItem.RowEvent
import app.ui.row.RowItem.RowEvent.PageSelected
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.collections.immutable.ImmutableMap
import kotlin.reflect.KClass
import app.ui.composer.CellComposer
import app.cell.Cell
import app.cell.CellHost

@Composable
fun IziPager(
    list: ImmutableList<RowItem>,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    state: ImmutableMap<KClass<*>, CellComposer<*>> = CellHost.rememberComposerMap(),
    onPageChanged: (Int) -> Unit
) {
    // The page count is a lambda reading list.size, so it follows the list.
    val pagerState = rememberPagerState(pageCount = { list.size })

    // The effect below is keyed only on pagerState, so this holder lets it call the latest
    // onPageChanged without restarting collection.
    val currentOnPageChanged = rememberUpdatedState(onPageChanged)
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the starting page as soon as collection begins, so the callback also
        // fires once on first launch. distinctUntilChanged then drops repeats, turning 0, 0, 1
        // into 0, 1.
        snapshotFlow { pagerState.currentPage }.distinctUntilChanged().collect(PageChangeCollector { currentOnPageChanged.value(it) })
    }

    // Page keys are only supplied when enabled
    val pageKey: (Int) -> Any = { index -> list[index].id }
    // With keys, pages are tracked by item id when the list changes; without them, they are
    // tracked by index.
    HorizontalPager(
        state = pagerState,
        modifier = modifier,
        key = if (enabled) pageKey else null
    ) { page ->
        Cell(list[page], Modifier.fillMaxWidth(), state)
    }
}

@Composable
fun IziPager(
    cell: IziPagerCell,
    modifier: Modifier = Modifier,
    onEvent: (IziPagerCell, RowEvent) -> Unit,
) {
    // Each element is cast to RowItem, so an element of any other type throws. The list is rebuilt
    // on every recomposition.
    IziPager(cell.cellList.map { it as RowItem }.toImmutableList(), modifier, cell.hasStableIds, onPageChanged = { onEvent(cell, PageSelected(it)) })
}
