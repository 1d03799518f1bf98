/*
 * Builds ComposeView containers that fragments can return as their page view. Every factory goes
 * through createComposePage, which makes the view dispose its composition when the view tree
 * lifecycle is destroyed and wraps the content in Theme. List-based factories observe LiveData of
 * untyped cell lists and optional cells as Compose state, cast each element to RowItem, and pass
 * the result to a matching PageLayout composable. Each also passes a composer map from CellHost
 * and a modifier built from scrollableId. Title-based variants build a Toolbar and forward
 * everything else to a toolbar-taking variant. The first frame shows the declared start values
 * (empty lists, empty Optionals, false) until each LiveData delivers a value.
 */
package app.resources3

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.cell.CellHost
import app.ui.atoms.SurfaceTheme
import app.ui.atoms.Theme
import app.ui.compose.PageLayout
import app.ui.compose.PageLayoutBottomSheet
import app.ui.compose.PageLayoutDialog
import app.ui.compose.PageLayoutJobOffer
import app.ui.compose.PageLayoutOutage
import app.ui.compose.PageLayoutWithPager
import app.ui.compose.PageLayoutWithSwipeRefresh
import app.ui.compose.Toolbar
import app.ui.compose.PageLayoutWithCtaFooter
import app.ui.compose.PageLayoutWithStickyAnimatedCta
import app.ui.compose.PageLayoutWithTextField
import app.ui.row.RowItem
import app.ui.row.IziPagerCell
import app.uimodel.EditableFieldModel
import cell.ChatCategoriesCell
import com.soldania.uikit.model.FabUiState
import com.soldania.uikit.model.ThemeColor
import com.soldania.uikit.model.cell.stem.FabButtonStemCell
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import java.util.Optional
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import uikit.modifier.cellModifier

/**
 * Creates a simple Compose page container
 */
fun Fragment.createComposePage(
    context: Context,
    content: @Composable () -> Unit
) = ComposeView(context).also { composeView ->
    // Dispose the Composition when the view's LifecycleOwner is destroyed
    composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    // setContent wraps every page body in Theme, so callers pass only their layout and each
    // factory below gets the same theming.
    composeView.setContent {
        Theme {
            content()
        }
    }
}

/**
 * Creates a bottom sheet page with list of actions
 */
fun Fragment.createBottomSheetListPage(
    context: Context = requireContext(),
    content: List<Any>,
    scrollableId: Int? = null,
) = createComposePage(context) {
    // The cast runs on each recomposition, and any element that is not a RowItem throws
    // ClassCastException while composing, so callers must put only RowItem instances in content.
    // An empty list composes an empty sheet.
    val actions = content.map { it as RowItem }.toImmutableList()
    // The composer map goes to the layout as chatModifier. The same call with animate = true is
    // repeated by each factory below that renders a cell list.
    val map = CellHost.rememberComposerMap(animate = true)
    PageLayoutBottomSheet(
        content = actions,
        modifier = Modifier.cellModifier(scrollableId),
        chatModifier = map
    )
}

/**
 * Creates a bottom sheet page with state-based actions
 */
fun Fragment.createBottomSheetPage(
    context: Context = requireContext(),
    content: LiveData<List<Any>>,
    scrollableId: Int? = null,
) = createComposePage(context) {
    // Until the LiveData holds a value the sheet composes with an empty list. The by delegate
    // makes each new emission recompose this block, which redoes the RowItem cast on the whole
    // list.
    val actionsState by content.observeAsState(initial = emptyList())

    val actions = actionsState.map { it as RowItem }.toImmutableList()
    val map = CellHost.rememberComposerMap(animate = true)
    PageLayoutBottomSheet(
        content = actions,
        modifier = Modifier.cellModifier(scrollableId),
        chatModifier = map
    )
}

/**
 * Creates a page with toolbar and content
 */
