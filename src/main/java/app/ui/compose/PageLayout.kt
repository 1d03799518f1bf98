/*
 * Builds Compose page frames that each render a list of RowItem cells through VerticalCellList,
 * using a map of composers keyed by class that defaults to CellHost.rememberComposerMap(). The
 * frames cover a plain page, a bottom sheet, a dialog, a job offer feed, a page with a pager cell,
 * a pull-to-refresh page and an outage screen. The job offer feed holds one LazyListState that is
 * shared by its FAB text rule, its effects, visible-cell tracking and the list itself. The dialog
 * frame measures its content through the private DialogLayout.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.add
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.soldania.R
import uikit.modifier.cellHost
import app.ui.row.RowItem
import app.ui.row.LoaderCell
import app.ui.row.IziPagerCell
import com.soldania.uikit.model.FabUiState
import com.soldania.uikit.model.cell.stem.FabButtonStemCell
import app.cell.CellHost
import app.cell.Cell
import app.cell.VerticalCellList
import app.cell.TitleBigAtomsProvider
import app.cell.TitleLayout
import java.util.Optional
import com.soldania.uikit.model.cell.stem.card.JobOfferStemCardCell
import com.soldania.uikit.model.cell.stem.card.JobOfferSuggestionStemCardCell
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import app.ui.atoms.ThemeAccessor
import app.ui.tokens.BottomNavigationHeight
import app.ui.tokens.IconButtonBackground
import app.lazylist.CellTrackFilterRule
import app.lazylist.TrackAttachVisibleCellsEffect
import app.lazylist.rememberAccurateScrolledDistanceDp
import app.lazylist.rememberAnimatingHeaderState
import kotlinx.collections.immutable.ImmutableMap
import kotlin.reflect.KClass
import app.ui.composer.CellComposer

/**
 * Places the toolbar above the cell list inside a Surface; the list goes directly under the
 * toolbar, or at the top when the toolbar is skipped.
 */
@Composable
fun PageLayout(
    toolbar: @Composable () -> Unit,
    content: ImmutableList<RowItem>,
    transparentStatusBar: Boolean,
    isPaddingRequired: Boolean,
    modifier: Modifier = Modifier,
    withRefresh: Boolean = false,
    chatModifier: ImmutableMap<KClass<*>, CellComposer<*>> = CellHost.rememberComposerMap()
) {
    Surface {
        // fillMaxSize is applied before the optional bottom padding, so the page still fills its
        // parent while the column content stops BottomNavigationHeight above the bottom edge.
        val paddingModifier = modifier.fillMaxSize()
            .then(if (isPaddingRequired) Modifier.padding(bottom = BottomNavigationHeight) else Modifier)
        Column(modifier = paddingModifier) {
            // The toolbar is skipped under a transparent status bar.
            if (!transparentStatusBar) {
                toolbar()
            }
            VerticalCellList(
                content,
                composers = chatModifier
            )
        }
    }
}

/**
 * Shows the cells in a sheet-shaped Surface with rounded top corners, a drag handle, and 16dp of
 * space below the list.
 */
@Composable
fun PageLayoutBottomSheet(
    content: ImmutableList<RowItem>,
    modifier: Modifier = Modifier,
    chatModifier: ImmutableMap<KClass<*>, CellComposer<*>> = CellHost.rememberComposerMap()
) {
    // The interop connection links the list's nested scrolling to the View-based nested scroll
    // system that encloses it. The sheet is capped at 640dp, so any taller content must scroll
    // inside the list.
    val bottomOffsetModifier = modifier
        .nestedScroll(rememberNestedScrollInteropConnection())
        .heightIn(max = 640.dp)
    Surface(
        modifier = bottomOffsetModifier,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        color = ThemeAccessor.colors.neutral.background,
        elevation = ModalBottomSheetDefaults.Elevation
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            DragHandle()
            VerticalCellList(
                content,
                composers = chatModifier
            )
        }
    }
}

/**
 * Shows the cells in a dialog body with an optional close button in the top end corner that
 * invokes dialogTitle when clicked.
 */
