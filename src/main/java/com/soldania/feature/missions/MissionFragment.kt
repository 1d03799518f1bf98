/*
 * Shows the missions page as a swipe-to-refresh screen whose content and refreshing state come
 * from the view model's live data. User input travels one way, into the view model's event stream:
 * row clicks, pull-to-refresh and pause/resume each become a MissionPageAction. Row clicks are
 * mapped first by the row's indent and then by its payload. The toolbar's back and help actions go
 * to the injected navigation stream.
 */
package com.soldania.feature.missions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.soldania.core.data.model.mission.MyMissionPageMission
import com.soldania.core.navigation.NavigationStream
import common.RowKind
import deleteicon.HelpIconButton
import app.mission.event.MissionPageAction
import app.extensions.createBackAction
import app.extensions.emitBackEvent
import javax.inject.Inject
import app.layouts.ViewIds
import app.lorledex.MissionPageViewModel
import app.resources3.createSwipeRefreshPage
import resources.StringRes
import app.ui.row.RowItem
import app.ui.compose.Toolbar

class MissionFragment : MissionFragmentBase(), RowItem.RowEventDispatcher {

    private val viewModel by viewModels<MissionPageViewModel>()
    /**
     * This is a getter, not a stored initializer. A stored initializer would touch the lazy view
     * model while the fragment is being constructed, before it is attached.
     */
    private val dispatcher get() = viewModel.uiEventStream
    /**
     * This must be injected before onCreateView runs, because the toolbar builds its back action
     * from it.
     */
    @Inject lateinit var navigationStream: NavigationStream

    override fun onClick(item: RowItem) {
        val payload = item.payload
        // The indent checks come before the payload check. A row whose indent matches retryLoad,
        // contentEmptyCta or History produces that action even if its payload is a
        // MyMissionPageMission.
        val event = when {
            item.indent == ViewIds.retryLoad -> {
                MissionPageAction.RetryLoadClick
            }
            item.indent == ViewIds.contentEmptyCta -> {
                MissionPageAction.ContentEmptyCtaClick
            }
            item.indent == RowKind.History -> {
                MissionPageAction.HistoryCardClick
            }
            payload is MyMissionPageMission -> {
                MissionPageAction.MissionCardClick(payload)
            }
            else -> null
        }
        // Rows that match no branch yield null, and nothing is emitted for them.
        event?.let(dispatcher::emit)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createSwipeRefreshPage(
        toolbar = {
            Toolbar(
                title = getString(StringRes.missionsTitle),
                onNavigationClick = navigationStream.createBackAction(),
                trailingContent = {
                    HelpIconButton { navigationStream.emitBackEvent() }
                }
            )
        },
        isRefreshing = viewModel.refreshingLiveData,
        onRefresh = { dispatcher.emit(MissionPageAction.Refresh) },
        content = viewModel.liveDataLazy
    )

    override fun onPause() {
        // The hidden state is sent before super.onPause, and onResume sends the shown state after
        // super.onResume. The view model therefore sees the screen as displayed only between
        // resume and pause.
        dispatcher.onNext(MissionPageAction.ScreenDisplayStateChange(displayed = false))
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        dispatcher.onNext(MissionPageAction.ScreenDisplayStateChange(displayed = true))
    }
}
