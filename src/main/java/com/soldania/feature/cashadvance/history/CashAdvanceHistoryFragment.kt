/*
 * Shows the cash advance history as a titled toolbar page built from the view model's history
 * LiveData, with navigate-up and an action button both tied to the injected navigation stream. As
 * a RowItem.RowEventDispatcher, it receives row clicks in onClick, maps them to UI events and
 * forwards them to the view model's event stream. Clicks that match no event are dropped.
 */
package com.soldania.feature.cashadvance.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.fragment.BaseComposeFragment
import androidx.lifecycle.LiveData
import com.soldania.core.data.model.finance.cashadvance.CashAdvance
import com.soldania.core.navigation.NavigationStream
import deleteicon.HelpIconButton
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.createBackAction
import app.extensions.emitBackEvent
import historyevents.UiEvent
import cashadvance.history.CashAdvanceHistoryViewModel
import app.layouts.ViewIds
import javax.inject.Inject
import app.resources3.createTitledToolbarPage
import app.resources.StringIds
import app.ui.row.RowItem
import strings.CommonStrings

@AndroidEntryPoint
class CashAdvanceHistoryFragment : Hilt_CashAdvanceHistoryFragment(), RowItem.RowEventDispatcher {

    private val viewModel by viewModels<CashAdvanceHistoryViewModel>()
    private val actions get() = viewModel.uiEventStream

    @Inject
    lateinit var navigationStream: NavigationStream

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The unchecked cast lets the history LiveData pass where the page expects
        // LiveData<List<Any>>; type arguments are not checked at runtime.
        @Suppress("UNCHECKED_CAST")
        return createTitledToolbarPage(
            title = getString(CommonStrings.historyTitle),
            onNavigateUp = navigationStream.createBackAction(),
            content = viewModel.historyLiveData as LiveData<List<Any>>,
            actions = {
                HelpIconButton { navigationStream.emitBackEvent() }
            },
        ).also { it.contentDescription = getString(StringIds.historyContentDescription) }
    }

    /**
     * The retry check runs first, so a row whose indent equals ViewIds.retryLoad sends RetryEvent
     * whatever its payload. Otherwise, a CashAdvance payload becomes a PageLoadedEvent, and any
     * other payload yields null.
     */
    override fun onClick(item: RowItem) {

        val data = when {
            item.indent == ViewIds.retryLoad -> UiEvent.RetryEvent
            else -> when (val payload = item.payload) {
                is CashAdvance -> UiEvent.PageLoadedEvent(payload)
                else -> null
            }
        }

        // A null result sends nothing, so rows with no matching event are ignored.
        data?.also(actions::send)
    }
}
