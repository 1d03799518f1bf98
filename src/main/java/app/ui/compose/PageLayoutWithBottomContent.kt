/*
 * Builds three Compose page layouts. Each stacks a toolbar, a scrolling cell list from
 * VerticalCellList and bottom cells, and they share the private helpers below. Bottom cells go
 * through AnimateVisibilityContent, which fades them in and out and keeps the last non-null cell
 * drawable while it leaves. The sticky CTA layout reads the list's LazyListState through isNearEnd
 * and computeVisibilityPercent to decide how far to lift the CTA. It animates that lift and
 * shrinks the list by the part of the CTA on screen. The text field layout uses lastIndex to
 * scroll to the end when the keyboard opens or the content changes.
 */
package app.ui.compose

import android.view.animation.DecelerateInterpolator
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.material.Scaffold
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.cell.Cell
import app.cell.CellHost
import app.cell.VerticalCellList
import app.cell.drawLoaderContent
import app.ui.composer.CellComposer
import app.ui.row.RowItem
import cell.ChatCategoriesCell
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlin.reflect.KClass
import uikit.modifier.keyboardAsState
import app.uimodel.EditableFieldModel
import app.uimodel.SelectableListModel
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Vertical page layout: toolbar, cell list taking the remaining space, and an optional footer cell.
 */
@Composable
fun PageLayoutWithCtaFooter(
    toolbar: @Composable () -> Unit,
    content: ImmutableList<RowItem>,
    cell: RowItem?,
    modifier: Modifier = Modifier,
    composers: ImmutableMap<KClass<*>, CellComposer<*>> = CellHost.rememberComposerMap()
) {
    Surface {
        Column(modifier = modifier.fillMaxSize()) {
            toolbar()
            // weight(1f) gives the list all height left after the toolbar and footer are measured,
            // so a long list never pushes the footer off the page.
            VerticalCellList(content, Modifier.weight(1.0f), composers = composers)
            // A null cell fades the footer out instead of removing it at once.
            AnimateVisibilityContent(cell, composers)
        }
    }
}

/**
 * Vertical page layout with a sticky CTA at the bottom; the CTA slides down while the end of the list
 * is not visible and the keyboard is closed.
 */
@Composable
fun PageLayoutWithStickyAnimatedCta(
    toolbar: @Composable () -> Unit,
    content: ImmutableList<RowItem>,
    isRefreshing: Boolean,
    onRefresh: (() -> Unit)?,
    stickyCellModel: StickyCtaStemCell?,
    isFullScreen: Boolean,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    composers: ImmutableMap<KClass<*>, CellComposer<*>> = CellHost.rememberComposerMap()
) {
    val listState = rememberLazyListState()
    // derivedStateOf makes readers recompose only when the boolean flips, not on every scroll
    // frame. The last item counts as hidden unless it is the final item and at least 70 % of it is
    // inside the viewport. An empty or not yet laid out list also counts as hidden.
    val isLastItemHidden by remember(listState) { derivedStateOf { !isNearEnd(listState, 70.0f) } }
    val isKeyboardVisible by keyboardAsState()
    // This parses as (stickyCellModel != null && isLastItemHidden) || isKeyboardVisible, so an
    // open keyboard always gives 0.dp, even without a sticky cell. Otherwise, if the height were
    // 80.dp, a visible list end gives 40.dp of bottom padding under the CTA and a hidden end gives
    // 0.dp.
    val targetOffset = if (stickyCellModel != null && isLastItemHidden || isKeyboardVisible) {
        0.dp
    } else {
        StickyCtaDefaults.height / 2
    }
    // Remembered so the same Easing instance is handed to tween on each recomposition.
    val decelerateEasing = remember { Easing { decelerate(it) } }
    // Eases between the two offsets over 120 ms. The animated value, not targetOffset, drives both
    // the CTA padding and the list padding below, so the two move together frame by frame.
    val stickyTranslation by animateDpAsState(
        targetValue = targetOffset,
        animationSpec = tween(durationMillis = 120, easing = decelerateEasing),
        label = "StickyCellVerticalTranslation"
    )
    // Full screen drops the toolbar here and the bottom bar below, leaving only the list.
    val topBar: @Composable () -> Unit = if (!isFullScreen) toolbar else ({})

    // Padding by the IME inset keeps the whole scaffold, bottom bar included, above the keyboard.
    Scaffold(
        modifier = modifier.windowInsetsPadding(WindowInsets.ime),
        topBar = topBar,
        bottomBar = {
            if (!isFullScreen) {
                // isAnchoredState repeats the condition that sets the offset to 0.dp, without the
                // null check on the model.
                AnimateVisibilityContent(
                    stickyCellModel?.copy(isAnchoredState = isLastItemHidden || isKeyboardVisible),
                    composers,
                    Modifier.padding(bottom = stickyTranslation)
                )
            }
        },
        backgroundColor = MaterialTheme.colorScheme.background
    ) { innerPadding ->
        // Space left free under the list for the part of the sticky CTA that is on screen
        val stickyContentPadding = PaddingValues(
            bottom = if (stickyCellModel != null) StickyCtaDefaults.height - stickyTranslation else 0.dp
        )
        // Pull to refresh is enabled only when onRefresh is given. Otherwise a remembered empty
        // lambda is passed, so the layout always receives a callback.
        LottiePullRefreshLayout(
            isRefreshing = isRefreshing,
            enabled = onRefresh != null,
            onRefresh = onRefresh ?: remember { {} }
        ) {
            // Scrolling is turned off while full screen or loading.
            StickyCtaPageContent(
                listState,
                innerPadding,
                stickyContentPadding,
                content,
                isFullScreen || isLoading,
                composers
            )
        }
    }
}