fun Fragment.createToolbarPage(
    context: Context = requireContext(),
    toolbar: @Composable () -> Unit,
    content: LiveData<List<Any>>,
    showLoading: LiveData<Boolean>? = null,
    paddingEnabled: Boolean = false,
    elevationEnabled: Boolean = false,
    statusBarTheme: LiveData<ThemeColor>? = null,
    scrollableId: Int? = null,
) = createComposePage(context) {
    // observeAsState without an initial value yields null until the theme LiveData emits. A null
    // statusBarTheme skips observation entirely, so SurfaceTheme receives null in both cases.
    SurfaceTheme(statusBarTheme?.observeAsState()?.value) {

        // The list starts empty, and the RowItem cast happens in the PageLayout call below, so a
        // non-RowItem element fails there during composition.
        val actions by content.observeAsState(initial = emptyList())
        val map = CellHost.rememberComposerMap(animate = true)
        // PageLayout draws neither a full-page loader nor a toolbar elevation, so showLoading and
        // elevationEnabled reach no layout.
        PageLayout(
            toolbar = toolbar,
            content = actions.map { it as RowItem }.toImmutableList(),
            transparentStatusBar = false,
            isPaddingRequired = paddingEnabled,
            modifier = Modifier.cellModifier(scrollableId),
            chatModifier = map
        )
    }
}

/**
 * Creates a simple titled toolbar page
 */
fun Fragment.createTitledToolbarPage(
    title: String,
    onNavigateUp: () -> Unit,
    content: LiveData<List<Any>>,
    context: Context = requireContext(),
    actions: @Composable RowScope.() -> Unit = {},
    showLoading: LiveData<Boolean>? = null,
    paddingEnabled: Boolean = false,
    elevationEnabled: Boolean = false,
    statusBarTheme: LiveData<ThemeColor>? = null,
    scrollableId: Int? = null,
) = createToolbarPage(
    context = context,
    toolbar = {
        Toolbar(
            title = title,
            onNavigationClick = onNavigateUp,
            trailingContent = actions
        )
    },
    content = content,
    showLoading = showLoading,
    paddingEnabled = paddingEnabled,
    elevationEnabled = elevationEnabled,
    statusBarTheme = statusBarTheme,
    scrollableId = scrollableId
)

/**
 * Creates an outage page
 */
fun Fragment.createOutagePage(
    context: Context = requireContext(),
    title: String,
    description: String,
) = createComposePage(context) {
    // The page takes plain strings rather than LiveData, so its text is fixed for the life of the
    // view.
    PageLayoutOutage(title, description)
}

/**
 * Creates a page with toolbar and CTA footer
 */
fun Fragment.createCtaFooterPage(
    context: Context = requireContext(),
    title: String,
    onNavigateUp: () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
    content: LiveData<List<Any>>,
    ctaFooterCell: LiveData<Optional<RowItem>>,
    scrollableId: Int? = null,
) = createCtaFooterToolbarPage(
    context = context,
    toolbar = {
        Toolbar(
            title = title,
            onNavigationClick = onNavigateUp,
            trailingContent = actions
        )
    },
    content = content,
    ctaFooterCell = ctaFooterCell,
    scrollableId = scrollableId
)

/**
 * Simple factory for creating Compose pages with toolbar, content and CTA footer
 */
fun Fragment.createCtaFooterToolbarPage(
    context: Context,
    toolbar: @Composable () -> Unit,
    content: LiveData<List<Any>>,
    ctaFooterCell: LiveData<Optional<RowItem>>,
    scrollableId: Int?,
) = createComposePage(context) {
    // content starts as an empty list and is cast to RowItem inside the layout call.
    val cellActions by content.observeAsState(initial = emptyList())

    val map = CellHost.rememberComposerMap(animate = true)
    // Optional.empty() is the starting footer. orElse(null) below turns an empty Optional into
    // null, so the layout receives null before the first emission and again whenever
    // Optional.empty() is emitted after a cell.
    val cellSticky by ctaFooterCell.observeAsState(Optional.empty())
    PageLayoutWithCtaFooter(
        toolbar = toolbar,
        content = cellActions.map { it as RowItem }.toImmutableList(),
        cell = cellSticky.orElse(null),
        modifier = Modifier.cellModifier(scrollableId),
        composers = map
    )
}

/**
 * Creates a page with toolbar, content and animated sticky CTA
 */
