/*
 * Shows the payslip list and sends the user's actions to PayslipListViewModel as PayslipEvent
 * values. Row taps are mapped to empty-state, retry or detail events. The back button, the system
 * back gesture and the toolbar up action all share backCallback, which sends Return, so leaving
 * the screen is decided by the view model. The content is the view model's state LiveData, shown
 * in a titled toolbar page.
 */
package com.soldania.feature.payslip.list

import app.extensions.lazyNone
import app.extensions.createBackAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import navigation.navigateToHelp
import app.layouts.ViewIds
import app.payslip.event.PayslipEvent
import app.payslip.list.PayslipListViewModel
import app.res.R
import app.resources3.createTitledToolbarPage
import app.ui.row.RowItem
import com.soldania.core.data.model.finance.payslip.list.PayslipListDetail
import com.soldania.core.navigation.NavigationStream
import dagger.hilt.android.AndroidEntryPoint
import deleteicon.HelpIconButton
import javax.inject.Inject

@AndroidEntryPoint
class PayslipListFragment : Hilt_PayslipListFragment(),
    RowItem.RowEventDispatcher {

    @Inject
    lateinit var navigationStream: NavigationStream

    private val viewModel: PayslipListViewModel by viewModels()
    private val eventSink get() = viewModel.uiEventStream

    /**
     * The callback is created once and starts enabled. While it is registered, back sends Return
     * and skips the default pop.
     */
    private val backCallback: OnBackPressedCallback by lazyNone {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                eventSink.onNext(PayslipEvent.Return)
            }
        }
    }

    override fun onClick(item: RowItem) {
        when {

            // The empty-state CTA and retry rows are matched by indent before the payload check,
            // so they never send DetailClick.
            item.indent == ViewIds.contentEmptyCta -> {
                eventSink.onNext(PayslipEvent.EmptyStateClick)
            }
            item.indent == ViewIds.retryLoad -> {
                eventSink.onNext(PayslipEvent.Retry)
            }

            item.payload is PayslipListDetail -> {
                eventSink.onNext(PayslipEvent.DetailClick((item.payload as PayslipListDetail)))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Because of type erasure, the cast to List<Any> cannot check element types at runtime.
        // The suppression only hides the compiler warning.
        @Suppress("UNCHECKED_CAST")
        return createTitledToolbarPage(
            title = getString(R.string.payslip_list_title),
            onNavigateUp = navigationStream.createBackAction(backCallback),
            content = viewModel.getStateLiveData() as LiveData<List<Any>>,
            actions = {
                HelpIconButton {
                    navigationStream.navigateToHelp()
                }
            },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registering with viewLifecycleOwner removes the callback when the view is destroyed.
        // Each new view adds it again. If activity is null, nothing is registered.
        activity?.let {
            it.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)
        }
    }
}
