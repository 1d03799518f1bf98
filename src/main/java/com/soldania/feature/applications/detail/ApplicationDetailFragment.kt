/*
 * Shows the detail screen of one job application and turns user actions and screen visibility into
 * events that it posts to the view model's relay. The page's toolbar title, loading state, row
 * list and sticky call-to-action cell all come from the view model's LiveData. Row clicks, the
 * cancel-confirmation dialog, system back and toolbar back each post one event and leave the
 * outcome to the view model. The help button is the one action that navigates directly.
 */
package com.soldania.feature.applications.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.fragment.app.viewModels
import com.soldania.core.data.model.mission.job.detail.JobApplicationDetail
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.applications.detail.android.dialog.CancelJobApplicationConfirmationDialog
import app.job.application.JobApplicationDetailEvent.BackClick
import app.job.application.JobApplicationDetailEvent.ConfirmCancelClick
import app.job.application.JobApplicationDetailEvent.ContentEmptyCtaClick
import app.job.application.JobApplicationDetailEvent.CtaClick
import app.job.application.JobApplicationDetailEvent.JobApplicationDetailClick
import app.job.application.JobApplicationDetailEvent.Refresh
import app.job.application.JobApplicationDetailEvent.RetryLoadClick
import app.job.application.JobApplicationDetailEvent.ScreenDisplayStateChange
import deleteicon.HelpIconButton
import app.layouts.ViewIds
import javax.inject.Inject
import layouts.LayoutIds
import layouts.RowIndents
import app.extensions.createBackAction
import navigation.navigateToHelp
import app.extensions.lazyNone
import app.resources3.createStickyCtaToolbarPage
import app.jalvevex.events.EventRelay
import app.ui.row.RowItem
import app.ui.row.StickyCtaCell
import app.ui.compose.Toolbar
import app.ui.jobapplication.ApplicationDetailViewModel

/**
 * Serves as both the row click dispatcher and the cancel dialog's listener, so both kinds of
 * callback arrive here and become events.
 */
class ApplicationDetailFragment :
    Hilt_ApplicationDetailFragment(),
    RowItem.RowEventDispatcher,
    CancelJobApplicationConfirmationDialog.Listener {

    @Inject
    lateinit var navigationStream: NavigationStream

    private val viewModel by viewModels<ApplicationDetailViewModel>()
    /**
     * This is a getter, so it reads the view model's stream on each access.
     */
    private val eventSink: EventRelay get() = viewModel.uiEventStream
    /**
     * The same lazily built instance goes to the toolbar's back action and to the activity's back
     * dispatcher, so both routes post BackClick. It is created enabled, so it takes system back
     * for as long as it is registered.
     */
    private val backPressedCallback by lazyNone {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                eventSink.post(BackClick)
            }
        }
    }

    // Maps the clicked row to the matching screen event, if any
    override fun onClick(item: RowItem) {
        val payload = item.payload
        // The first matching branch wins, so the id checks take priority over the payload check.
        val event = when {
            item.indent == ViewIds.retryLoad -> RetryLoadClick
            item.indent == ViewIds.contentEmptyCta -> ContentEmptyCtaClick
            (item as? StickyCtaCell)?.resId == RowIndents.CTA -> CtaClick
            // A JobApplicationDetail payload with a null action gives no event.
            payload is JobApplicationDetail -> {
                val action = payload.action
                if (action != null) {
                    JobApplicationDetailClick(action, payload.flow, payload.status)
                } else null
            }
            else -> null
        }
        // Rows that match no branch are ignored.
        event?.let { eventSink.post(it) }
    }

    /**
     * Runs when the user confirms in the cancel dialog.
     */
    override fun cancelApplication() {
        eventSink.post(ConfirmCancelClick)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
      // The title is observed as Compose state and starts as an empty string until the view model
      // publishes one.
      return  createStickyCtaToolbarPage(
            toolbar = {
                val title by viewModel.pageLiveData.observeAsState("")
                Toolbar(
                    title = title,
                    onNavigationClick = navigationStream.createBackAction(backPressedCallback),
                    trailingContent = {
                    HelpIconButton {
                        navigationStream.navigateToHelp()
                    }
                })
            },
            isLoading = viewModel.loadingLiveData,
            content = viewModel.itemsLiveData,
            stickyCtaCell = viewModel.ctaLiveData,
            scrollableId = LayoutIds.APPLICATION_DETAIL,
        )
    }

    override fun onPause() {
        // False is posted before super.onPause and true after super.onResume, so the view model
        // sees the screen as visible only while the fragment is resumed.
        eventSink.post(ScreenDisplayStateChange(false))
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        eventSink.post(ScreenDisplayStateChange(true))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed. If the
        // activity is null, nothing is registered.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
    }
}
