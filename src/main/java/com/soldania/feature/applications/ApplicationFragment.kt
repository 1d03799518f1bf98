/*
 * Hosts the applications screen as a pull-to-refresh page whose cells come from the view model's
 * page LiveData. Its toolbar holds back navigation and a help button. User actions become
 * ApplicationEvent values pushed on the view model's uiEventStream: refresh, tab selection, retry,
 * empty-state action and offer clicks. Lifecycle callbacks push TabToggle(true) on resume and
 * TabToggle(false) on pause.
 */
package com.soldania.feature.applications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import deleteicon.HelpIconButton
import com.soldania.core.data.model.mission.job.JobOffer
import com.soldania.core.navigation.NavigationStream
import app.extensions.createBackAction
import navigation.navigateToHelp
import events.ApplicationEvent
import app.layouts.ViewIds as CellIds
import javax.inject.Inject
import keys.ApplicationCells
import keys.ApplicationTabs
import app.resources3.createSwipeRefreshPage
import res.StringRes
import app.ui.row.RowItem
import app.ui.compose.Toolbar

class ApplicationFragment : Hilt_ApplicationFragment(), RowItem.RowEventDispatcher {

    @Inject
    lateinit var navigationStream: NavigationStream

    private val viewModel: ApplicationViewModel by viewModels()

    /**
     * A getter, so each access reads the view model's current uiEventStream.
     */
    private val actionStream get() = viewModel.uiEventStream

    /**
     * The page's pull-to-refresh posts Refresh to the view model.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createSwipeRefreshPage(
        toolbar = { createContent() },
        content = viewModel.pageLiveData,
        onRefresh = { onActionClick() },
        isRefreshing = viewModel.refreshingLiveData,
        scrollableId = ApplicationTabs.screen
    )

    @Composable
    private fun createContent() = Toolbar(
        title = getString(StringRes.applicationsTitle),
        onNavigationClick = navigationStream.createBackAction(),
        trailingContent = { createToolbar() }
    )

    @Composable
    private fun createToolbar() {
        // The help button opens help (the chatbot destination) on the shared navigation stream.
        HelpIconButton(onClick = { openHelp() })
    }

    private fun openHelp() {
        navigationStream.navigateToHelp()
    }

    private fun onActionClick() {
        actionStream.onNext(ApplicationEvent.Refresh)
    }

    /**
     * Only a row whose indent equals the segmented control key sends TabSelected with the chosen
     * index; other rows are ignored.
     */
    override fun onPageSelected(item: RowItem, index: Int) {
        when (item.indent) {
            ApplicationCells.segmentedControl -> actionStream.onNext(ApplicationEvent.TabSelected(index))
        }
    }

    /**
     * The checks run in order, so the retry and empty-state ids win over a JobOffer payload on the
     * same row; any other row yields null and sends nothing.
     */
    override fun onClick(item: RowItem) {
        val payload = item.payload
        val event = when {
            item.indent == CellIds.retryLoad -> ApplicationEvent.Retry
            item.indent == CellIds.contentEmptyCta -> ApplicationEvent.SecondaryClick
            payload is JobOffer -> ApplicationEvent.OfferClick(payload)
            else -> null
        }
        event?.let { actionStream.postEvent(it) }
    }

    /**
     * This is sent before super.onPause, and true is sent only after super.onResume, so the stream
     * marks the screen active only between the two.
     */
    override fun onPause() {
        actionStream.onNext(ApplicationEvent.TabToggle(false))
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        actionStream.onNext(ApplicationEvent.TabToggle(true))
    }
}