/**
 * Lays out the list for the sticky CTA page. The Scaffold's innerPadding is both consumed as
 * window insets and passed as the list's content padding. stickyContentPadding also shrinks the
 * list itself from the bottom.
 */
@Composable
private fun StickyCtaPageContent(
    listState: LazyListState,
    innerPadding: PaddingValues,
    stickyContentPadding: PaddingValues,
    content: ImmutableList<RowItem>,
    isScrollDisabled: Boolean,
    composers: ImmutableMap<KClass<*>, CellComposer<*>>,
    modifier: Modifier = Modifier
) {
    val coroutineScope = rememberCoroutineScope()
    // One requester is attached to the list modifier and shared by every focus listener created
    // below.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }

    Column(modifier = modifier.fillMaxSize().consumeWindowInsets(innerPadding)) {
        // itemModifier is remembered on its two captured values, so the list gets the same lambda
        // across recompositions. It asks focusModifier for each item's modifier by index and cell.
        VerticalCellList(
            content,
            Modifier
                .fillMaxSize()
                .bringIntoViewRequester(bringIntoViewRequester)
                .padding(stickyContentPadding),
            composers = composers,
            state = listState,
            contentPaddingValues = innerPadding,
            isScrollDisabled = isScrollDisabled,
            itemModifier = remember(coroutineScope, bringIntoViewRequester) {
                { index: Int, cell: RowItem ->
                    focusModifier(coroutineScope, bringIntoViewRequester, index, cell)
                }
            }
        )
    }
}

/** True if the last item of the list is shown and at least [minVisiblePercent] % of it is on screen. */
private fun isNearEnd(state: LazyListState, minVisiblePercent: Float): Boolean {
    // With no laid out items (an empty list, or before the first layout), the result is false.
    val lastVisible = state.layoutInfo.visibleItemsInfo.lastOrNull() ?: return false
    // Only the final item of the whole list can count as near the end; with 20 items, the last
    // visible index must be 19.
    val isAtEndOfContent = lastVisible.index == state.layoutInfo.totalItemsCount - 1
    if (!isAtEndOfContent) return false
    return computeVisibilityPercent(state, lastVisible) >= minVisiblePercent
}

private fun computeVisibilityPercent(state: LazyListState, item: LazyListItemInfo): Float {
    val hiddenTop = Math.max(0, state.layoutInfo.viewportStartOffset - item.offset)
    val hiddenBottom = Math.max(0, item.offset + item.size - state.layoutInfo.viewportEndOffset)
    // Example: with a viewport of 0..1000 and an item at offset 900 with size 200, hiddenBottom is
    // 100, so the result is 100 - 100 * 100 / 200 = 50 %, below the 70 % threshold. The outer max
    // keeps the result at 0 or more. A zero-size item gives NaN, which fails every >= comparison.
    return Math.max(0.0f, 100.0f - (hiddenTop + hiddenBottom) * 100.0f / item.size)
}

private fun lastIndex(state: LazyListState): Int {
    // Gives -1 for an empty list, which the callers check before scrolling.
    return state.layoutInfo.totalItemsCount - 1
}

/** Easing of the sticky CTA show/hide animation. */
private fun decelerate(fraction: Float): Float {
    // A new DecelerateInterpolator with its default factor maps t to 1 - (1 - t)^2, e.g. 0.5 to
    // 0.75: fast at the start, slowing at the end.
    return DecelerateInterpolator().getInterpolation(fraction)
}