fun Fragment.createStickyCtaPage(
    context: Context = requireContext(),
    title: String,
    onNavigateUp: () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
    isLoading: LiveData<Boolean>? = null,
    onStickyCtaClicked: (() -> Unit)? = null,
    content: LiveData<List<Any>>,
    stickyCtaCell: LiveData<Optional<StickyCtaStemCell>>,
    statusBarTheme: LiveData<ThemeColor>? = null,
    needToAddExtraOffset: LiveData<Boolean>? = null,
    highlightedCta: LiveData<Boolean>? = null,
    scrollableId: Int? = null,
) = createStickyCtaToolbarPage(
    context = context,
    toolbar = {
        Toolbar(
            title = title,
            onNavigationClick = onNavigateUp,
            trailingContent = actions
        )
    },
    isLoading = isLoading,
    onStickyCtaClicked = onStickyCtaClicked,
    content = content,
    stickyCtaCell = stickyCtaCell,
    statusBarTheme = statusBarTheme,
    needToAddExtraOffset = needToAddExtraOffset,
    highlightedCta = highlightedCta,
    scrollableId = scrollableId
)

/**
 * Factory for creating Compose pages with toolbar and animated sticky CTA
 */
fun Fragment.createStickyCtaToolbarPage(
    context: Context = requireContext(),
    toolbar: @Composable () -> Unit,
    isLoading: LiveData<Boolean>? = null,
    onStickyCtaClicked: (() -> Unit)? = null,
    content: LiveData<List<Any>>,
    stickyCtaCell: LiveData<Optional<StickyCtaStemCell>>,
    statusBarTheme: LiveData<ThemeColor>? = null,
    needToAddExtraOffset: LiveData<Boolean>? = null,
    highlightedCta: LiveData<Boolean>? = null,
    scrollableId: Int? = null,
) = createComposePage(context) {
    SurfaceTheme(statusBarTheme?.observeAsState()?.value) {
        // The state value is read directly instead of through a delegate. The list is converted
        // with toPersistentList and rebuilt on every recomposition of this block.
        val actionsBuilder = content.observeAsState(
            initial = emptyList()
        ).value.map { it as RowItem }.toPersistentList()

        val map = CellHost.rememberComposerMap(animate = true)
        val cellPagerState by stickyCtaCell.observeAsState(Optional.empty())
        // An absent sticky cell becomes null for stickyCellModel. For example, an emitted
        // Optional.empty() gives cellSticky = null.
        val cellSticky = cellPagerState.orElse(null)
        val modifier = Modifier.cellModifier(scrollableId)
        // Each optional Boolean stream collapses to false when its LiveData is null or has not
        // emitted yet. For example, isLoading = null gives cellIsLoading = false, as does a set
        // LiveData that has no value.
        val cellIsLoading = isLoading?.observeAsState(initial = false)?.value ?: false
        val cellOverrideOffset = needToAddExtraOffset?.observeAsState(initial = false)?.value ?: false
        val cellHighlightedCta = highlightedCta?.observeAsState(initial = false)?.value ?: false

        // The layout takes no sticky-click, extra-offset or highlight input (the sticky cell's
        // composer handles its own click), so onStickyCtaClicked, cellOverrideOffset and
        // cellHighlightedCta reach no layout.
        PageLayoutWithStickyAnimatedCta(
            toolbar = toolbar,
            content = actionsBuilder,
            isRefreshing = false,
            onRefresh = null,
            stickyCellModel = cellSticky,
            isFullScreen = false,
            isLoading = cellIsLoading,
            modifier = modifier,
            composers = map,
        )
    }
}

/**
 * Creates a swipe refresh page with pull-to-refresh functionality
 */
