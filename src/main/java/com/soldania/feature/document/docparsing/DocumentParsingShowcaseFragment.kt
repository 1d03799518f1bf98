/*
 * Shows a list of rows that DocumentParsingViewModel supplies. Once the view exists, the view
 * model's UI state is observed and each emitted list is submitted to an injected list adapter. The
 * fragment also acts as the row event dispatcher. It turns a click on the retry row into a
 * RetryLoadClick event on the view model's event stream. The toolbar's navigation and close
 * actions go to the shared navigation stream.
 */
package com.soldania.feature.document.docparsing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.jalvevex.events.EventRelay
import app.extensions.bindCloseButton
import app.extensions.bindNavigationClicksWithFallback
import app.extensions.lazyNone
import app.ids.LayoutIds
import app.ids2.StyleIds
import app.layouts.ViewIds
import app.ui.adapter.BinderListAdapter
import app.ui.row.RowItem
import app.fragment.viewBinding
import com.soldania.core.navigation.NavigationStream
import app.ui.binding7.RecyclerToolbarBinding as FragmentDocumentParsingShowcaseBinding
import dagger.Lazy
import javax.inject.Inject

class DocumentParsingShowcaseFragment : DocumentParsingHiltFragment(), RowItem.RowEventDispatcher {

    @Inject
    lateinit var adapterLazy: Lazy<BinderListAdapter>

    @Inject
    lateinit var navigationStream: NavigationStream

    private val viewModel: DocumentParsingViewModel by viewModels()

    private val actionSink: EventRelay
        get() = viewModel.getEventStream()

    /**
     * Held by the fragment rather than the view, so the same adapter is handed to each newly
     * inflated list. The detach hook in onCreateView clears it from the old list.
     */
    private val adapter: BinderListAdapter by lazyNone {
        adapterLazy.get() as BinderListAdapter
    }

    private var binding: FragmentDocumentParsingShowcaseBinding by viewBinding()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Wraps the fragment's context in StyleIds.appTheme and inflates through a cloned
        // inflater. The showcase layout is then styled by that theme, whatever theme the host
        // uses.
        val context = ContextThemeWrapper(context, StyleIds.appTheme)
        binding = DataBindingUtil.inflate(
            inflater.cloneInContext(context),
            LayoutIds.documentParsingShowcase,
            container,
            false
        )

        binding.lifecycleOwner = viewLifecycleOwner

        binding.toolbar.bindNavigationClicksWithFallback(navigationStream)
        binding.toolbar.bindCloseButton(navigationStream)

        binding.list.apply {
            // Declares that item changes do not alter the list's own size, which lets RecyclerView
            // skip relaying out itself.
            setHasFixedSize(true)
            adapter = this@DocumentParsingShowcaseFragment.adapter
            // Drop the retained adapter once the attached list leaves the window
            doOnAttach { doOnDetach { adapter = null } }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observed with the view lifecycle, so each recreated view gets a fresh observer and the
        // old one is dropped with the old view.
        viewModel.getUiState().observe(viewLifecycleOwner) { items ->
            adapter.submitList(items)
        }
    }

    override fun onClick(item: RowItem) {
        // Only a row whose indent equals ViewIds.retryLoad produces an event. Clicks on every
        // other row are ignored.
        if (item.indent == ViewIds.retryLoad) {
            actionSink.onNext(DocParsingEvent.RetryLoadClick.instance)
        }
    }

}
