/*
 * Shows a themed, pull-to-refresh list of contract history rows and turns user input into
 * ContractHistoryEvent messages. onCreateView inflates the layout, wires toolbar navigation to the
 * navigation stream and attaches the lazily resolved adapter. onViewCreated then feeds each row
 * list from the view model into that adapter. Row clicks, tab changes and refresh swipes all reach
 * the view model through its event stream.
 */
package com.soldania.feature.contract.history

import app.ui.adapter.BinderListAdapter
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.soldania.core.data.model.contract.history.ContractHistoryCell
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.contract.R
import app.contract.binding.ContractHistoryBinding
import com.soldania.uikit.R as UikitR
import contractevents.ContractHistoryEvent
import dagger.Lazy
import app.fragment.viewBinding
import javax.inject.Inject
import app.jalvevex.events.EventRelay
import app.extensions.bindCloseButton
import app.extensions.bindNavigationClicksWithFallback
import app.extensions.lazyNone
import app.ui.row.RowItem
import app.ui.row.TabsItem

class ContractHistoryFragment : ContractHistoryFragmentBase(), RowItem.RowEventDispatcher {

    @Inject
    lateinit var adapterLazy: Lazy<BinderListAdapter>
    @Inject
    lateinit var navigationStream: NavigationStream

    private val viewModel: ContractHistoryViewModel by viewModels()
    private var binding: ContractHistoryBinding by viewBinding()
    /**
     * Resolved from the injected Lazy on first access, so injection must be complete before
     * onCreateView uses it.
     */
    private val lazyAdapter by lazyNone { adapterLazy.let { it.get() } }
    private val eventSink: EventRelay get() = viewModel.eventStream

    override fun onClick(item: RowItem) {
        val payload = item.payload
        val event = when {
            // Checked before the payload, so an action row whose payload is a ContractHistoryCell
            // still sends ActionClick; rows matching neither case send nothing.
            item.indent == UikitR.id.action_type -> ContractHistoryEvent.ActionClick
            payload is ContractHistoryCell -> ContractHistoryEvent.CellClick(payload)
            else -> null
        }
        if (event != null) eventSink.send(event)
    }

    override fun onPageSelected(item: RowItem, page: Int) {
        val event = when {
            // Only the tabs row with this id produces PageSelected; page changes from any other
            // tabs row are dropped.
            item is TabsItem && item.resId == R.id.contract_history_tabs -> ContractHistoryEvent.PageSelected(page)
            else -> null
        }
        if (event != null) eventSink.send(event)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // The inflater is cloned with ContractHistoryTheme so the layout's theme attributes
        // resolve against that theme instead of the host's.
        binding = DataBindingUtil.inflate(
            inflater.cloneInContext(ContextThemeWrapper(context, R.style.ContractHistoryTheme)),
            R.layout.fragment_contract_history,
            container,
            false,
        )

        // viewModel ---------------------------------------------------------------------------//
        binding.lifecycleOwner = this.viewLifecycleOwner
        binding.setViewModel(viewModel)

        // toolbar section ---------------------------------------------------------------------//
        binding.toolbar.bindNavigationClicksWithFallback(navigationStream)
        binding.toolbar.bindCloseButton(navigationStream)
        // A swipe only sends Refresh; the reload itself happens in the view model.
        binding.refreshLayout.setOnRefreshListener { refreshContracts() }

        // recycler section --------------------------------------------------------------------//
        binding.historyList.also { list ->
            list.setHasFixedSize(true)
            list.adapter = lazyAdapter
        }
        return binding.root
    }

    private fun refreshContracts() =
        eventSink.send(ContractHistoryEvent.Refresh)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observed with the view lifecycle so updates stop with the view; toMutableList hands the
        // adapter a new list instance on every emission.
        viewModel.liveStateValue.observe(this.viewLifecycleOwner) { row ->
            lazyAdapter.submitList(row.toMutableList())
        }
    }
}