@Composable
fun PageLayoutDialog(
    content: ImmutableList<RowItem>,
    modifier: Modifier = Modifier,
    dialogTitle: (() -> Unit)? = null,
    isFullWidth: Boolean = true,
    chatModifier: ImmutableMap<KClass<*>, CellComposer<*>> = CellHost.rememberComposerMap(),
) {
    // fillMaxWidth is always applied; only when isFullWidth is true does the body also get a
    // rounded clip and the neutral background. When it is false, it gets neither.
    val dialogModifier = modifier.fillMaxWidth().then(
        if (isFullWidth) {
            Modifier.clip(RoundedCornerShape(16.dp)).background(ThemeAccessor.colors.neutral.background)
        } else {
            Modifier
        }
    )
    DialogLayout(modifier = dialogModifier) {
        val columnModifier = if (isFullWidth) {
            // The top padding is 16dp when the close button is present and 24dp when it is not,
            // which accounts for the button's own 24dp height.
            Modifier.padding(top = if (dialogTitle != null) 16.dp else 24.dp)
        } else {
            Modifier
        }
        Column(modifier = columnModifier) {
            dialogTitle?.let {
                // The modifier order matters. The circle background is drawn at the full 24dp,
                // then the 4dp padding leaves 16dp for the icon. Align(End) combined with the
                // -16dp offset moves the button 16dp in from the end edge.
                IconButton(
                    onClick = it,
                    modifier = Modifier
                        .offset(x = (-16).dp)
                        .background(IconButtonBackground, CircleShape)
                        .size(24.dp)
                        .padding(4.dp)
                        .align(Alignment.End)
                ) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
            }
            VerticalCellList(
                content,
                composers = chatModifier,
            )
        }
    }
}

/**
 * Job offer feed layout.
 * @param hasScrolledFeed callback for 1st LazyList scroll action
 **/
