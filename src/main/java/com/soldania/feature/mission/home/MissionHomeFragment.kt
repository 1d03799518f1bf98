/*
 * Shows the mission home screen and turns its user actions into events for MissionHomeViewModel.
 * onCreateView builds the page from a toolbar composable and the view model's uiState. onResume
 * and onPause switch refreshing on and off. Row clicks are mapped to MissionHomeEvent values and
 * posted to the view model, and the toolbar's only button emits a back event on the navigation
 * stream.
 */
package com.soldania.feature.mission.home

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.soldania.core.data.model.mission.MissionHome
import com.soldania.core.navigation.NavigationStream
import dagger.hilt.android.AndroidEntryPoint
import deleteicon.HelpIconButton
import uievent.MissionHomeEvent
import app.extensions.emitBackEvent
import javax.inject.Inject
import app.layouts.ViewIds
import app.ui.row.RowItem
import androidx.compose.foundation.layout.RowScope as ToolbarScope
import app.resources3.createToolbarPage
import app.ui.compose.Toolbar
import mission.home.MissionHomeViewModel

@AndroidEntryPoint
class MissionHomeFragment : MissionHomeHiltFragment(), RowItem.RowEventDispatcher {

    @Inject
    lateinit var navigationStream: NavigationStream

    private val viewModel by viewModels<MissionHomeViewModel>()

    /**
     * This is a getter, so each access calls getUiEvents() again instead of caching the result.
     */
    private val eventDispatcher get() =
        viewModel.getUiEvents()

    @Composable
    private fun buildContent() {
        // The empty title and null navigationIcon leave the trailing help button as the toolbar's
        // only visible content.
        Toolbar(
            title = "",
            navigationIcon = null,
            trailingContent = {
                buildToolbar()
            }
        )
    }

    @Composable
    private fun ToolbarScope.buildToolbar() {
        // The help button navigates back rather than opening help content.
        HelpIconButton {
            navigateBack()
        }
    }

    private fun navigateBack() {
        navigationStream.emitBackEvent()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View =
        createToolbarPage(
            toolbar = { buildContent() },
            content = viewModel.uiState
        )

    override fun onPause() {
        // Refreshing is switched off before super.onPause, while the fragment is still fully
        // resumed.
        eventDispatcher.onNext(MissionHomeEvent.RefreshRequest(false))
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Refreshing is switched back on after super.onResume, so every return to the screen
        // restarts it.
        eventDispatcher.onNext(MissionHomeEvent.RefreshRequest(true))
    }

    override fun onClick(item: RowItem) {
        val payload = item.payload
        // The retry row is checked first, so a row whose indent equals ViewIds.retryLoad yields
        // Retry even when its payload is a MissionHome.
        val event: MissionHomeEvent? = when {
            item.indent == ViewIds.retryLoad -> MissionHomeEvent.Retry
            // The inner when is used as a value, so it must cover every MissionHomeId, and a new
            // id won't compile until it is mapped. SAVED_SEARCH maps to Item and FACE_MATCH maps
            // to Status.
            payload is MissionHome -> when (payload.id) {
                MissionHome.MissionHomeId.SEARCH -> MissionHomeEvent.Search(payload)
                MissionHome.MissionHomeId.SAVED_SEARCH -> MissionHomeEvent.Item(payload)
                MissionHome.MissionHomeId.APPLICATION -> MissionHomeEvent.Application(payload)
                MissionHome.MissionHomeId.MY_MISSION -> MissionHomeEvent.MyMission(payload)
                MissionHome.MissionHomeId.ABSENCE_LATE -> MissionHomeEvent.Absence(payload)
                MissionHome.MissionHomeId.FACE_MATCH -> MissionHomeEvent.Status(payload)
            }
            else -> null
        }
        // Rows with any other payload give null, and nothing is posted.
        event?.let { eventDispatcher.post(it) }
    }
}
