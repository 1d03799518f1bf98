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
import com.soldania.feature.fenravan.R
import com.soldania.feature.fenravan.databinding.FragmentFenraVanDetailDisputeBinding
import ui.decoration.EdgeSpacingDecoration
import dranetia.SalaryDisputeViewModel
import disputeevents.SalaryDisputeEvent
import app.extensions.bindNavigationClicksWithFallback
import app.extensions.lazyNone
import app.jalvinex.helper.ValueProvider
import app.ui.row.RowItem
import viewbinding.viewBinding

class FenraVanDetailDisputeFragment(

): RowItem.RowEventDispatcher, PickDocumentMethodDialog.PickMethodListener, BaseFenraVanDetailDisputeFragment() {
    private val viewModel: SalaryDisputeViewModel by viewModels()
    private var binding: FragmentFenraVanDetailDisputeBinding by viewBinding()
    private val eventStream get() = viewModel.uiEventStream
    lateinit var adapterLazy: ValueProvider<BinderListAdapter>
    /**
     * The adapter is built on first access in onCreateView, so adapterLazy must be set before
     * then. The same instance is reused when the view is recreated.
     */
    private val listAdapter by lazyNone { adapterLazy.get() }
    /**
     * Must be set before onCreateView, which binds the toolbar to it.
     */
    lateinit var navigationStream: NavigationStream

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to the view lifecycle, so updates stop when the view is destroyed. Each state value
        // replaces the adapter's list.
        viewModel.stateLiveData.observe(viewLifecycleOwner, listAdapter::submitList)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_salary_estimation_detail_dispute, container, false)
        // Lets data-bound LiveData in the layout follow the view lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.toolbar.bindNavigationClicksWithFallback(navigationStream)
        binding.viewModel = viewModel
        binding.listView.adapter = listAdapter
        binding.listView.addItemDecoration(EdgeSpacingDecoration(binding.listView.context))
        binding.actionButton.setOnClickListener(::onActionButtonClicked)
        return binding.root
    }

    private fun onActionButtonClicked(view: View) {
        eventStream.onNext(SalaryDisputeEvent.ActionClicked)
    }

    override fun onClick(item: RowItem) {
        val payload = item.payload
        // Rows that map to no event are ignored
        eventStream.onNext(
            when {
                // Order matters: a subtitle row posts RowIndentClicked even if its payload is
                // FileData, so the file check only applies to other rows.
                item.indent == R.id.subtitle -> SalaryDisputeEvent.RowIndentClicked
                payload is FileData -> SalaryDisputeEvent.FileClicked(payload)
                else -> null
            } ?: return
        )
    }

    /**
     * Dialog choices are only forwarded to the view model.
     */
    override fun onFirstMethod() {
        eventStream.onNext(SalaryDisputeEvent.PickMethod.FirstMethodSelected)
    }

    override fun onSecondMethod() {
        eventStream.onNext(SalaryDisputeEvent.PickMethod.SecondMethodSelected)
    }

    override fun onThirdMethod() {
        eventStream.onNext(SalaryDisputeEvent.PickMethod.ThirdMethodSelected)
    }
}
