/*
 * Lists the worker's certificates and turns every user action into an event on the view model's
 * uiEventStream. Pull to refresh sends Refresh, the button sends ListEvent, and row taps go
 * through onClick. The view model's items LiveData feeds the adapter, and the binding reads the
 * same view model for title, button and refresh state. The document capture listener is registered
 * in onCreate, before any view exists.
 */
package com.soldania.feature.workercv.certificate.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.extensions.bindNavigationClicksWithFallback
import app.extensions.lazyNone
import app.layouts.ViewIds
import app.melnenor.DocCaptureResultListener
import app.ui.adapter.BinderListAdapter
import app.ui.binding2.BaseRefreshBinding
import app.ui.row.RowItem
import com.soldania.R
import com.soldania.core.data.model.cv.certificate.WorkerCertificate
import com.soldania.core.navigation.NavigationStream
import dagger.hilt.android.AndroidEntryPoint
import events.CvReviewEvent
import javax.inject.Inject
import javax.inject.Provider
import worker.certificates.CertificateListViewModel

/**
 * The worker's certificates and degrees (route profile/certificats; its page argument lists the
 * driving licences alone): a tapped certificate opens by its status, the button adds one.
 */
@AndroidEntryPoint
class CertificateListFragment : CertificateListHiltBase(), RowItem.RowEventDispatcher {

    /**
     * A Provider rather than the adapter itself, so the adapter is fetched only when the adapter
     * property is first read.
     */
    @Inject
    lateinit var adapterLazy: Provider<BinderListAdapter>

    @Inject
    lateinit var navigationStream: NavigationStream

    @Inject
    lateinit var docCaptureResultListener: DocCaptureResultListener

    /**
     * Scoped to the fragment, not its view, so the same view model and its stream outlive a
     * recreated view.
     */
    private val viewModel by viewModels<CertificateListViewModel>()

    /**
     * onCreateView attaches this adapter and onViewCreated submits lists to it, so both must read
     * the same instance.
     */
    private val adapter by lazyNone { adapterLazy.get() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The document capture that an invalid certificate opens hands its result back here.
        docCaptureResultListener.registerResultListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<BaseRefreshBinding>(inflater, R.layout.fragment_certificate_list, container, false)
        // The binding gives the title, the button's text and state and the list's refresh state.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        binding.toolbar.bindNavigationClicksWithFallback(navigationStream)
        binding.recyclerView.adapter = adapter
        // The refresh gesture only sends an event. The indicator itself follows the view model
        // through the binding.
        binding.refreshLayout.setOnRefreshListener { viewModel.uiEventStream.onNext(CvReviewEvent.Refresh) }
        binding.button.setOnClickListener { viewModel.uiEventStream.onNext(CvReviewEvent.ListEvent) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner stops the observer when the view is destroyed. Each
        // update submits a new mutable copy of the list.
        viewModel.items.observe(viewLifecycleOwner) { adapter.submitList(it.toMutableList()) }
    }

    /**
     * Maps a tapped row to at most one event. A row whose payload is not a certificate and whose
     * indent matches neither id sends nothing.
     */
    override fun onClick(item: RowItem) {
        val payload = item.payload
        // The order matters: a certificate payload wins even if the row's indent also matches one
        // of the ids.
        when {
            payload is WorkerCertificate -> CvReviewEvent.CertificateSelectedEvent(payload)
            item.indent == ViewIds.contentEmptyCta -> CvReviewEvent.EmptyStateEvent
            item.indent == ViewIds.retryLoad -> CvReviewEvent.Retry
            else -> null
        }?.let { viewModel.uiEventStream.onNext(it) }
    }
}
