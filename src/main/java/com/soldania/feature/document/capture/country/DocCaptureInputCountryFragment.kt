/*
 * Shows the country step of document capture, with the base class injecting dependencies on
 * attach. onCreateView binds the layout, toolbar, list and buttons to the nav-graph-scoped
 * DocumentCaptureViewModel; onViewCreated logs the view and fills the list. Button clicks and
 * country picks from the dialog become events on the view model's uiEventStream instead of being
 * handled here.
 */
package com.soldania.feature.document.capture.country

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.navGraphViewModels
import app.fragment.viewBinding
import app.jalvevex.events.EventRelay
import app.fentenor.DocCaptureAnalytics
import app.fentenor.DocumentCaptureViewModel
import app.fentenor.LayoutIdsResources
import app.fentenor.NavigationTargets
import app.jalvinex.helper.ValueProvider
import app.event2.ScreenEvent
import app.extensions.bindNavigationClicksWithFallback
import app.extensions.lazyNone
import app.ui.adapter.BinderListAdapter
import ui.decoration.EdgeSpacingDecoration
import com.soldania.android.dialog.base.profile.PickCountryDialog
import com.soldania.core.data.model.worker.WorkerCountry
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.document.capture.databinding.FragmentDocCaptureInputCountryBinding
import javax.inject.Inject

class DocCaptureInputCountryFragment : DocCaptureInputCountryFragmentBase(), PickCountryDialog.CountrySelectionListener {
    // region Injected Dependencies
    @Inject lateinit var adapterLazy: ValueProvider
    /**
     * Filled by the base class during onAttach; being lateinit, reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var navigationStream: NavigationStream
    @Inject lateinit var docCaptureTracker: DocCaptureAnalytics
    // endregion

    // region Lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        DataBindingUtil.inflate<FragmentDocCaptureInputCountryBinding>(
            inflater,
            LayoutIdsResources.fragmentDocCaptureInputCountry,
            container,
            false,
        ).apply {
            binding = this
            lifecycleOwner = viewLifecycleOwner
            toolbar.bindNavigationClicksWithFallback(navigationStream = navigationStream)
            // Qualified because inside apply, viewModel names the binding's own variable.
            viewModel = this@DocCaptureInputCountryFragment.viewModel
            recyclerView.apply {
                setHasFixedSize(false)
                adapter = this@DocCaptureInputCountryFragment.adapter
                // context here is the RecyclerView's, as it is the receiver of this apply.
                addItemDecoration(EdgeSpacingDecoration(context))
            }
            primaryButton.setOnClickListener { eventStream.send(ScreenEvent.CountryInputClick) }
            secondaryButton.setOnClickListener { eventStream.send(ScreenEvent.CountryCtaClick) }
            // A non-local return from inside the inline apply, ending onCreateView with the
            // binding root.
            return root
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Runs on each view creation, so returning to this fragment from the back stack logs the
        // view again.
        docCaptureTracker.trackCountryInputView()
        adapter.submitList(viewModel.blocInfoSections)
    }
    // endregion

    // region User Actions
    override fun onCountrySelected(country: WorkerCountry) {
        eventStream.send(ScreenEvent.CountryClick(country))
    }
    // endregion

    // region Private Implementation
    private val eventStream: EventRelay
        get() = viewModel.uiEventStream

    /**
     * Scoped to the docCaptureGraph entry, so fragments in that graph share one instance; the
     * factory is the base class's Hilt-wrapped default.
     */
    private val viewModel: DocumentCaptureViewModel by navGraphViewModels(NavigationTargets.docCaptureGraph) { defaultViewModelProviderFactory }

    /**
     * Pulled once from the injected provider and cast to BinderListAdapter; it is first read in
     * onCreateView, after injection has run.
     */
    private val adapter by lazyNone { adapterLazy.get() as BinderListAdapter }
    private var binding: FragmentDocCaptureInputCountryBinding by viewBinding()
    // endregion
}