/** Shows a cell with a fade animation, or nothing when [cell] is null. */
@Composable
private fun AnimateVisibilityContent(
    cell: RowItem?,
    composers: ImmutableMap<KClass<*>, CellComposer<*>>,
    modifier: Modifier = Modifier
) {
    // The last non-null cell is kept so that it can still be drawn while it fades out.
    val lastCell = remember { mutableStateOf(cell) }
    // The remember has no key, so its initial value is the first cell passed; after that only
    // non-null cells overwrite it.
    if (cell != null) lastCell.value = cell
    AnimatedVisibility(visible = cell != null, enter = fadeIn(), exit = fadeOut()) {
        // The caller's modifier is chained after fillMaxWidth, so padding passed in (the sticky
        // CTA's bottom offset, the text field's vertical spacing) applies within the full width.
        lastCell.value?.let { Cell(it, Modifier.fillMaxWidth().then(modifier), composers) }
    }
}

/** Brings text fields and selectable list fields into view when they get focus; other cells are left as they are. */
private fun focusModifier(
    focusScope: CoroutineScope,
    bringIntoViewRequester: BringIntoViewRequester,
    index: Int,
    cell: RowItem
): Modifier {
    // Other cell types get the empty Modifier, so no focus listener is installed for them.
    if (cell !is EditableFieldModel && cell !is SelectableListModel) return Modifier
    return Modifier.onFocusChanged { onFocusChanged(focusScope, bringIntoViewRequester, it) }
}

private fun onFocusChanged(
    focusScope: CoroutineScope,
    bringIntoViewRequester: BringIntoViewRequester,
    focusState: FocusState
) {
    if (focusState.hasFocus || focusState.isFocused) {
        // hasFocus also covers a focused child inside the cell. bringIntoView suspends, so it is
        // launched in the composition's coroutine scope instead of being called from the focus
        // callback.
        focusScope.launch { bringIntoViewRequester.bringIntoView() }
    }
}

/**
 * Page layout with a cell list and a bottom bar holding the given cells; the list follows its
 * last item when the keyboard opens or the content changes.
 */
@Composable
fun PageLayoutWithTextField(
    toolbar: @Composable () -> Unit,
    content: ImmutableList<RowItem>,
    isLoading: Boolean,
    textFieldCell: EditableFieldModel?,
    cellModel: ChatCategoriesCell?,
    modifier: Modifier = Modifier,
    composers: ImmutableMap<KClass<*>, CellComposer<*>> = CellHost.rememberComposerMap()
) {
    val scrollState = rememberLazyListState()
    // Read in pixels on each composition; while the keyboard animates, this value changes frame by
    // frame.
    val imeBottom = WindowInsets.ime.getBottom(LocalDensity.current)
    val lastItemIndex by remember(scrollState) { derivedStateOf { lastIndex(scrollState) } }

    // Keep the last item in view when the keyboard opens
    LaunchedEffect(imeBottom) {
        // The effect restarts on every change of imeBottom and cancels any scroll still running,
        // so the last scroll targets the final keyboard height. Closing the keyboard (0) does not
        // scroll.
        if (imeBottom > 0 && lastItemIndex >= 0) {
            scrollState.animateScrollToItem(lastItemIndex)
        }
    }

    // Scroll to the last item whenever the content changes
    LaunchedEffect(content) {
        // Keyed on content, so it runs on first composition and after each change of the list by
        // equality. An empty list or an index of -1 skips the scroll.
        if (!content.isEmpty() && lastItemIndex >= 0) {
            scrollState.animateScrollToItem(lastItemIndex)
        }
    }

    // The caller's modifier goes to the Scaffold, not this Box; the Box lets the loader overlay be
    // stacked over the scaffold.
    Box(modifier = Modifier.fillMaxWidth()) {
        // The list fills the scaffold; the bottom bar has the page background, so items scrolled
        // behind it are hidden (the blur library the bar used is not served).
        Scaffold(
            modifier = modifier.windowInsetsPadding(WindowInsets.ime),
            topBar = toolbar,
            bottomBar = {
                Column(
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.background)
                        .fillMaxWidth()
                ) {
                    // The categories cell sits above the text field, and each fades in and out on
                    // its own.
                    AnimateVisibilityContent(cellModel, composers)
                    AnimateVisibilityContent(textFieldCell, composers, Modifier.padding(vertical = 8.dp))
                }
            },
            backgroundColor = MaterialTheme.colorScheme.background
        ) { paddingValues ->
            VerticalCellList(
                content,
                Modifier
                    .fillMaxSize()
                    .consumeWindowInsets(paddingValues),
                composers = composers,
                state = scrollState,
                contentPaddingValues = paddingValues
            )
        }
        // matchParentSize sizes the overlay to the Box without changing the Box's measurement. The
        // 70 % alpha background dims the page underneath while loading.
        if (isLoading) {
            drawLoaderContent(
                true,
                true,
                Modifier.matchParentSize().background(MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.7f))
            )
        }
    }
}
