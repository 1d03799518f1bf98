/*
 * Estimates how far a lazy list has scrolled, in dp, by adding the cached heights of every item
 * above the first visible one to that item's scroll offset. A LaunchedEffect watches layout
 * changes and records each visible item's measured size by index in a snapshot map. It writes the
 * estimate into the remembered MutableState it returns, and items that were never measured count
 * as the threshold height.
 */
package app.lazylist

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
internal fun rememberAccurateScrolledDistanceDp(
    listState: LazyListState,
    scrollOffsetThreshold: Dp = 76.dp
): MutableState<Dp> {
    val density = LocalDensity.current
    val scrolledDistance = remember { mutableStateOf(0.dp) }
    val itemHeightMap = remember { mutableStateMapOf<Int, Int>() }
    // Height assumed for items never measured, e.g. 76dp at density 2 is 152px.
    val fallbackHeightPx = with(density) { scrollOffsetThreshold.roundToPx() }
    val maxKnownIndex = remember { mutableIntStateOf(-1) }

    LaunchedEffect(listState, fallbackHeightPx) {
        snapshotFlow { listState.layoutInfo }.distinctUntilChanged().collectLatest { info ->
            val visible = info.visibleItemsInfo
            // Items exist but none are laid out yet, so the last distance is kept.
            if (visible.isEmpty() && info.totalItemsCount > 0) {
                if (info.totalItemsCount == 0) {
                    if (scrolledDistance.value != 0.dp) {
                        scrolledDistance.value = 0.dp
                    }
                }
                return@collectLatest
            }

            if (info.totalItemsCount == 0) {
                // Clears the distance, cache and highest index together, but only when a non-zero
                // distance is still shown.
                if (scrolledDistance.value != 0.dp) {
                    scrolledDistance.value = 0.dp
                    itemHeightMap.clear()
                    maxKnownIndex.intValue = -1
                    return@collectLatest
                }
            }

            var currentMax = maxKnownIndex.intValue
            // Zero-size items are skipped, so they neither overwrite a cached height nor raise the
            // highest index.
            visible.forEach { item ->
                if (item.size > 0) {
                    val cached = itemHeightMap[item.index]
                    if (cached == null || cached != item.size) {
                        itemHeightMap[item.index] = item.size
                    }
                    if (item.index > currentMax) {
                        currentMax = item.index
                    }
                }
            }
            if (currentMax > maxKnownIndex.intValue) {
                maxKnownIndex.intValue = currentMax
            }
            val firstIndex = listState.firstVisibleItemIndex
            val offsetInFirstItem = listState.firstVisibleItemScrollOffset
            // E.g. first index 3, with index 0 cached at 200px, index 1 unmeasured and index 2
            // cached at 150px, and a fallback of 152px, gives 502px. Adding an offset of 30px
            // gives 532px, which is 266dp at density 2.
            val runningOffsetPx = if (firstIndex == 0) 0 else {
                (0 until firstIndex).sumOf { index -> itemHeightMap[index]?.takeIf { it > 0 } ?: fallbackHeightPx }
            }

            val totalOffsetPx = runningOffsetPx + offsetInFirstItem
            val finalDp = with(density) { totalOffsetPx.toDp() }
            if (scrolledDistance.value != finalDp) scrolledDistance.value = finalDp

            // Past 150 cached heights, keeps only indices from the first visible index minus twice
            // the visible count to that index plus three times it. E.g. first 100 with 5 visible
            // keeps 90 to 115, and pruned lower indices count as fallback height in later sums.
            if (itemHeightMap.size > 150) {
                val buffer = 3
                val firstVisibleIndex = listState.firstVisibleItemIndex
                val visibleCount = visible.size
                val lowerBound = maxOf(0, firstVisibleIndex - (visibleCount * 2))
                val upperBound = firstVisibleIndex + (visibleCount * buffer)
                itemHeightMap.keys.filter { it < lowerBound || it > upperBound }.forEach { itemHeightMap.remove(it) }
            }
        }
    }
    return scrolledDistance
}
