/*
 * Shows the salary estimation list as a toolbar page whose title and rows come from
 * SalaryEstimationViewModel. User input is reported as SalaryEstimationPageAction values posted to
 * the view model's event relay. A single back-press callback is both registered with the activity
 * dispatcher and used for the toolbar's navigation click, and it posts BackClick. A retry row
 * posts RetryLoadClick, and a row carrying a SalaryEstimationPageCell posts SalaryCellClick for
 * that cell. Pause and resume post the screen's display state. NavigationStream is field-injected
 * by the base class during attach, before onCreateView reads it.
 */
package com.soldania.feature.fenravan.list

import app.extensions.lazyNone
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.livedata.observeAsState
import androidx.fragment.app.viewModels
import com.soldania.core.data.model.finance.fenravan.SalaryEstimationPageCell
import com.soldania.core.navigation.NavigationStream
import app.jalvevex.events.EventRelay
import app.extensions.createBackAction
import app.extensions.emitBackEvent
import deleteicon.HelpIconButton
import javax.inject.Inject
import app.layouts.ViewIds
import salary.estimation.action.SalaryEstimationPageAction
import app.resources3.createToolbarPage
import app.ui.row.RowItem
import fenravan.SalaryEstimationViewModel
import app.ui.compose.Toolbar

class SalaryEstimationFragment : Hilt_SalaryEstimationFragment(),
    RowItem.RowEventDispatcher {
    @Inject
    lateinit var navigationStream: NavigationStream
    /**
     * A getter, so it can be declared above viewModel and still read the view model's stream on
     * every use.
     */
    private val actionDispatcher: EventRelay
        get() = viewModel.getUiEventStream()
    private val viewModel: SalaryEstimationViewModel by viewModels()

    // Forwards system back presses to the view model
    private val backPressedCallback: OnBackPressedCallback by lazyNone {
        // Built on first access and enabled immediately, so once registered it takes every back
        // press while the view exists.
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                actionDispatcher.post(SalaryEstimationPageAction.BackClick)
            }
        }
    }

    // Maps the clicked row to the matching screen action, if any
    override fun onClick(item: RowItem) {
        // Checks run in order: a row whose indent equals viewId43 posts RetryLoadClick whatever
        // its payload. Otherwise a SalaryEstimationPageCell payload posts SalaryCellClick with
        // that cell, and any other row gives null.
        val payload = item.payload
        val event =
            if (item.indent == ViewIds.viewId43) {
                SalaryEstimationPageAction.RetryLoadClick
            } else if (payload is SalaryEstimationPageCell) {
                SalaryEstimationPageAction
                    .SalaryCellClick(payload)
            } else {
                null
            }
        // A null event posts nothing, so unrecognized rows are ignored.
        event?.let(actionDispatcher::post)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The title is observed with an empty string as its first value, and the page content is
        // bound directly to viewLiveData.
        return createToolbarPage(
            toolbar = {
                Toolbar(
                    title = viewModel.titleLiveData.observeAsState("").value,
                    onNavigationClick = navigationStream.createBackAction(backPressedCallback),
                    trailingContent = {
                        HelpIconButton {
                            // The help icon emits a back event on the navigation stream rather
                            // than posting to the view model.
                            navigationStream.emitBackEvent()
                        }
                    }
                )
            },
            content = viewModel.viewLiveData)
    }

    /**
     * Posting false before the base pause and true after the base resume lets the view model track
     * whether the screen is in the foreground.
     */
    override fun onPause() {
        actionDispatcher.post(SalaryEstimationPageAction.ScreenDisplayStateChange(false))
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        actionDispatcher.post(SalaryEstimationPageAction.ScreenDisplayStateChange(true))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registration is tied to viewLifecycleOwner, so the callback is removed with the view. If
        // there is no activity, nothing is registered.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
    }
}