fun Fragment.createSwipeRefreshPage(
    context: Context = requireContext(),
    toolbar: @Composable () -> Unit,
    isRefreshing: LiveData<Boolean>,
    onRefresh: () -> Unit,
    content: LiveData<List<Any>>,
    scrollLock: Boolean = false,
    scrollableId: Int? = null,
) = createComposePage(context) {
    // refreshing starts false and recomposes the page on each change. It is passed to the layout
    // as transparentStatusBar, while scrollLock is passed as isSwipeEnabled.
    val refreshing by isRefreshing.observeAsState(initial = false)

    val actions by content.observeAsState(initial = emptyList())
    val map = CellHost.rememberComposerMap(animate = true)
    PageLayoutWithSwipeRefresh(
        toolbar = toolbar,
        transparentStatusBar = refreshing,
        onRefresh = onRefresh,
        content = actions.map { it as RowItem }.toImmutableList(),
        isSwipeEnabled = scrollLock,
        modifier = Modifier.cellModifier(scrollableId),
        chatModifier = map,
    )
}

/**
 * Builds the same titled Toolbar as the other title-based factories and forwards every other
 * argument unchanged to createTextFieldToolbarPage, so both entry points render the same layout.
 */
fun Fragment.createTextFieldPage(
    context: Context = requireContext(),
    title: String,
    onNavigateUp: () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
    isFullLoading: LiveData<Boolean>,
    content: LiveData<List<Any>>,
    textFieldCell: LiveData<Optional<EditableFieldModel>>,
    categoriesCell: LiveData<Optional<ChatCategoriesCell>>,
    scrollableId: Int? = null,
) = createTextFieldToolbarPage(
    context = context,
    toolbar = {
        Toolbar(
            title = title,
            onNavigationClick = onNavigateUp,
            trailingContent = actions
        )
    },
    isFullLoading = isFullLoading,
    content = content,
    textFieldCell = textFieldCell,
    categoriesCell = categoriesCell,
    scrollableId = scrollableId
)

/**
 * Creates a page with toolbar, content and text field footer
 */
fun Fragment.createTextFieldToolbarPage(
    context: Context,
    toolbar: @Composable () -> Unit,
    isFullLoading: LiveData<Boolean>,
    content: LiveData<List<Any>>,
    textFieldCell: LiveData<Optional<EditableFieldModel>>,
    categoriesCell: LiveData<Optional<ChatCategoriesCell>>,
    scrollableId: Int?,
) = createComposePage(context) {
    // Uses the same persistent-list conversion as the sticky CTA page. A non-RowItem element
    // throws while composing, and an empty or not-yet-emitted list gives an empty content area.
    val actionsBuilder = content.observeAsState(
        initial = emptyList()
    ).value.map { it as RowItem }.toPersistentList()

    val map = CellHost.rememberComposerMap(animate = true)
    // Both footer streams start empty and are unwrapped with orElse(null). The text field and the
    // categories cell therefore reach the layout as null until their LiveData emit a present
    // Optional.
    val cellPagerState by textFieldCell.observeAsState(Optional.empty())
    val cellTextField = cellPagerState.orElse(null)
    val cellPagerFooterState by categoriesCell.observeAsState(Optional.empty())
    val cellFooterActions = cellPagerFooterState.orElse(null)
    val modifier = Modifier.cellModifier(scrollableId)

    // isFullLoading is observed inline with a false start, so the layout receives false before the
    // first emission.
    PageLayoutWithTextField(
        toolbar = toolbar,
        content = actionsBuilder,
        isLoading = isFullLoading.observeAsState(initial = false).value,
        textFieldCell = cellTextField,
        cellModel = cellFooterActions,
        modifier = modifier,
        composers = map,
    )
}

/**
 * Creates a dialog content view
 */
fun Fragment.createDialogPage(
    context: Context = requireContext(),
    content: LiveData<List<Any>>,
    onDismissBlock: (() -> Unit)? = null,
    cancelable: Boolean = true,
    scrollableId: Int? = null,
) = createComposePage(context) {
    // The list starts empty and is converted with toPersistentList, where the other simple pages
    // use toImmutableList.
    val actions by content.observeAsState(initial = emptyList())
    val map = CellHost.rememberComposerMap(animate = true)
    PageLayoutDialog(
        content = actions.map { it as RowItem }.toPersistentList(),
        modifier = Modifier.cellModifier(scrollableId),
        dialogTitle = onDismissBlock,
        chatModifier = map
    )
}

/**
 * Creates a pager page with toolbar and content
 */
