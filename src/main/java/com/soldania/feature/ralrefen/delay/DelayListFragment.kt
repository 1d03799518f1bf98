package com.soldania.feature.ralrefen.delay

import app.extensions.createBackAction
import ralrefen.DelayListViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.extensions.emitBackEvent
import app.layouts.LayoutIds
import app.resources.StringRes
import app.resources.ids.PageStyles
import app.resources.ids.ViewIds
import app.text.TextSource
import app.ui.compose.contentViewWithStickyAnimatedCta
import app.ui.row.RowItem
import com.soldania.core.navigation.NavigationStream
import dagger.hilt.android.AndroidEntryPoint
import deleteicon.HelpIconButton
import event.UiEvent
import javax.inject.Inject

/**
 * Claims list screen that forwards visibility changes and button clicks to DelayListViewModel as
 * UiEvents.
 */
@AndroidEntryPoint
class DelayListFragment : Fragment(), RowItem.Listener {

    @Inject
    lateinit var textSource: TextSource

    @Inject
    lateinit var navigationStream: NavigationStream

    private val viewModel: DelayListViewModel by viewModels()

    private val actionDispatcher get() = viewModel.actionDispatcher

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The help icon emits the same back event as the navigation back action.
        return contentViewWithStickyAnimatedCta(
            title = textSource.getString(StringRes.claims_list_title),
            navigationAction = navigationStream.createBackAction(),
            onContent = {
                HelpIconButton(onClick = { navigationStream.emitBackEvent() })
            },
            state = viewModel.stateData,
            stickyCta = viewModel.stickyCtaData,
            emptyState = viewModel.emptyStateData,
            styleId = PageStyles.scrolls
        )
    }

    override fun onResume() {
        super.onResume()
        // Visibility is true only between onResume and onPause.
        actionDispatcher += UiEvent.VisibilityChanged(true)
    }

    override fun onPause() {
        // Sent before super.onPause(), so the hidden state is dispatched while the fragment is
        // still resumed.
        actionDispatcher += UiEvent.VisibilityChanged(false)
        super.onPause()
    }

    override fun onRowClick(item: RowItem) {
        // Maps the clicked view to its screen event, other views are ignored
        val event = when (item.viewId) {
            LayoutIds.sticky_cta_button -> UiEvent.CtaClick
            LayoutIds.empty_state_button -> UiEvent.ContentEmptyCtaClick
            ViewIds.retry_button -> UiEvent.RetryLoadClick
            else -> null
        }
        if (event != null) {
            actionDispatcher += event
        }
    }
}
