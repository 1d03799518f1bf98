package com.soldania.feature.contract.tree

import app.ui.adapter.BinderListAdapter
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import rowids.RowIds
import com.soldania.core.data.model.contract.ContractCell
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.contract.R
import app.contract.binding.ContractPreviewBinding
import com.soldania.feature.contract.tree.android.dialog.ContractAmendmentDialog
import ui.decoration.EdgeSpacingDecoration
import ui.decoration.LastItemDecoration
import app.fragment.viewBinding
import contract.ContractCellEvent.BottomSheetDialogClick
import contract.ContractCellEvent.ContractCellClick
import contract.ContractCellEvent.Refresh
import contract.ContractCellEvent.RetryLoadClick
import app.extensions.bindCloseButton
import app.extensions.deferEnterTransition
import app.extensions.findCellView
import app.extensions.lazyNone
import javax.inject.Inject
import app.navigation3.NavigationEventTransformer
import javax.inject.Provider
import app.ui.row.RowItem
import app.contract.ContractService
import transition.ContractSignTransition
import app.contract.tree.ContractTreeViewModel

class ContractTreeFragment :
    ContractTreeFragmentBase(),
    RowItem.RowEventDispatcher,
    NavigationEventTransformer,
    ContractAmendmentDialog.ContractAmendmentListener {
    @Inject
    lateinit var adapterLazy: Provider<BinderListAdapter>

    @Inject
    lateinit var navigationStream: NavigationStream

    @Inject
    lateinit var contractSignTransitionNavEventInterceptor: ContractService

    private val viewModel: ContractTreeViewModel by viewModels()
    private var initialExitTransition: Any? = null // used to track transition changes

    private var binding: ContractPreviewBinding by viewBinding()

    /**
     * Created on first access and kept for this fragment instance, so a recreated view reattaches
     * the same adapter.
     */
    private val adapter: BinderListAdapter by lazyNone { adapterLazy.get() }

    private val actionStream get() = viewModel.uiEventStream

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept so onViewCreated can tell, by reference, whether the exit transition was replaced
        // while this fragment was covered.
        initialExitTransition = exitTransition
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout with the contract list theme
        val themedContext = ContextThemeWrapper(context, R.style.ContractListStyle)
        val themedInflater = inflater.cloneInContext(themedContext)

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        binding = DataBindingUtil.inflate(themedInflater, R.layout.fragment_contract_tree, container, false)
        // Ties binding observers to the view lifecycle so they stop when the view is destroyed,
        // not the fragment.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        // Initialize toolbar
        binding.toolbar.bindCloseButton(navigationStream = navigationStream)

        // Initialize swipe refresh layout
        binding.refreshLayout.run {
            setOnRefreshListener {
                actionStream.postEvent(Refresh)
            }
        }

        // Initialize recycler view
        binding.previewList.run {
            // Item changes never resize the RecyclerView itself, so layout passes can skip
            // remeasuring it.
            setHasFixedSize(true)
            // The qualifier is needed because inside run, a bare adapter refers to the
            // RecyclerView's own property.
            adapter = this@ContractTreeFragment.adapter
            addItemDecoration(LastItemDecoration(themedContext))
            addItemDecoration(EdgeSpacingDecoration(themedContext))
        }

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Postpone the enter transition when the exit transition was replaced in the meantime
        if (exitTransition !== initialExitTransition) {
            deferEnterTransition()
        }
        // Must run after the identity check above, otherwise the check would always see the
        // original transition.
        exitTransition = initialExitTransition // restore the original exit transition
        // Feed the adapter with the items of the view model
        viewModel.pageLiveData.observe(viewLifecycleOwner) { adapter.submitList(it?.toMutableList()) }
    }

    /**
     * Intercepts navigation events.
     *
     * The incoming [event] is passed to the
     * [contractSignTransitionNavEventInterceptor]. If it returns an event, that
     * event is returned and the exit transition of the parent fragment, if any,
     * is set to a new [ContractSignTransition]. Otherwise, the original event is returned.
     *
     * @param event The navigation event to be intercepted and possibly transformed.
     * @return The transformed navigation event if applicable; otherwise, the original event.
     */
    override fun transform(event: NavigationEvent): NavigationEvent =
        contractSignTransitionNavEventInterceptor
            .transform(event)
            ?.also {
                // Only set when the interceptor returned a replacement event; unmatched events
                // leave the parent's transition untouched.
                parentFragment?.exitTransition = ContractSignTransition()
            }
            ?: event

    override fun onConfirm(contractCell: ContractCell, signatureLink: String) {
        actionStream.postEvent(BottomSheetDialogClick(contractCell, signatureLink))
    }

    override fun onClick(item: RowItem) {
        val data = item.payload
        val event = when {
            // Checked first, so a retry row posts RetryLoadClick even if its payload is a
            // ContractCell.
            item.indent == RowIds.retry -> RetryLoadClick

            data is ContractCell -> {
                // Remember the clicked cell view for the sign transition
                contractSignTransitionNavEventInterceptor.hostView = binding.previewList.findCellView(item)
                ContractCellClick(data)
            }

            else -> null
        }
        // Rows that are neither retry nor contract cells post no event.
        event?.let(actionStream::postEvent)
    }
}
