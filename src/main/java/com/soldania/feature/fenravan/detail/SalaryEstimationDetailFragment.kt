/*
 * Shows the salary estimation detail screen as a toolbar page whose title and list sections come
 * from SalaryEstimationDetailViewModel live data. User input is turned into UiEvent values on the
 * view model's uiEvents stream. The toolbar's navigation click is built from one
 * OnBackPressedCallback that is also registered with the activity dispatcher, and that callback
 * emits BackClick. Row clicks and secondary clicks are matched by row id. Pause and resume report
 * whether the screen is displayed. NavigationStream is field-injected during attach, which runs
 * before onCreateView reads it.
 */
package com.soldania.feature.fenravan.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import app.extensions.createBackAction
import app.extensions.emitBackEvent
import app.extensions.lazyNone
import app.resources3.createToolbarPage
import app.ui.compose.Toolbar
import app.ui.row.RowItem
import com.soldania.core.navigation.NavigationStream
import app.layouts.ViewIds
import com.soldania.R
import row.CtaWithSecondaryCtaCell
import dagger.hilt.android.AndroidEntryPoint
import deleteicon.HelpIconButton
import javax.inject.Inject
import salary.SalaryEstimationDetailViewModel
import ui.event.UiEvent

@AndroidEntryPoint
class SalaryEstimationDetailFragment : Hilt_SalaryEstimationDetailFragment(), RowItem.RowEventDispatcher {

    @Inject
    lateinit var navigationStream: NavigationStream

    private val viewModel: SalaryEstimationDetailViewModel by viewModels()

    /**
     * A getter, so each send reads the view model's current uiEvents rather than keeping a copy.
     */
    private val actionStream get() = viewModel.uiEvents

    // Forwards system back presses to the view model.
    private val backPressCallback by lazyNone {
        // Created once, on first access, and enabled from the start, so it intercepts back presses
        // as soon as it is registered.
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                actionStream.onNext(UiEvent.BackClick.INSTANCE)
            }
        }
    }

    /**
     * The title is observed with an empty string as the starting value, so the toolbar renders
     * before the view model publishes a title. The sections live data is cast to
     * LiveData<List<Any>> to match the page's content type.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = createToolbarPage(
        toolbar = {
            val title by viewModel.titleLiveData.observeAsState("")
            Toolbar(
                title = title,
                onNavigationClick = navigationStream.createBackAction(backPressCallback),
                trailingContent = {
                    HelpIconButton(onClick = {
                        navigationStream.emitBackEvent()
                    })
                },
            )
        },
        content = viewModel.sectionsLiveData as LiveData<List<Any>>,
    )

    /**
     * Sends the hidden state before the base class pauses, and onResume sends the visible state
     * only after the base class resumes, so the view model sees false/true bracketing each
     * foreground period.
     */
    override fun onPause() {
        actionStream.send(UiEvent.ScreenDisplayStateChange(false))
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        actionStream.send(UiEvent.ScreenDisplayStateChange(true))
    }

    /**
     * Binding the callback to viewLifecycleOwner removes it when the view is destroyed. If the
     * fragment has no activity, no callback is registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner, backPressCallback
        )
    }

    override fun onClick(item: RowItem) {
        // A CtaWithSecondaryCtaCell with a non-null resId is keyed by that resId; every other row,
        // and such a cell with a null resId, is keyed by item.indent. For example, a body CTA cell
        // with resId viewIdBody yields CtaDisputeClick.
        val event = when ((item as? CtaWithSecondaryCtaCell)?.resId ?: item.indent) {
            ViewIds.retryLoad -> UiEvent.RetryLoadClick.INSTANCE
            R.id.viewIdBody -> UiEvent.CtaDisputeClick.INSTANCE
            else -> null
        }
        // Rows whose key matches neither id send nothing.
        if (event != null) {
            actionStream.send(event)
        }
    }

    override fun dispatch(
        item: RowItem,
        event: RowItem.RowEvent
    ) {
        // The base dispatch runs first; after it, a secondary click on the body CTA cell adds
        // CtaAckClick, and other events add nothing here.
        super.dispatch(item, event)
        when {
            event is RowItem.RowEvent.SecondaryClick &&
                    (item as? CtaWithSecondaryCtaCell)?.resId == R.id.viewIdBody -> actionStream.onNext(
                UiEvent.CtaAckClick.INSTANCE,
            )
        }
    }

}
