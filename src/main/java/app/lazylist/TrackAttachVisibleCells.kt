package app.lazylist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import app.ui.row.RowItem
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.collections.immutable.ImmutableList

@Composable
fun TrackAttachVisibleCellsEffect(
    listState: LazyListState,
    items: ImmutableList<RowItem>,
    rules: ImmutableList<CellTrackFilterRule>,
    onCellIdVisible: (String) -> Unit,
) {
    // Ids that have already been reported as visible.
    val visibleIds = remember { mutableStateOf<Set<String>>(emptySet()) }
    val currentOnCellIdVisible = rememberUpdatedState(onCellIdVisible)

    // This effect clears the state when the list content itself changes.
    LaunchedEffect(items, rules) {
        // Reset state whenever the items or rules change, ensuring a clean slate.
        visibleIds.value = emptySet()
    }

    // Restarts, cancelling the old collection, when list state, items or rules change.
    LaunchedEffect(listState, items, rules) {
        // With no items nothing can be visible, so nothing is collected.
        if (items.isEmpty()) {
            // Only update state if it has changed to avoid unnecessary recompositions.
            if (visibleIds.value.isNotEmpty()) {
                visibleIds.value = emptySet()
            }
            return@LaunchedEffect
        }

        // Reports newly visible ids and adds them to the tracked ones.
        val collector = CellIdCollector(visibleIds) { id -> currentOnCellIdVisible.value(id) }

        // Runs until this effect is cancelled.
        VisibleCellsFlow(
            snapshotFlow { listState.layoutInfo },
            items,
            rules
        ).collect { ids -> collector.invokeWithIds(ids) }
    }
}

/**
 * The first applying rule wins, so rule order matters; null means untracked.
 */
fun findRule(rules: ImmutableList<CellTrackFilterRule>, item: RowItem): CellTrackFilterRule? {
    return rules.firstOrNull { rule ->
        rule.appliesTo(item)
    }
}
