/*
 * Builds a themed screen that shows a list of rows from a view model and sends user actions back
 * to it. The view model's state is observed and copied into a new list for the list adapter. The
 * toolbar's back and close actions go to the injected navigation stream, while button taps and
 * retry row clicks go to the view model's event relay. onCreateView sets up the binding and the
 * recycler view before onViewCreated starts observing.
 */
package com.soldania.feature.workercv.certificate.incomplete

import uievents.UiEvents.CtaClickEvent
import app.jalvevex.events.RetryEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.ui.row.RowItem
import com.soldania.core.navigation.NavigationStream
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding2.BaseCellBinding
import app.jalvevex.events.EventRelay
import app.extensions.bindCloseButton
import app.extensions.bindNavigationClicksWithFallback
import app.extensions.lazyNone
import javax.inject.Inject
import javax.inject.Provider as ValueProvider
import app.ui.adapter.BinderListAdapter
import app.layouts.LayoutIds
import ids.ThemeIds
import app.layouts.ViewIds
import app.certificate.incomplete.CertificateIncompleteViewModel

@AndroidEntryPoint
internal class CertificateIncompleteFragment : CertificateIncompleteHiltBase(), RowItem.RowEventDispatcher {

    @Inject
    lateinit var adapterLazy: ValueProvider<BinderListAdapter>

    @Inject
    lateinit var navigationStream: NavigationStream

    private lateinit var binding: BaseCellBinding

    private val viewModel by viewModels<CertificateIncompleteViewModel>()

    private val adapter by lazyNone {
        adapterLazy.get()
    }

    /**
     * The relay is read from the view model on every access, so events always reach whatever relay
     * it currently exposes.
     */
    private val eventRelay: EventRelay
        get() = viewModel.uiEvents

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Wrapping the context with ThemeIds.theme and cloning the inflater makes the inflated
        // layout use that theme instead of the host's.
        val innerContext = ContextThemeWrapper(context, ThemeIds.theme)
        val inflaterCtx = inflater.cloneInContext(innerContext)

        binding = DataBindingUtil.inflate(inflaterCtx, LayoutIds.certificateIncomplete, container, false)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        val toolbar = binding.toolbar

        toolbar.bindNavigationClicksWithFallback(navigationStream)
        toolbar.bindCloseButton(navigationStream)

        with(binding.recyclerView) {
            setHasFixedSize(true)
            adapter = this@CertificateIncompleteFragment.adapter
        }

        // The tap is not handled here; it reaches the view model as a CtaClickEvent through
        // onNext.
        binding.button.setOnClickListener {
            eventRelay.onNext(CtaClickEvent.instance)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // A new list is built on each emission, so the adapter never holds the view model's own
        // list instance.
        viewModel.stateLiveDataValue.observe(viewLifecycleOwner) { adapter.submitList(it.toMutableList()) }

    }

    override fun onClick(item: RowItem) {
        // Only rows whose indent equals ViewIds.retryLoad produce an event; any other row yields
        // null, which skips postEvent.
        when (item.indent) {

            ViewIds.retryLoad -> RetryEvent

            else -> null
        }
            ?.let { eventRelay.postEvent(it) }
    }

}
