/*
 * Turns a LazyListState into an animated header offset and alpha that hide the header as content
 * scrolls and bring it back when the user scrolls up or reaches the top. isPinnedState runs inside
 * a derivedStateOf and keeps the previous first index and offset in Ref cells across evaluations.
 * A LaunchedEffect turns its result into a visibility flag, which two float animations follow.
 */
package app.lazylist

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Ref

// True when nothing is visible, the list moved back up since the previous check,
// or the second visible item still lies below the threshold.
private fun LazyListState.isPinnedState(
    prevIndex: Ref.IntRef,
    prevOffset: Ref.IntRef,
    threshold: Float
): Boolean {
    val visible = layoutInfo.visibleItemsInfo
    if (visible.isEmpty()) return true

    val offset = firstVisibleItemScrollOffset
    val index = firstVisibleItemIndex
    // Compared before the Refs are overwritten below, e.g. index 3 offset 40 followed by index 3
    // offset 10 counts as moving up.
    val movedUp = (index < prevIndex.element) ||
            (index == prevIndex.element && offset < prevOffset.element)
    prevIndex.element = index
    prevOffset.element = offset

    val first = visible.first()
    val second = visible.getOrNull(1)
    // At the very top the header stays pinned unless a second item has come within the threshold.
    // Elsewhere the second item decides, and with no second item only index 0 pushed below the
    // threshold counts.
    val result = if (firstVisibleItemIndex == 0 && first.offset <= 0) {
        second == null || second.offset > threshold
    } else second?.offset?.let { it > threshold }
        ?: (firstVisibleItemIndex == 0 && first.offset > threshold)

    return movedUp || result
}

@Composable
internal fun rememberAnimatingHeaderState(
    listState: LazyListState,
    threshold: Dp
): State<AnimatingHeaderState> {
    val density = LocalDensity.current
    val thresholdPx = with(density) { threshold.toPx() }
    // Pinning uses a third of the threshold, e.g. 90dp gives 30dp, while hiding slides the header
    // by the full threshold.
    val showThresholdPx = with(density) { (threshold / 3).toPx() }
    var isHeaderVisible by remember { mutableStateOf(true) }

    val canScrollUp by remember { derivedStateOf { listState.canScrollBackward } }
    // Keyed on listState so a new list gets fresh previous-position cells.
    val hasScrolledPastThreshold by remember(listState) {
        val previousFirstOffset = Ref.IntRef()
        val previousFirstIndex = Ref.IntRef()
        derivedStateOf {
            listState.isPinnedState(
                previousFirstIndex,
                previousFirstOffset,
                showThresholdPx
            )
        }
    }

    LaunchedEffect(canScrollUp, hasScrolledPastThreshold) {
        // While the list sits at its start, the flag is left as it is.
        if (canScrollUp) {
            isHeaderVisible = hasScrolledPastThreshold ||
                    (listState.firstVisibleItemIndex <= 0 && listState.firstVisibleItemScrollOffset <= 0)
        }
    }
    val animatedTranslationY by animateFloatAsState(
        if (isHeaderVisible) 0f else -thresholdPx,
        animationSpec = tween(), label = "headerTranslationY"
    )
    val animatedAlpha by animateFloatAsState(
        if (isHeaderVisible) 1f else 0f,
        animationSpec = tween(500), label = "headerAlpha"
    )

    // One remembered State whose value is replaced with the latest animated pair on each
    // recomposition.
    return rememberUpdatedState(
        AnimatingHeaderState(
            translationY = animatedTranslationY,
            alpha = animatedAlpha
        )
    )
}
