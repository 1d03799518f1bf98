/*
 * Shows a swipe-to-refresh page of missions whose rows and refresh state come from the view
 * model's LiveData, under a toolbar with a back action and a help button. Row taps and
 * pull-to-refresh become MissionUiEvent values sent to the view model's uiEventStream. Navigation
 * goes through the injected navigationStream.
 */
package com.soldania.feature.history

import app.ui.compose.Toolbar
import navigation.navigateToHelp
import app.extensions.createBackAction
import strings.StringRes
import deleteicon.HelpIconButton
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import com.soldania.core.data.model.mission.MyMissionPageMission
import com.soldania.core.navigation.NavigationStream
import app.ui.row.RowItem
import history.injection.MissionPageViewModel
import mission.events.MissionUiEvent
import app.layouts.RowIndent
import app.resources3.createSwipeRefreshPage
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject

class MyMissionsHistoryFragment : MyMissionsHistoryFragmentBase(), RowItem.RowEventDispatcher {
    /**
     * Read when the toolbar is composed and when the help button is clicked, so it must be
     * injected before then; otherwise lateinit access throws.
     */
    @Inject lateinit var navigationStream: NavigationStream

    private val viewModel: MissionPageViewModel by viewModels()

    /**
     * Getter with no backing field, so each use reads the view model again; viewModels() creates
     * the view model lazily on first access.
     */
    private val store
        get() = viewModel.uiEventStream

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        createSwipeRefreshPage(
            toolbar = {
                MyMissionsHistoryFragment.buildContent(
                    this@MyMissionsHistoryFragment,
                )
            },
            isRefreshing = viewModel.refreshingNotLoadingLiveData,
            onRefresh = { onRefresh(this@MyMissionsHistoryFragment) },
            content = viewModel.liveData,
        )

    override fun onClick(item: RowItem) {
        val payload = item.payload
        val event =
            when {
                item.indent == RowIndent.ShowAll -> MissionUiEvent.ShowAll
                payload is MyMissionPageMission ->
                    MissionUiEvent.OpenMission(payload)
                else -> null
            }

        event?.let(store::send)
    }

    companion object {
        @Composable
        private fun buildContent(client: MyMissionsHistoryFragment) {
            val title = client.getString(StringRes.my_missions_history_title)
            Toolbar(
                title = title,
                onNavigationClick = client.navigationStream.createBackAction(),
                trailingContent = { buildToolbar(client, this) },
            )
        }

        @Composable
        private fun buildToolbar(
            client: MyMissionsHistoryFragment,
            rowScope: RowScope,
        ) {
            HelpIconButton(onClick = { openHelp(client) })
        }

        private fun openHelp(client: MyMissionsHistoryFragment) = client.navigationStream.navigateToHelp()

        /**
         * Refresh goes through the same event stream as row clicks.
         */
        private fun onRefresh(mgr: MyMissionsHistoryFragment) = mgr.run { store.send(MissionUiEvent.Refresh) }
    }
}