@Composable
fun PageLayoutJobOffer(
    toolbar: (@Composable () -> Unit)?,
    withRefresh: Boolean,
    fabState: FabUiState,
    fabButtonStemCell: FabButtonStemCell?,
    onRefresh: () -> Unit,
    onJobOfferCardVisible: (String) -> Unit,
    onLoaderVisible: () -> Unit,
    onJobOfferCardSuggestionVisible: () -> Unit,
    hasScrolledFeed: () -> Unit,
    isSwipeEnabled: Boolean,
    isRefreshing: Boolean,
    content: ImmutableList<RowItem>,
    modifier: Modifier = Modifier,
    chatModifier: ImmutableMap<KClass<*>, CellComposer<*>> = CellHost.rememberComposerMap(),
) {
    // State vars
    val listState = rememberLazyListState()
    // Starts as true and is updated only by the effect below; the Scaffold reads this copy rather
    // than the derived value directly.
    var isFabTextAllowedByScroll by remember { mutableStateOf(true) }
    val scrolledDistanceDp by rememberAccurateScrolledDistanceDp(listState)
    val animatingJobOfferCard by rememberAnimatingHeaderState(listState, 144.dp)
    // Plain remember, not saveable, so hasScrolledFeed fires once for each time this composable
    // enters composition.
    var hasSwiped by remember { mutableStateOf(false) }
    // The FAB text is shown at the top of the feed, at its end while refreshing, during the
    // hide animation, and until the feed has been scrolled far enough.
    val isFabTextAllowed by remember(listState, isRefreshing, fabState) {
        // isRefreshing and fabState are plain parameters captured by this lambda, so they are
        // remember keys; a change in either rebuilds the derived state. scrolledDistanceDp and
        // layoutInfo are state reads that are tracked automatically.
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            val totalItemsCount = layoutInfo.totalItemsCount
            val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            val isAtTop = scrolledDistanceDp <= 1.dp
            val isScrolledFar = scrolledDistanceDp > 300.dp
            // The end is reached when the last item is visible and its bottom lies within half its
            // height of the viewport end. Example: an offset of 1500 and a size of 200 give a
            // bottom of 1700, and 1700 >= 1800 - 100 is true for a viewport end of 1800.
            val isAtEnd = totalItemsCount > 0 && lastVisibleIndex >= totalItemsCount - 1 &&
                layoutInfo.visibleItemsInfo.lastOrNull()?.let { lastItem ->
                    lastItem.offset + lastItem.size >= layoutInfo.viewportEndOffset - lastItem.size / 2
                } == true
            // The branch order decides priority. The top, end-while-refreshing and AnimateThenHide
            // cases win even past 300dp. Text is hidden only beyond 300dp, so a distance of 150dp
            // still allows it. For example, 500dp without refreshing gives false.
            when {
                isAtTop || (isAtEnd && isRefreshing) || fabState is FabUiState.AnimateThenHide -> true
                isScrolledFar -> false
                else -> true
            }
        }
    }
    // Runs whenever the distance changes; the first positive value reports the scroll once and
    // sets the flag, so later changes do nothing.
    LaunchedEffect(scrolledDistanceDp) {
        if (scrolledDistanceDp > 0.dp && !hasSwiped) {
            hasScrolledFeed()
            hasSwiped = true
        }
    }
    // Keys are compared by equality, so a new, unequal content list or a change of isSwipeEnabled
    // scrolls back to the first item, but only while swipes are enabled.
    LaunchedEffect(content, isSwipeEnabled) {
        if (isSwipeEnabled) listState.animateScrollToItem(0)
    }
    // Copies the derived flag into state that the Scaffold reads for both the FAB position and the
    // FAB cell.
    LaunchedEffect(isFabTextAllowed) {
        isFabTextAllowedByScroll = isFabTextAllowed
    }
    // The rule lambdas are remembered so the same function instances are passed on every
    // recomposition, even though the list itself is rebuilt. Job offer cards and suggestions share
    // the first rule, and loader cells get their own rule with prefetchCount = 5.
    val filterList = listOf(
        CellTrackFilterRule(
            remember { { cell: Any? -> cell is JobOfferStemCardCell || cell is JobOfferSuggestionStemCardCell } }
        ),
        CellTrackFilterRule(
            appliesTo = remember { { cell: Any? -> cell is LoaderCell } },
            prefetchCount = 5
        )
    )
    val cellTrackingFilter = filterList.toImmutableList()
    TrackAttachVisibleCellsEffect(
        listState = listState,
        items = content,
        rules = cellTrackingFilter,
        onCellIdVisible = { cellId: String ->
            val cellMapList = content.firstOrNull { cellMap -> cellMap.id == cellId }
            cellMapList?.let {
                // The visible id is matched against the first content item with that id. Items of
                // other types, and ids that match nothing, are ignored.
                when (it) {
                    is JobOfferStemCardCell -> onJobOfferCardVisible(it.id)
                    is JobOfferSuggestionStemCardCell -> onJobOfferCardSuggestionVisible()
                    is LoaderCell -> onLoaderVisible()
                }
            }
        }
    )
    // Bottom navigation padding is added only when there is no toolbar, and an empty top bar
    // stands in for a null toolbar. The FAB is centred while its text is allowed and moves to the
    // end otherwise.
    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.navigationBars)
            .then(
                if (toolbar == null) Modifier.padding(bottom = BottomNavigationHeight) else Modifier
            ),
        containerColor = ThemeAccessor.colors.neutral.background,
        topBar = toolbar ?: {},
        floatingActionButtonPosition = if (isFabTextAllowedByScroll) FabPosition.Center else FabPosition.End,
        floatingActionButton = {
            fabButtonStemCell?.let {
                // The FAB cell is drawn only when fabButtonStemCell is non-null. Its copy carries
                // the current fabState and text flag, so the cell passed in is not changed.
                Cell(
                    it.copy(uiState = fabState, isTextAllowedByScroll = isFabTextAllowedByScroll),
                    composers = chatModifier
                )
            }
        }
    ) { innerPadding ->
        Column(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
            // The refresh indicator follows withRefresh, while isRefreshing only feeds the FAB
            // text rule above.
            LottiePullRefreshLayout(isRefreshing = withRefresh, onRefresh = onRefresh) {
                VerticalCellList(
                    content,
                    modifier = Modifier.fillMaxSize(),
                    composers = chatModifier,
                    state = listState,
                    reverseLayout = false,
                    itemModifier = { _, _ ->
                        Modifier.graphicsLayer {
                            // Set inside graphicsLayer, the shift and fade change only drawing, so
                            // cells keep their measured size and position in the list.
                            translationY = animatingJobOfferCard.translationY
                            alpha = animatingJobOfferCard.alpha
                        }
                    }
                )
            }
        }
    }
}

/**
 * Stacks the toolbar, an optional pager cell and the cell list; the toolbar is always shown here.
 */
