/*
 * Shows a themed list of contract rows and turns user actions into ContractEvent posts on the view
 * model's relay: row and icon taps, pull-to-refresh, dialog confirms and pause/resume visibility
 * changes. The view model's liveData feeds the list adapter. On a ContractCell click the cell's
 * view is handed to the injected ContractService, which later serves as the navigation transformer
 * and can swap the event and set the parent's exit transition. The exit transition read in
 * onCreate is put back in onViewCreated, and a change is noticed by reference comparison.
 */
package com.soldania.feature.contract.home

import app.ui.adapter.BinderListAdapter
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.soldania.core.data.model.contract.ContractCell
import com.soldania.core.data.model.contract.home.ContractSection
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import app.contract.binding.ContractSummaryBinding
import com.soldania.feature.contract.tree.android.dialog.ContractAmendmentDialog
import contract.navigation.ContractLayoutIds
import contract.navigation.ContractListThemeRes
import ui.decoration.EdgeSpacingDecoration
import ui.decoration.LastItemDecoration
import app.fragment.viewBinding
import app.contract.event.ContractEvent
import app.extensions.bindCloseButton
import app.extensions.deferEnterTransition
import app.extensions.findCellView
import app.extensions.lazyNone
import ids.ViewIds
import app.ui.row.RowItem
import menu.MenuItemLabels
import app.navigation3.NavigationEventTransformer
import javax.inject.Inject
import javax.inject.Provider
import app.jalvevex.events.EventRelay
import rowids.RowIds
import strings.StringRes
import app.contract.ContractService
import transition.ContractSignTransition
import app.contract.di.ContractHomeViewModel

class ContractHomeFragment : ContractHomeFragmentBase(),
    RowItem.RowEventDispatcher,
    NavigationEventTransformer,
    ContractAmendmentDialog.ContractAmendmentListener {

    @Inject
    lateinit var adapterLazy: Provider<BinderListAdapter>
    @Inject
    lateinit var navigationStream: NavigationStream
    @Inject
    lateinit var contractSignTransitionNavEventInterceptor: ContractService

    private val viewModelLazy = viewModels<ContractHomeViewModel>()
    private val listAdapterLazy = lazyNone<BinderListAdapter> { adapterLazy.get() }

    private var binding: ContractSummaryBinding by viewBinding()
    /**
     * Exit transition captured in onCreate, so onViewCreated can detect and undo a replacement
     * made after a navigation transform.
     */
    private var savedExitTransition: Any? = null

    private fun onRefreshRequested() {
        eventStream.onNext(ContractEvent.Refresh)
    }

    /**
     * Each access reads the relay from the current view model, so every post goes through
     * viewModelLazy.
     */
    private val eventStream: EventRelay
        get() = viewModelLazy.value.uiEventStream

    override fun onIconEvent(event: RowItem.RowEvent.IconEvent, item: RowItem) {
        // Only an action icon on a row whose payload is a ContractSection maps to an event; any
        // other icon gives null and nothing is posted.
        val event2 = when {
            event is RowItem.RowEvent.IconEvent.ActionIcon && item.payload is ContractSection -> {
                ContractEvent.HistorySeeAllClick
            }
            else -> null
        }
        event2?.let { eventStream.post(it) }
    }

    override fun onClick(item: RowItem) {
        val payload = item.payload
        val event: ContractEvent? = when {
            // The retry check runs first, so a retry row posts RetryLoadClick even if its payload
            // is a ContractCell.
            item.indent == RowIds.retry -> {
                ContractEvent.RetryLoadClick
            }
            payload is ContractCell -> {
                // The tapped cell's view is stored before the click is posted, so the service has
                // it when the resulting navigation event reaches transform.
                contractSignTransitionNavEventInterceptor.hostView = binding.summaryList.findCellView(item)
                ContractEvent.ContractCellClick(payload)
            }
            else -> null
        }
        event?.let { eventStream.post(it) }
    }

    override fun transform(event: NavigationEvent): NavigationEvent {
        // A non-null result replaces the event and gives the parent a ContractSignTransition exit;
        // null keeps the original event and leaves the parent's transition as it was.
        return contractSignTransitionNavEventInterceptor.transform(event)?.also {
            parentFragment?.exitTransition = ContractSignTransition()
        } ?: event
    }

    override fun onPause() {
        // Visibility false is posted before super.onPause, and true only after super.onResume.
        eventStream.post(ContractEvent.ScreenDisplayStateChange(false))
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        eventStream.post(ContractEvent.ScreenDisplayStateChange(true))
    }

    override fun onConfirm(contractCell: ContractCell, signatureLink: String) {
        eventStream.post(ContractEvent.BottomSheetDialogClick(contractCell, signatureLink))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedExitTransition = exitTransition
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The same themed context inflates the layout and builds both decorations.
        val wrapper = ContextThemeWrapper(context, ContractListThemeRes.theme)
        // attachToParent is false because the fragment's container receives the returned root
        // view.
        binding = DataBindingUtil.inflate(inflater.cloneInContext(wrapper), ContractLayoutIds.fragmentContractHome, container, false)

        // Tying the binding to the view lifecycle stops bound LiveData updates once the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModelLazy.value)
        binding.toolbar.bindCloseButton(navigationStream)
        binding.refreshLayout.setOnRefreshListener(::onRefreshRequested)
        binding.summaryList.apply {
            setHasFixedSize(true)
            adapter = listAdapterLazy.value
            addItemDecoration(EdgeSpacingDecoration(wrapper))
            addItemDecoration(LastItemDecoration(wrapper))
        }

        MenuItemLabels.setLabel(binding.toolbar.menu.findItem(ViewIds.viewSheet), getString(StringRes.contractHomeTitle))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The exit transition may have been replaced since onCreate; defer the enter transition then and restore it.
        if (exitTransition !== savedExitTransition) {
            deferEnterTransition()
        }
        // The saved transition is restored whether or not the enter transition was deferred.
        exitTransition = savedExitTransition

        // Null rows are removed and the rest copied into a new list before submission; a null list
        // is passed to submitList as null.
        viewModelLazy.value.liveData.observe(viewLifecycleOwner) { listAdapterLazy.value.submitList(it?.filterNotNull()?.toMutableList()) }
    }
}
