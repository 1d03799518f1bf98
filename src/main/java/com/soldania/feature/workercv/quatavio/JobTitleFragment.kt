/*
 * Runs a job-title search screen. The view is inflated through data binding with the view model
 * bound to it, and the toolbar sends its navigation and close clicks to the navigation stream.
 * Each emission of resultsLiveData is copied and submitted to one shared adapter that fills the
 * result list. Row clicks come back through onClick, which turns them into JobTitleAction events
 * on the view model's UI event stream.
 */
package com.soldania.feature.workercv.quatavio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.jalvevex.events.EventRelay
import javax.inject.Provider as ValueProvider
import app.extensions.bindCloseButton
import app.extensions.bindNavigationClicksWithFallback
import app.extensions.focusAndShowKeyboard
import app.extensions.lazyNone
import javax.inject.Provider as InstanceProvider
import javax.inject.Inject
import app.quatavio.JobTitleViewModel
import app.quatavio.action.JobTitleAction
import app.layouts.ViewIds
import app.ui.adapter.BinderListAdapter
import app.ui.binding2.SearchBindingBase
import app.ui.fragment.BaseFragment
import app.ui.row.RowItem
import app.ui.row.RowItem.RowEventDispatcher
import app.ui.screen.OverlayBinder
import com.soldania.core.data.model.cv.experience.JobTitleListWrapper
import com.soldania.core.navigation.NavigationStream
import androidx.lifecycle.ViewModelProvider

class JobTitleFragment : HiltJobTitleFragment(), RowEventDispatcher {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var adapterLazy: ValueProvider<BinderListAdapter>
    @Inject lateinit var navigationStream: NavigationStream
    @Inject lateinit var stateOverlayOrchestrator: InstanceProvider<OverlayBinder>

    private lateinit var binding: SearchBindingBase

    private val viewModel: JobTitleViewModel by viewModels { viewModelFactory }

    /**
     * The provider is asked only on first access, so the result list and the results observer
     * share one adapter instance.
     */
    private val adapter by lazyNone {
        adapterLazy.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val themedInflater = inflater.cloneInContext(
            ContextThemeWrapper(context, app.ids2.DimenIds.dimenPaddingSmall)
        )

        binding = DataBindingUtil.inflate(
            themedInflater,
            app.jalvevex.nav.LayoutIds.fragmentJobTitle, container, false
        )
        // Lets LiveData expressions in the layout follow the view lifecycle rather than the
        // fragment's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        with(binding) {
            toolbar.bindNavigationClicksWithFallback(navigationStream)
            toolbar.bindCloseButton(navigationStream)

            with(resultList) {
                setHasFixedSize(true)
                adapter = this@JobTitleFragment.adapter
            }
            searchInput.focusAndShowKeyboard()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        stateOverlayOrchestrator.get().attach(this, viewModel, false)
        viewModel.resultsLiveData.observe(viewLifecycleOwner) {
            // toMutableList gives the adapter a new list on every emission, even when the view
            // model sends the same list object again.
            adapter.submitList(it.toMutableList())
        }
    }

    // Maps the clicked row to a screen action; rows without one are ignored.
    override fun onClick(item: RowItem) {
        when {
            // This case is checked first, so a row matching ViewIds.viewId43 sends Back even if
            // its payload is a JobTitleListWrapper.
            item.indent == ViewIds.viewId43 ->
                JobTitleAction.Back
            item.payload is JobTitleListWrapper ->
                JobTitleAction.JobSelected((item.payload as JobTitleListWrapper).job)
            else ->
                null
        }?.let {
            eventRelay.emit(it)
        }
    }

    /**
     * The getter runs on each access, so it reads uiEventStream from the view model, which is
     * itself created on first use.
     */
    private val eventRelay: EventRelay
        get() = viewModel.uiEventStream
}
