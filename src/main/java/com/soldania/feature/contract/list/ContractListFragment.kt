/*
 * Shows a list of contracts in a themed RecyclerView backed by ContractListViewModel. onCreateView
 * inflates the layout and wires the toolbar to navigationStream, the refresh gesture to the event
 * stream, and the list to the injected adapter. onViewCreated feeds page data from the view model
 * into that adapter. Row clicks, pull-to-refresh and amendment-dialog confirmations each become a
 * ContractListEvent emitted on the view model's uiEventStream. Navigation events pass through the
 * injected ContractService, which also receives the clicked cell view so a sign transition can
 * start from it.
 */
package com.soldania.feature.contract.list

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.soldania.core.data.model.contract.ContractCell
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.contract.R
import app.contract.binding.ContractDetailBinding
import com.soldania.feature.contract.tree.android.dialog.ContractAmendmentDialog
import app.contract.ContractService
import transition.ContractSignTransition
import ui.decoration.LastItemDecoration
import app.fragment.viewBinding
import javax.inject.Provider
import app.contract.list.ContractListEvent
import app.extensions.bindCloseButton
import app.extensions.bindNavigationClicksWithFallback
import app.extensions.deferEnterTransition
import app.extensions.findCellView
import app.extensions.lazyNone
import javax.inject.Inject
import rowids.RowIds
import app.ui.adapter.BinderListAdapter
import app.navigation3.NavigationEventTransformer
import app.ui.row.RowItem
import contract.list.ContractListViewModel

class ContractListFragment : ContractListFragmentBase(),
    RowItem.RowEventDispatcher,
    NavigationEventTransformer,
    ContractAmendmentDialog.ContractAmendmentListener {

    @Inject
    lateinit var adapterLazy: Provider<BinderListAdapter>

    @Inject
    lateinit var navigationStream: NavigationStream

    @Inject
    lateinit var contractSignTransitionNavEventInterceptor: ContractService

    /**
     * Holds the exit transition as it stood in onCreate, so onViewCreated can tell whether it was
     * replaced in between and then put it back.
     */
    private var savedExitTransition: Any? = null
    private val viewModel by viewModels<ContractListViewModel>()
    private var binding: ContractDetailBinding by viewBinding()
    private val adapter: BinderListAdapter by lazyNone {
        adapterLazy.get()
    }

    private val eventStream
        get() = viewModel.uiEventStream

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedExitTransition = exitTransition
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflater is cloned with this wrapper so the inflated views pick up
        // ContractListTheme, and the list decoration gets the same themed context.
        val contextThemeWrapper = ContextThemeWrapper(context, R.style.ContractListTheme)
        binding = DataBindingUtil.inflate(
            inflater.cloneInContext(contextThemeWrapper),
            R.layout.fragment_contract_list,
            container,
            false
        )
        // Using the view lifecycle makes data-binding observers stop when the view is destroyed,
        // even if the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        binding.toolbar.bindNavigationClicksWithFallback(navigationStream)
        binding.toolbar.bindCloseButton(navigationStream)

        binding.refreshLayout.setOnRefreshListener {
            eventStream.emit(ContractListEvent.Refresh)
        }

        binding.detailList.apply {
            setHasFixedSize(true)
            adapter = this@ContractListFragment.adapter
            addItemDecoration(LastItemDecoration(contextThemeWrapper))
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The exit transition was replaced after onCreate, so the enter transition is deferred
        if (exitTransition != savedExitTransition) {
            deferEnterTransition()
        }
        exitTransition = savedExitTransition
        // Null rows are dropped before submitting; a null page submits null, which clears the
        // adapter.
        viewModel.pageLiveData.observe(viewLifecycleOwner) { adapter.submitList(it?.filterNotNull()?.toMutableList()) }
    }

    override fun transform(event: NavigationEvent): NavigationEvent? {
        // When the service returns a replacement event, that event is used and the parent's exit
        // transition becomes ContractSignTransition; when it returns null, the original event
        // passes through unchanged.
        return contractSignTransitionNavEventInterceptor.transform(event)?.also {
            parentFragment?.exitTransition = ContractSignTransition()
        } ?: event
    }

    override fun onClick(item: RowItem) {
        val payload = item.payload
        val event = when {

            // The retry id is checked before the payload type, so a retry row is handled as a
            // retry whatever its payload.
            item.indent == RowIds.retry -> {
                ContractListEvent.RetryLoadClick
            }

            payload is ContractCell -> {
                // The cell view is stored before the click event is emitted, so it is already in
                // place when the resulting navigation event reaches transform.
                contractSignTransitionNavEventInterceptor.hostView =
                    binding.detailList.findCellView(item)
                ContractListEvent.ContractCellClick(payload)
            }

            else -> null
        }
        // A row that matches neither case emits nothing.
        event?.let(eventStream::emit)
    }

    override fun onConfirm(contractCell: ContractCell, signatureLink: String) {
        eventStream.emit(ContractListEvent.BottomSheetDialogClick(contractCell, signatureLink))
    }
}