@Composable
fun PageLayoutWithPager(
    toolbar: @Composable () -> Unit,
    pager: Optional<IziPagerCell>,
    content: ImmutableList<RowItem>,
    transparentStatusBar: Boolean,
    modifier: Modifier = Modifier,
    chatModifier: ImmutableMap<KClass<*>, CellComposer<*>> = CellHost.rememberComposerMap()
) {
    Surface {
        Column(
            modifier = modifier.fillMaxSize().then(
                if (transparentStatusBar) {
                    Modifier.padding(bottom = BottomNavigationHeight)
                } else {
                    Modifier
                }
            )
        ) {
            toolbar()
            if (pager.isPresent) {
                // The Column measures unweighted children first, so with weight(1f) the pager
                // takes the height left over by the toolbar and the list.
                Cell(pager.get(), Modifier.weight(1f).fillMaxWidth(), composers = chatModifier)
            }
            VerticalCellList(
                content,
                composers = chatModifier
            )
        }
    }
}

/**
 * Puts the cell list under the toolbar inside LottiePullRefreshLayout, whose onRefresh is the
 * given callback.
 */
@Composable
fun PageLayoutWithSwipeRefresh(
    toolbar: @Composable () -> Unit,
    transparentStatusBar: Boolean,
    onRefresh: () -> Unit,
    content: ImmutableList<RowItem>,
    isSwipeEnabled: Boolean,
    modifier: Modifier = Modifier,
    chatModifier: ImmutableMap<KClass<*>, CellComposer<*>> = CellHost.rememberComposerMap()
) {
    Surface {
        // When isSwipeEnabled is true, WindowInsets.add sums each side, so the bottom padding is
        // BottomNavigationHeight plus the current navigation bar inset. The other sides get only
        // the navigation bar inset.
        Column(
            modifier = modifier.fillMaxSize().then(
                if (isSwipeEnabled) Modifier.padding(
                    WindowInsets(bottom = BottomNavigationHeight)
                        .add(WindowInsets.navigationBars)
                        .asPaddingValues()
                ) else Modifier
            )
        ) {
            toolbar()
            LottiePullRefreshLayout(isRefreshing = transparentStatusBar, onRefresh = onRefresh) {
                VerticalCellList(
                    content,
                    modifier = Modifier.fillMaxSize(),
                    composers = chatModifier
                )
            }
        }
    }
}

/**
 * Draws a centred illustration with a title and description, plus a 56dp pictogram at the top
 * centre.
 */
@Composable
fun PageLayoutOutage(title: String, description: String, modifier: Modifier = Modifier) {
    Surface {
        Box(modifier = modifier.fillMaxSize()) {
            // matchParentSize lets the column take the Box's size without affecting it, so the
            // vertical centring is relative to the full page.
            Column(modifier = Modifier.matchParentSize(), verticalArrangement = Arrangement.Center) {
                Image(
                    painterResource(R.drawable.outage_illustration),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().cellHost(R.drawable.outage_illustration),
                )
                TitleBigAtomsProvider {
                    TitleLayout(
                        title = title,
                        modifier = it,
                        description = description,
                        isBreadCrumbs = true,
                    )
                }
            }
            // Declared after the column in the Box, so the pictogram is drawn above it wherever
            // they overlap.
            Image(
                painterResource(R.drawable.ic_outage_pictogram),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopCenter).size(56.dp).cellHost(R.drawable.ic_outage_pictogram),
            )
        }
    }
}

/**
 * Gives the dialog body a size taken from its content instead of from a fixed container.
 */
@Composable
private fun DialogLayout(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Stacks the children at the top start and wraps them in the size of the largest one.
    Layout(content = content, modifier = modifier) { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints) }
        // Each child is measured with the parent's constraints unchanged, and the layout takes the
        // widest width and tallest height. Example: children of 300x100 and 280x400 give 300x400;
        // with no children, the minimum constraints are used.
        val width = placeables.maxOfOrNull { it.width } ?: constraints.minWidth
        val height = placeables.maxOfOrNull { it.height } ?: constraints.minHeight
        layout(width, height) {
            // Every child sits at the origin, overlapping the others, and placeRelative mirrors
            // the position in right-to-left layouts.
            placeables.forEach { it.placeRelative(0, 0) }
        }
    }
}
