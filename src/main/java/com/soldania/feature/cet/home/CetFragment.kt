/*
 * Builds the home screen as a titled toolbar page whose rows come from the view model's page
 * LiveData. Row clicks and icon events are turned into ScreenAction values and sent through the
 * view model's event stream. Both the toolbar up action and the system back button go through one
 * BackPressCallback, which sends BackClick instead of leaving the fragment.
 */
package com.soldania.feature.cet.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import app.ui.fragment.BaseFragment
import cet.CetRowType
import com.soldania.core.data.model.finance.cet.CetOperation
import com.soldania.core.navigation.NavigationStream
import app.extensions.createBackAction
import app.extensions.emitBackEvent
import app.extensions.lazyNone
import app.ui.event.ScreenAction
import app.valletec.CetViewModel
import deleteicon.HelpIconButton
import app.resources3.createTitledToolbarPage
import androidx.lifecycle.LiveData
import javax.inject.Inject
import app.ui.row.RowItem
import app.ui.row.CtaCell
import app.ui.row.CurrencyHeaderCell
import app.ui.row.TitleCell
import row.ContentStateCell
import strings.StringRes
import app.layouts.ViewIds

class CetFragment : Hilt_CetFragment(), RowItem.RowEventDispatcher {

    private val viewModel by viewModels<CetViewModel>()
    @Inject
    lateinit var navigationStream: NavigationStream
    private val viewState get() = viewModel.uiEventStream

    /**
     * Created lazily so that the toolbar up action and the back dispatcher share one callback
     * instance.
     */
    private val backCallback by lazyNone {
        BackPressCallback(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The page builder takes a LiveData of List<Any>, so the view model's page data is cast
        // without a runtime check.
        @Suppress("UNCHECKED_CAST")
        return createTitledToolbarPage(
            title = getString(StringRes.cetTitle),
            onNavigateUp = navigationStream.createBackAction(backCallback),
            content = viewModel.pageLiveData as LiveData<List<Any>>,
            actions = {
                HelpIconButton(onClick = { navigationStream.emitBackEvent() })
            },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The callback is registered with viewLifecycleOwner, so it is removed when the view is
        // destroyed. If the fragment has no activity, no callback is registered.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)
    }

    /**
     * The checks run in order and the first match wins. A ContentStateCell always means retry.
     * Header and CTA rows are matched by resId. A row with neither match but a CetOperation
     * payload opens that operation. Any other row sends nothing.
     */
    override fun onClick(item: RowItem) {
        val payload = item.payload
        val action: ScreenAction? =
            when {
                item is ContentStateCell -> ScreenAction.RetryLoadClick
                (item as? CurrencyHeaderCell)?.resId == CetRowType.currencyRow -> ScreenAction.CurrencyHeaderClick
                (item as? CtaCell)?.resId == CetRowType.ctaRow -> ScreenAction.CtaClick
                payload is CetOperation -> ScreenAction.OperationClick(payload)
                else -> null
            }
        action?.let(viewState::send)
    }

    override fun onIconEvent(event: RowItem.RowEvent.IconEvent, item: RowItem) {
        val action: ScreenAction? =
            when {
                // Only the action icon on the operations title row sends an event.
                event is RowItem.RowEvent.IconEvent.ActionIcon && (item as? TitleCell)?.resId == CetRowType.operationsRow -> ScreenAction.OperationSeeAllClick
                else -> null
            }
        action?.let(viewState::send)
    }

    /**
     * Enabled from construction, so while registered it takes every back press and sends
     * BackClick.
     */
    private class BackPressCallback(fragment: CetFragment) : OnBackPressedCallback(true) {
        private val fragment: CetFragment
        override fun handleOnBackPressed() {
            fragment.viewState.send(ScreenAction.BackClick)
        }

        init {
            this.fragment = fragment
        }
    }
}
