/*
 * Shows the dispute form as a list bound through data binding. Rows come from
 * SalaryDisputeViewModel's state live data, and user actions are reported as DisputeEvent values
 * on the view model's uiEventStream. The action button requests submission. A subtitle row opens
 * the document picker, and a row carrying FileData removes that file. The three
 * PickDocumentMethodDialog callbacks report camera, gallery or file as the chosen source.
 * NavigationStream and the adapter provider are field-injected by the base class when the fragment
 * attaches.
 */
package com.soldania.feature.fenravan.detail.dispute

import app.ui.adapter.BinderListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.soldania.android.dialog.base.PickDocumentMethodDialog
import com.soldania.core.data.model.FileData
import com.soldania.core.navigation.NavigationStream
import com.soldania.R
import ui.binding.FragmentDataBinding as FragmentSalaryEstimationDetailDisputeBinding
import ui.decoration.EdgeSpacingDecoration
import dranetia.SalaryDisputeViewModel
import uievent.DisputeEvent
import app.extensions.bindNavigationClicksWithFallback
import app.extensions.lazyNone
import javax.inject.Inject
import javax.inject.Provider as ValueProvider
import app.ui.row.RowItem
import rowcell.CellModel
import app.constants.ViewResourceIds
import app.fragment.viewBinding

class SalaryEstimationDetailDisputeFragment(

): RowItem.RowEventDispatcher, PickDocumentMethodDialog.PickMethodListener, BaseSalaryEstimationDetailDisputeFragment() {
    private val viewModel: SalaryDisputeViewModel by viewModels()
    /**
     * Held through a view-binding delegate, and assigned in onCreateView before any of its views
     * are used.
     */
    private var binding: FragmentSalaryEstimationDetailDisputeBinding by viewBinding()
    private val eventStream get() = viewModel.uiEventStream
    /**
     * A Provider, so get() is called only when listAdapter is first read; the lazy property then
     * keeps that single adapter for the fragment's lifetime.
     */
    @Inject lateinit var adapterLazy: ValueProvider<BinderListAdapter>
    private val listAdapter by lazyNone { adapterLazy.get() }
    @Inject lateinit var navigationStream: NavigationStream

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each state update is copied into a new mutable list before submission, and a null state
        // is passed on as null.
        viewModel.stateLiveData.observe(viewLifecycleOwner) { listAdapter.submitList(it?.toMutableList()) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to the container; the fragment manager adds the returned
        // root.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_salary_estimation_detail_dispute, container, false)
        // Setting the lifecycle owner lets LiveData expressions in the layout update while the
        // view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.toolbar.bindNavigationClicksWithFallback(navigationStream)
        binding.setViewModel(viewModel)
        binding.listView.adapter = listAdapter
        binding.listView.addItemDecoration(EdgeSpacingDecoration(binding.listView.context))
        // The button only emits SubmitRequested; any validation or sending happens in the view
        // model.
        binding.actionButton.setOnClickListener(::onActionButtonClicked)
        return binding.root
    }

    private fun onActionButtonClicked(view: View) {
        eventStream.onNext(DisputeEvent.SubmitRequested)
    }

    /**
     * If neither condition matches, the elvis return leaves the method without posting anything.
     */
    override fun onClick(item: RowItem) {
        val payload = item.payload
        // Rows that map to no event are ignored
        eventStream.post(
            when {
                // Order matters: a subtitle row posts OpenPicker even if its payload is
                // FileData, so the file check only applies to other rows.
                (item as? CellModel)?.resId == ViewResourceIds.viewIdSubtitle -> DisputeEvent.OpenPicker
                // Reached only for non-subtitle rows: a row whose payload is a FileData posts
                // FileRemoved carrying that same FileData.
                payload is FileData -> DisputeEvent.FileRemoved(payload)
                else -> null
            } ?: return
        )
    }

    /**
     * Callbacks one, two and three map to Camera, Gallery and File, in that order.
     */
    override fun onFirstMethod() {
        eventStream.onNext(DisputeEvent.PickDocument.Camera)
    }

    override fun onSecondMethod() {
        eventStream.onNext(DisputeEvent.PickDocument.Gallery)
    }

    override fun onThirdMethod() {
        eventStream.onNext(DisputeEvent.PickDocument.File)
    }
}
