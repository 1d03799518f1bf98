/*
 * Renders a list of RowItem values as a vertical lazy list, drawing each row through CellHost.Cell
 * with a composer map and a shared event dispatcher. rememberRowCallbacks supplies the default
 * dispatcher by looking up the fragment that hosts the current view. VerticalCellList passes the
 * layout and scroll settings straight to LazyColumn, can pin the first item as a sticky header,
 * and keys every row by its id.
 */
package app.cell

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.compose.ui.unit.dp
import app.ui.composer.CellComposer
import app.ui.row.RowItem
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.ImmutableList
import kotlin.reflect.KClass

/**
 * The row events of the hosting fragment's page: the fragment when it dispatches them (as the
 * fragment-scoped composers' dispatcher), else none.
 */
@Composable
fun rememberRowCallbacks(): RowItem.RowEventDispatcher {
    val view = LocalView.current
    // Keyed on the view, so the fragment lookup runs again only when the view changes, not on each
    // recomposition.
    return remember(view) {
        // findFragment throws when the view is not inside a fragment, and runCatching turns that
        // into null; a host fragment that is not a dispatcher is also replaced by an empty
        // dispatcher.
        runCatching { view.findFragment<Fragment>() }.getOrNull() as? RowItem.RowEventDispatcher
            ?: object : RowItem.RowEventDispatcher {}
    }
}

/**
 * Вертикальный список ячеек [Cell] на основе [LazyColumn].
 *
 * - Ключи элементов LazyColumn — из [RowItem.id].
 * - При [sticky] первый элемент закрепляется как заголовок и не повторяется в списке.
 */
@Composable
fun VerticalCellList(
    list: ImmutableList<RowItem>,
    modifier: Modifier = Modifier,
    callbacks: RowItem.RowEventDispatcher = rememberRowCallbacks(),
    state: LazyListState = rememberLazyListState(),
    contentPaddingValues: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    fillParentHeight: Boolean = false,
    sticky: Boolean = false,
    verticalArrangement: Arrangement.Vertical = if (!reverseLayout) Arrangement.Top else Arrangement.Bottom,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    animateItems: Boolean = true,
    itemModifier: ((Int, RowItem) -> Modifier)? = null,
    stickyModifier: (() -> Modifier)? = null,
    composers: ImmutableMap<KClass<*>, CellComposer<*>> = CellHost.rememberComposerMap(),
    isScrollDisabled: Boolean = false,
) {
    LazyColumn(
        modifier = modifier,
        state = state,
        contentPadding = contentPaddingValues,
        reverseLayout = reverseLayout,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
        flingBehavior = flingBehavior,
        userScrollEnabled = !isScrollDisabled,
    ) {
        if (sticky) {
            // With an empty list no header is emitted, and the filtered list below is empty as
            // well.
            val first = list.firstOrNull()
            if (first != null) {
                // The header key shares the id space with the row keys, and LazyColumn requires
                // unique keys, so a duplicate id in the list fails at layout.
                stickyHeader(key = first.id) {
                    CellHost.Cell(
                        item = first,
                        modifier = (stickyModifier?.invoke() ?: Modifier).fillMaxWidth(),
                        onClick = callbacks,
                        composers = composers,
                    )
                }
            }
        }
        // Первый элемент уже показан как закреплённый заголовок.
        val items = if (sticky) list.filterIndexed { index, _ -> index != 0 } else list
        // When sticky, index counts within the filtered list: for [a, b, c] the header is a, b
        // gets index 0 and c gets index 1, so itemModifier never sees the original positions.
        itemsIndexed(items, key = { _, item -> item.id }) { index, item ->
            val mod = (itemModifier?.invoke(index, item) ?: Modifier).fillMaxWidth()
                .then(if (fillParentHeight) Modifier.fillParentMaxHeight() else Modifier)
            // With fillParentHeight each row is as tall as the viewport, so only one row fills the
            // visible area at a time.
            CellHost.Cell(
                item = item,
                modifier = mod.then(if (animateItems) Modifier.animateItem() else Modifier),
                onClick = callbacks,
                composers = composers,
            )
        }
    }
}
