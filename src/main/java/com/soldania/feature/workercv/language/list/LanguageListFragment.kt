/*
 * Shows the worker's languages in a refreshable list and turns user input into LanguageListAction
 * values sent through the view model's dispatcher. The view model's items LiveData feeds the
 * adapter, while cell clicks, pull to refresh and the call to action button each dispatch an
 * action. The injected fields must be set before onCreateView, since inflation reads
 * navigationStream, the view model and the adapter. After view state is restored, a
 * ButtonRecyclerViewOrchestrator links the button to the list.
 */
package com.soldania.feature.workercv.language.list

import action.LanguageListAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import cell.CellItem as ListItem
import celltype.CellType as ListItemType
import com.soldania.android.animation.button.ButtonRecyclerViewOrchestrator
import com.soldania.core.data.model.cv.language.WorkerLanguage
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.workercv.databinding.FragmentLanguageListBinding
import dagger.Lazy
import decoration.ListItemDecoration as LanguageListDecoration
import dispatch.ActionDispatcher
import app.extensions.lazyNone
import app.extensions.bindNavigationClicks
import app.fragment.viewBinding
import listadapter.ItemListAdapter
import viewmodel.LanguageListViewModel
import workercvres.WorkerCvLayouts
import workercvres.WorkerCvStyles

class LanguageListFragment : BaseLanguageListFragment(), ListItem.Listener {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var adapterLazy: Lazy<ItemListAdapter>

    lateinit var actionDispatcher: ActionDispatcher

    lateinit var navigationStream: NavigationStream

    /**
     * Built on first access with viewModelFactory, so the factory must already be assigned by
     * then.
     */
    private val viewModel by viewModels<LanguageListViewModel> { viewModelFactory }

    /**
     * A getter, so each dispatch asks the view model for its dispatcher again instead of caching
     * one.
     */
    private val actionChannel get() = viewModel.actionDispatcher()

    private var binding by viewBinding<FragmentLanguageListBinding>()

    /**
     * The adapter comes from the Lazy once and the same instance is reused for the list and the
     * item updates.
     */
    private val adapter by lazyNone { adapterLazy.get() }

    override fun onCellClick(item: ListItem) {
        val content = item.payload()
        // Footer and header types are checked before the payload; any other cell dispatches only
        // when its payload is a WorkerLanguage, otherwise the click is dropped.
        when {
            item.type() == ListItemType.FOOTER -> LanguageListAction.FooterClicked
            item.type() == ListItemType.HEADER -> LanguageListAction.HeaderClicked
            else -> {
                if (content is WorkerLanguage) {
                    LanguageListAction.LanguageClicked(content)
                } else {
                    null
                }
            }
        }?.let { actionChannel.dispatch(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The same themed context styles the inflated layout and builds the item decoration.
        val contextWrapper = ContextThemeWrapper(context, WorkerCvStyles.languageList)
        binding = DataBindingUtil.inflate<FragmentLanguageListBinding>(
            inflater.cloneInContext(contextWrapper),
            WorkerCvLayouts.fragmentLanguageList,
            container,
            false,
        ).apply {
            // Lets bound LiveData expressions follow the view lifecycle rather than the
            // fragment's.
            lifecycleOwner = viewLifecycleOwner
            toolbar.bindNavigationClicks(navigationStream)
            setViewModel(this@LanguageListFragment.viewModel)
            refresh.setOnRefreshListener { actionChannel.dispatch(LanguageListAction.Refresh) }
            recyclerLanguage.apply {
                setHasFixedSize(true)
                // The qualifier is needed because inside recyclerLanguage.apply a bare adapter
                // would name the RecyclerView's own property.
                adapter = this@LanguageListFragment.adapter
                addItemDecoration(LanguageListDecoration(contextWrapper))
            }
            btCta.setOnClickListener { actionChannel.dispatch(LanguageListAction.AddLanguageClicked) }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner stops list updates once the view is destroyed; each
        // emitted list replaces the adapter's contents.
        viewModel.items().observe(viewLifecycleOwner, adapter::submitList)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs on every restore of view state, creating a new orchestrator for the current binding
        // each time.
        ButtonRecyclerViewOrchestrator(binding.btCta, binding.recyclerLanguage).attach()
    }
}
