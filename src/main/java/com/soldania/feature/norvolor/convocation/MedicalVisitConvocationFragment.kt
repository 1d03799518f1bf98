/*
 * Shows the medical visit convocation page as a list bound to ConvocationPresenter and turns user
 * input into AddressEvent values for the presenter's uiEventStream. Row clicks, the CTA button,
 * the map dialog and the cancel confirmation dialog all end in that one sink. Rows come back
 * through pageLiveData, which the fragment submits to the injected list adapter. The binding is
 * created in onCreateView and used again in onViewStateRestored, so both need a created view.
 */
package com.soldania.feature.norvolor.convocation

import address.events.AddressEvent
import app.ui.adapter.BinderListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.ui.fragment.BaseFragment
import com.soldania.android.animation.button.ButtonRecyclerViewOrchestrator
import com.soldania.android.dialog.base.OpenMapDialog
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.norvolor.convocation.android.dialog.CancelMedicalVisitConfirmDialog
import databinding.FragmentMedicalVisitConvocationBinding
import ui.decoration.EdgeSpacingDecoration
import ui.decoration.HorizontalSpacingDecoration
import app.extensions.bindCloseButton
import app.extensions.bindNavigationClicksWithFallback
import app.extensions.lazyNone
import javax.inject.Inject
import norvolor.CellIds
import norvolor.R
import app.norvolor.inject.ConvocationPresenter
import javax.inject.Provider as ValueProvider
import app.ui.row.RowItem
import app.ui.row.CtaCell
import rowcell.CellModel
import app.jalvevex.events.EventSink
import cells.RowType as ViewIds

class MedicalVisitConvocationFragment : Hilt_MedicalVisitConvocationFragment(),
    RowItem.RowEventDispatcher,
    OpenMapDialog.MapActionListener,
    CancelMedicalVisitConfirmDialog.ConfirmListener {

    @Inject
    lateinit var navigationStream: NavigationStream

    /**
     * Injected as a Provider, so the adapter instance is obtained through get() in the delegate
     * below rather than at injection time.
     */
    @Inject
    lateinit var adapterLazy: ValueProvider<BinderListAdapter>

    private val viewModel: ConvocationPresenter by viewModels()
    private lateinit var binding: FragmentMedicalVisitConvocationBinding

    private val adapter by lazyNone { adapterLazy.get() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflating through a cloned inflater applies ThemeNorvoLor to this layout without
        // changing the host's theme. The decorations use the same context, so their spacing
        // resolves against that theme.
        val themedContext = ContextThemeWrapper(context, R.style.ThemeNorvoLor)
        val themedInflater = inflater.cloneInContext(themedContext)
        binding = DataBindingUtil.inflate(
            themedInflater,
            R.layout.fragment_medical_visit_convocation,
            container,
            false
        )
        // Lets LiveData expressions in the layout follow the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        binding.toolbar.bindNavigationClicksWithFallback(navigationStream)
        binding.toolbar.bindCloseButton(navigationStream)

        binding.recyclerMedicalVisitConvocation.apply {
            // Qualified because, inside apply, a bare adapter would mean the RecyclerView's own
            // property.
            adapter = this@MedicalVisitConvocationFragment.adapter
            addItemDecoration(HorizontalSpacingDecoration(themedContext))
            addItemDecoration(EdgeSpacingDecoration(themedContext))
        }

        binding.btCta.setOnClickListener(::onCtaClick)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each emission is copied into a new mutable list before it is submitted. A null page is
        // passed on as null.
        viewModel.pageLiveData.observe(viewLifecycleOwner) { adapter.submitList(it?.toMutableList()) }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs each time the view's state is restored, so a recreated view gets a fresh
        // orchestrator for its new button and list.
        ButtonRecyclerViewOrchestrator(
            button = binding.btCta,
            recyclerView = binding.recyclerMedicalVisitConvocation,
            fullVisibleRatio = 0.75F,
        ).attach()
    }

    /**
     * Read through a getter, so each event goes to the view model's current stream.
     */
    private val actionSink: EventSink
        get() = viewModel.uiEventStream

    private fun onCtaClick(view: View) {
        actionSink.onNext(AddressEvent.CtaDownloadClick.INSTANCE)
    }

    // region: RowItem.RowEventDispatcher
    override fun onClick(item: RowItem) {
        // A RETRY row is matched first, by its indent. Otherwise the key is a CellModel's resId,
        // then a CtaCell's resId, then the indent. For example, a CtaCell with resId CTA_CANCEL
        // yields CtaCancelClick, while an unknown key yields null and nothing is posted.
        val dmItemIndent = if (item.indent == ViewIds.RETRY) {
            AddressEvent.RetryLoadClick.INSTANCE
        } else when ((item as? CellModel)?.resId ?: (item as? CtaCell)?.resId ?: item.indent) {
            CellIds.DATE -> AddressEvent.DateCellClick.INSTANCE
            CellIds.ADDRESS -> AddressEvent.AddressCellClick.INSTANCE
            CellIds.MAP -> AddressEvent.MapCellClick.INSTANCE
            CellIds.CTA_CANCEL -> AddressEvent.CtaCancelClick.INSTANCE
            else -> null
        }
        dmItemIndent?.let { actionSink.post(it) }
    }
    // endregion

    // region: OpenMapDialog.MapActionListener
    override fun onOpenMap() {
        actionSink.onNext(AddressEvent.OpenInMapClick.INSTANCE)
    }

    /**
     * Sends the same OpenInMapClick as onOpenMap, so the presenter receives one event for both
     * dialog choices.
     */
    override fun onShowRoute() {
        actionSink.onNext(AddressEvent.OpenInMapClick.INSTANCE)
    }
    // endregion

    // region: CancelMedicalVisitConfirmDialog.ConfirmListener
    override fun onConfirmed() {
        actionSink.onNext(AddressEvent.CancelConfirmClick.INSTANCE)
    }
    // endregion
}
