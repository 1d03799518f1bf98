/*
 * Turns the user's actions on a certificate date screen into DateInputUiEvent values and pushes
 * them onto the view model's uiEventStream. Row taps select a certificate, the date dialog sends
 * the picked date, the same-date dialog asks to apply it to all, and the action button submits.
 * State flows back as uiState, whose lists fill the row adapter.
 */
package com.soldania.feature.workercv.certificate.dateinput

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.jalvevex.events.EventRelay
import app.layouts.LayoutIds
import javax.inject.Provider as ValueProvider
import app.extensions.bindCloseButton
import app.extensions.bindNavigationClicksWithFallback
import app.extensions.lazyNone
import app.ui.adapter.BinderListAdapter
import app.ui.binding2.AbstractDetailBinding
import app.ui.row.RowItem
import com.soldania.core.data.model.cv.certificate.Certificate
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.workercv.certificate.dateinput.android.dialog.AllSameDateDialog
import com.soldania.feature.workercv.certificate.dateinput.android.dialog.PickCertificateDateDialog
import uievent.DateInputUiEvent
import cv.certificate.ui.CertificateDateInputViewModel
import javax.inject.Inject

class CertificateDateInputFragment :
    CertificateDateInputHiltBase(),
    PickCertificateDateDialog.DateSetListener,
    AllSameDateDialog.SameDateListener,
    RowItem.RowEventDispatcher {

    private val viewModel by viewModels<CertificateDateInputViewModel>()
    /**
     * Read through the view model on each use rather than stored in a field.
     */
    private val eventSink: EventRelay
        get() = viewModel.uiEventStream

    @Inject
    lateinit var adapterLazy: ValueProvider<BinderListAdapter>
    /**
     * The provider is asked for an adapter only on first access, which is in onCreateView, and
     * that one instance is reused by the observer in onViewCreated.
     */
    private val rowAdapter: BinderListAdapter by lazyNone { adapterLazy.get() }
    private lateinit var binding: AbstractDetailBinding

    @Inject
    lateinit var navigationStream: NavigationStream

    private fun onNextClick(@Suppress("UNUSED_PARAMETER") v: View) {
        eventSink.onNext(DateInputUiEvent.Submit)
    }

    /**
     * Taps on rows whose payload is not a Certificate send no event.
     */
    override fun onClick(item: RowItem) {
        val payload = item.payload
        if (payload is Certificate) {
            eventSink.onNext(DateInputUiEvent.SelectCertificate(payload))
        }
    }

    override fun onSameDateConfirmed() {
        eventSink.onNext(DateInputUiEvent.ApplyToAll)
    }

    /**
     * Year, month and day are forwarded exactly as the dialog reports them.
     */
    override fun onDateSet(year: Int, month: Int, day: Int) {
        eventSink.onNext(DateInputUiEvent.PickDate(year, month, day))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        binding = DataBindingUtil.inflate(
            inflater,
            LayoutIds.certificateDateInput,
            container,
            false
        )
        // Tying the binding to the view lifecycle lets bound LiveData expressions update, and stop
        // when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        binding.toolbar.bindNavigationClicksWithFallback(navigationStream)
        binding.toolbar.bindCloseButton(navigationStream)
        binding.actionButton.setOnClickListener(::onNextClick)

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = rowAdapter

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each emitted list replaces the adapter's rows, and updates stop once the view's
        // lifecycle ends.
        viewModel.uiState.observe(viewLifecycleOwner, rowAdapter::submitList)
    }
}