fun Fragment.createPagerPage(
    context: Context = requireContext(),
    title: String,
    onNavigateUp: () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
    pager: LiveData<IziPagerCell>,
    content: LiveData<List<Any>>,
    addPageIndicator: Boolean = false,
    scrollableId: Int? = null,
) = createComposePage(context) {
    // Each pager emission is wrapped in Optional.of, so the layout gets Optional.empty() before
    // the first value and an Optional of the cell afterwards. The mapped LiveData is built inside
    // composition.
    val cellPagerState by pager.map { Optional.of(it) }.observeAsState(Optional.empty())
    val cellActions by content.observeAsState(initial = emptyList())

    val map = CellHost.rememberComposerMap(animate = true)
    val modifier = Modifier.cellModifier(scrollableId)
    // Unlike the other title-based pages, this one builds the Toolbar inline here instead of
    // delegating to a toolbar-taking factory.
    PageLayoutWithPager(
        toolbar = {
            Toolbar(
                title = title,
                onNavigationClick = onNavigateUp,
                trailingContent = actions
            )
        },
        pager = cellPagerState,
        content = cellActions.map { it as RowItem }.toImmutableList(),
        transparentStatusBar = false,
        modifier = modifier,
        chatModifier = map,
    )
}

/**
 * Creates a job offer page with toolbar, content and floating action button
 */
fun Fragment.createJobOfferPage(
    context: Context = requireContext(),
    onBackButtonClicked: (() -> Unit)? = null,
    isRefreshing: LiveData<Boolean>,
    fabUiState: LiveData<FabUiState>,
    onRefresh: () -> Unit,
    onJobOfferCardVisible: (String) -> Unit,
    onLoaderVisible: () -> Unit,
    onJobOfferCardSuggestionVisible: () -> Unit,
    hasScrolledFeed: () -> Unit,
    fabButtonCell: LiveData<Optional<FabButtonStemCell>>,
    canScrollToTop: LiveData<Boolean>,
    hasFetchedExtended: LiveData<Boolean>,
    content: LiveData<List<Any>>,
    scrollableId: Int? = null
) = createComposePage(context) {
    // Without a back callback no toolbar lambda is built and the layout gets null. With one, the
    // Toolbar has an empty title and only the navigation action.
    val toolbar: (@Composable () -> Unit)? = if (onBackButtonClicked != null) {
        {
            Toolbar(
                title = "",
                onNavigationClick = onBackButtonClicked
            )
        }
    } else {
        null
    }
    val refreshing by isRefreshing.observeAsState(false)
    // Each stream has its own start value: refreshing, canScroll and extended begin false, and the
    // FAB state begins as FabUiState.Hidden until fabUiState emits.
    val fabUi by fabUiState.observeAsState(FabUiState.Hidden)
    // fabCell starts as Optional.empty() and is unwrapped with orElse(null) at the layout call, so
    // an absent FAB cell reaches the layout as null.
    val fabCell by fabButtonCell.observeAsState(Optional.empty())
    val canScroll by canScrollToTop.observeAsState(false)
    val extended by hasFetchedExtended.observeAsState(false)

    val actions by content.observeAsState(initial = emptyList())
    val map = CellHost.rememberComposerMap(animate = true)

    // refreshing is passed as withRefresh, extended as isRefreshing and canScroll as
    // isSwipeEnabled. The visibility and scroll callbacks are forwarded unchanged for the layout
    // to invoke.
    PageLayoutJobOffer(
        toolbar = toolbar,
        withRefresh = refreshing,
        fabState = fabUi,
        fabButtonStemCell = fabCell.orElse(null),
        onRefresh = onRefresh,
        onJobOfferCardVisible = onJobOfferCardVisible,
        onLoaderVisible = onLoaderVisible,
        onJobOfferCardSuggestionVisible = onJobOfferCardSuggestionVisible,
        hasScrolledFeed = hasScrolledFeed,
        isSwipeEnabled = canScroll,
        isRefreshing = extended,
        content = actions.map { it as RowItem }.toImmutableList(),
        modifier = Modifier.cellModifier(scrollableId),
        chatModifier = map,
    )
}
