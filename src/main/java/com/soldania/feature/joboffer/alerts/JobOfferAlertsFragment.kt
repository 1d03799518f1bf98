/*
 * Hosts the job offer alerts screen and turns row clicks, swipe actions, pause/resume visibility
 * and autocomplete fragment results into JobAlertEvent values emitted on the view model's
 * uiEventStream. The view comes from contentView, built from the title, a back action and the view
 * model's liveData. Its loader slot shows a help icon button whose click emits a back event on the
 * navigation stream.
 */
package com.soldania.feature.joboffer.alerts

import alertconstants.JobOfferConstants
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import app.autocomplete.AutocompleteNavigator as AutocompleteHelper
import com.soldania.core.data.model.worker.jobalert.JobAlertCell
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.autocomplete.AutocompleteResult
import com.soldania.uikit.model.cell.SwipeActionType
import composeui.contentView
import deleteicon.HelpIconButton
import app.jobalert.JobOfferAlertsViewModel
import ui.jobalert.JobAlertEvent
import app.layouts.ViewIds
import timber.log.Timber
import app.extensions.createBackAction
import app.extensions.emitBackEvent
import resources.StringRes
import app.ui.row.RowItem
import scope.ContentScope
import javax.inject.Inject

class JobOfferAlertsFragment : HiltFragmentBase(), RowItem.RowEventDispatcher {
    @Inject lateinit var navigationStream: NavigationStream
    @Inject lateinit var autocompleteHelper: AutocompleteHelper
    private val viewModel: JobOfferAlertsViewModel by viewModels()

    /**
     * A getter, so every access goes through the viewModels() delegate, which creates the view
     * model on first use and needs the fragment attached by then.
     */
    private val eventStream
        get() = viewModel.uiEventStream

    companion object {

        @Composable
        private fun buildContent(self: JobOfferAlertsFragment, contentView: ContentScope) {
            HelpIconButton(
                onClick = { openNavigation(self) }
            )
        }

        /**
         * Only emits a back event on the injected navigation stream, so the help button acts as
         * back navigation.
         */
        private fun openNavigation(self: JobOfferAlertsFragment) {
            self.navigationStream.emitBackEvent()
        }
    }

    // region RowItem.RowEventDispatcher
    override fun onClick(item: RowItem) {
        val value = item.payload
        // The ViewIds checks come first, so the retry and empty-state rows map to their events
        // whatever payload they carry. Only after that does a JobAlertCell payload become a cell
        // click, and any other row returns without emitting.
        val uiEvent = when {
            item.indent == ViewIds.retryLoad -> {
                JobAlertEvent.RetryLoadClick
            }
            item.indent == ViewIds.contentEmptyCta -> {
                JobAlertEvent.ContentEmptyCtaClick
            }
            value is JobAlertCell -> JobAlertEvent.JobOfferAlertCellClick(value)
            else -> return
        }
        eventStream.emit(uiEvent)
    }

    override fun onSwipeActionOpen(item: RowItem) {
        val cell = item.payload

        // Only a JobAlertCell payload yields an event; any other payload gives null and nothing is
        // emitted.
        val event = when (cell) {
            is JobAlertCell -> JobAlertEvent.JobOfferAlertCellOpen(cell.id)
            else -> null
        }

        event?.let { eventStream.emit(it) }
    }

    override fun onSwipeActionClick(item: RowItem, action: SwipeActionType) {

        val cell = item.payload

        // The inner when is used as an expression, so it must cover every SwipeActionType.
        // Example: an Update swipe on a cell with enable = true emits UpdateStatusClick(id, true),
        // passing the cell's current enable value.
        val event = when (cell) {
            is JobAlertCell -> when (action) {
                SwipeActionType.Delete -> JobAlertEvent.DeleteClick(cell.id)
                SwipeActionType.Update -> JobAlertEvent.UpdateStatusClick(
                    cell.id,
                    cell.enable
                )
            }
            else -> null
        }

        event?.let { eventStream.emit(it) }
    }

    // endregion


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val title = getString(StringRes.jobOfferAlertsTitle)
        val vm = viewModel.liveData
        val navigation = navigationStream.createBackAction()

        // The loaderBuilder lambda has a ContentScope receiver, so this inside it is that scope
        // and the fragment has to be named explicitly.
        val view = contentView(
            title,
            navigation,
            vm,
            loaderBuilder = {
                buildContent(this@JobOfferAlertsFragment, this)
            },
            flags = JobOfferConstants.FLAGS
        )
        return view
    }

    /**
     * Hidden is emitted before super.onPause and visible after super.onResume, so the view model
     * sees visible only while the fragment is resumed.
     */
    override fun onPause() {
        eventStream.emit(JobAlertEvent.ScreenDisplayStateChange(false))
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        eventStream.emit(JobAlertEvent.ScreenDisplayStateChange(true))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reading the property fails if the helper has not been injected
        autocompleteHelper
        // Expects an AutocompleteResult under the key result. From API 33 the typed getParcelable
        // is used, and older releases use the untyped call.
        setFragmentResultListener("autocomplete") { _, result ->
            try {
                val parcelable: Parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.getParcelable("result", AutocompleteResult::class.java)!!
                } else {
                    result.getParcelable<Parcelable>("result")!!
                }
                // A missing value makes !! throw. That exception, and any other thrown in this
                // block, is caught and logged with Timber.wtf, so a bad result emits no
                // SearchResult.
                val autocompleteResult = parcelable as AutocompleteResult
                // emit search event
                eventStream.emit(JobAlertEvent.SearchResult(autocompleteResult))
            } catch (e: Exception) {
                Timber.wtf(e)
            }
        }
    }
}
