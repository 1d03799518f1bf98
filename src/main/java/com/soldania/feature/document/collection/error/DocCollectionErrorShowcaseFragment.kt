/*
 * Shows a document-collection error screen as a RecyclerView list driven by
 * DocumentCollectionErrorViewModel. onCreate registers the fragment for capture results.
 * onCreateView inflates the data-binding layout and wires the toolbar, the adapter, the spacing
 * decorations and the level button. onViewCreated then submits each state emission to the adapter.
 * User actions become ErrorShowcaseEvent values pushed into the view model's uiEventStream,
 * whether they come from the button or from row clicks routed through onClick.
 */
package com.soldania.feature.document.collection.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.jalvevex.events.EventRelay
import delegates.autoCleared
import javax.inject.Provider as ValueProvider
import app.melnenor.DocCaptureResultListener
import app.extensions.bindCloseButton
import app.extensions.bindNavigationClicksWithFallback
import app.extensions.lazyNone
import app.layouts.ViewIds
import app.ui.adapter.BinderListAdapter
import ui.decoration.EdgeSpacingDecoration
import ui.decoration.HorizontalSpacingDecoration
import app.ui.row.RowItem
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.document.R
import com.soldania.feature.document.databinding.FragmentDocCollectionErrorShowcaseBinding
import documentcollection.DocumentCollectionErrorViewModel
import showcase.ErrorShowcaseEvent
import javax.inject.Inject

/**
 * Implements RowEventDispatcher so that list rows send their clicks to onClick.
 */
class DocCollectionErrorShowcaseFragment : DocCollectionErrorFragmentBase(), RowItem.RowEventDispatcher {

    /**
     * Provides the [BinderListAdapter] on demand.
     */
    @Inject
    lateinit var adapterLazy: ValueProvider<BinderListAdapter>

    @Inject
    lateinit var navigationStream: NavigationStream

    @Inject
    lateinit var docCaptureResultHelper: DocCaptureResultListener

    /* State */
    private val viewModelDelegate by viewModels<DocumentCollectionErrorViewModel>()
    private var binding: FragmentDocCollectionErrorShowcaseBinding by autoCleared()

    /**
     * All interaction events are dispatched through this stream.
     */
    private val dispatcher: EventRelay
        get() = viewModelDelegate.uiEventStream

    /** Adapter resolved from [adapterLazy] on first access. */
    private val adapterDelegate: BinderListAdapter by lazyNone { adapterLazy.get() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration passes the fragment itself and happens in onCreate, so it runs once per
        // fragment instance rather than each time the view is recreated.
        docCaptureResultHelper.registerResultListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        /* Initialization */
        binding = DataBindingUtil.inflate<FragmentDocCollectionErrorShowcaseBinding>(
            inflater, R.layout.fragment_doc_collection_error_showcase, container, false
        )
        // Using the view lifecycle means LiveData expressions in the layout stop updating once the
        // view is destroyed, even if the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModelDelegate

        /* UI */
        val toolbar = binding.toolbar
        // Navigation clicks and close clicks both go to the injected navigation stream.
        toolbar.bindNavigationClicksWithFallback(navigationStream)
        toolbar.bindCloseButton(navigationStream)

        val view: RecyclerView = binding.documentCollectionErrorList
        // adapterDelegate is resolved once per fragment, so a recreated view gets the same adapter
        // instance.
        view.setAdapter(adapterDelegate)
        view.addItemDecoration(HorizontalSpacingDecoration(view.context))
        view.addItemDecoration(EdgeSpacingDecoration(view.context))


        /* Input (static) */
        binding.levelButton.setOnClickListener { dispatcher.onNext(ErrorShowcaseEvent.CtaClick) }

        /* Return */
        return binding.root
    }

    /**
     * Each state list is copied into a new MutableList<Any> before it reaches submitList, so the
     * adapter gets a fresh list on every emission. Observing with viewLifecycleOwner ends the
     * subscription when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        /* Renders */
        viewModelDelegate.stateLiveData.observe(viewLifecycleOwner) { adapterDelegate.submitList(it.toMutableList<Any>()) }
    }

    /**
     * Only a row whose indent equals ViewIds.refreshJobStatus produces Retry. Every other row maps
     * to null and emits nothing.
     */
    override fun onClick(item: RowItem) {
        when (item.indent) {
            ViewIds.refreshJobStatus -> ErrorShowcaseEvent.Retry
            else -> null
        }?.let { dispatcher.emit(it) }
    }
}
