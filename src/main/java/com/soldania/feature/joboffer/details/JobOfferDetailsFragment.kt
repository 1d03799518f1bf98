/*
 * Shows a job offer's details as a list of rows with a bottom call-to-action button and a toolbar
 * share item. Each user action (CTA press, share tap, row click, pager page change, resume and
 * pause) becomes a UiEvent pushed onto the view model's uiEvents. In the other direction, the view
 * model's stateLiveData feeds the adapter and titleLiveData toggles the share item. The lifecycle
 * steps run in a fixed order. onCreate installs transitions, onCreateView inflates with a themed
 * inflater and wires the toolbar, list and button, onViewCreated starts observing, and
 * onViewStateRestored attaches the button/list orchestrator.
 */
package com.soldania.feature.joboffer.details

import app.ui.adapter.BinderListAdapter
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import androidx.core.view.forEach
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.fragment.viewBinding
import app.ui.row.RowItem
import com.soldania.android.animation.button.ButtonRecyclerViewOrchestrator
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.joboffer.R
import joboffer.databinding.JobOfferDetailsBinding as FragmentJobOfferDetailsBinding
import com.soldania.R as CommonR
import ui.decoration.HorizontalSpacingDecoration
import javax.inject.Provider as LazyValue
import javax.inject.Inject
import app.events.UiEvent
import viewtree.ViewTreeUtils as MenuItemUtils
import app.transition.FragmentTransitions as MaterialContainerTransformProvider
import app.extensions.bindNavigationClicksWithFallback
import app.extensions.lazyNone

class JobOfferDetailsFragment : HiltFragmentBase(), RowItem.RowEventDispatcher {

    @Inject
    lateinit var adapterLazy: LazyValue<@JvmSuppressWildcards BinderListAdapter>

    @Inject
    lateinit var navigationStream: NavigationStream

    @Inject
    lateinit var materialContainerTransformProvider: MaterialContainerTransformProvider

    private var binding: FragmentJobOfferDetailsBinding by viewBinding()

    private val viewModel by viewModels<JobOfferDetailsViewModel>()

    /**
     * One adapter per fragment instance, reused by each onCreateView; the detach hook below clears
     * only the recycler's reference to it.
     */
    private val adapter by lazyNone { createAdapter() }

    /**
     * A getter, so every event is pushed onto whatever viewModel.uiEvents currently is.
     */
    private val appEventStream
        get() = viewModel.uiEvents

    private fun createAdapter(): BinderListAdapter {
        return adapterLazy.get()
    }

    private fun onCtaClick(view: View) {
        appEventStream.onNext(UiEvent.CtaClickEvent.INSTANCE)
    }

    /**
     * Every menu item starts hidden; the share item appears only when updateMenuVisibility is
     * called.
     */
    private fun setupToolbar(toolbar: Toolbar) {
        toolbar.inflateMenu(R.menu.menu_job_offer_details)
        // hide all items
        toolbar.menu.forEach { item ->
            item.isVisible = false
        }
        toolbar.menu.findItem(R.id.action_share)?.apply {
            MenuItemUtils.setTooltip(this, getString(R.string.action_share))
        }
        toolbar.setOnMenuItemClickListener { item -> onMenuItemClick(item) }
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        // Returning true tells the toolbar the share click was consumed; any other item returns
        // false and is left to other handlers.
        if (item.itemId == R.id.action_share) {
            appEventStream.onNext(UiEvent.ShareClickEvent.INSTANCE)
            return true
        }

        return false
    }

    /**
     * Called from the titleLiveData observer; nothing happens if the menu has no share item.
     */
    private fun updateMenuVisibility(isVisible: Boolean?) {
        binding.toolbar.menu.findItem(R.id.action_share)?.isVisible = isVisible!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        materialContainerTransformProvider.applyTransitions(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cloned inflater applies Theme_JobOfferDetails to every view in this layout, and the
        // same themed context is handed to the spacing decoration.
        val contextThemeWrapper = ContextThemeWrapper(context, R.style.Theme_JobOfferDetails)
        val layoutInflater = inflater.cloneInContext(contextThemeWrapper)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_job_offer_details, container, false)
        binding.apply {
            // Ties data-binding updates to the view lifecycle, so bound LiveData stops updating
            // the views once they are destroyed.
            lifecycleOwner = viewLifecycleOwner
            toolbar.bindNavigationClicksWithFallback(navigationStream)
            setupToolbar(toolbar)
            setViewModel(this@JobOfferDetailsFragment.viewModel)
            recyclerView.apply {
                setHasFixedSize(true)
                adapter = this@JobOfferDetailsFragment.adapter
                // Drop the retained adapter once the attached list leaves the window
                doOnAttach { doOnDetach { adapter = null } }
                addItemDecoration(HorizontalSpacingDecoration(contextThemeWrapper))
            }
            button.setOnClickListener { onCtaClick(it) }
        }

        return binding.root
    }

    override fun onPause() {
        // Sends false before super.onPause and true after super.onResume, so the flag is true only
        // between resume and pause.
        appEventStream.onNext(UiEvent.ScreenDisplayStateChangeEvent(false))
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        appEventStream.onNext(UiEvent.ScreenDisplayStateChangeEvent(true))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each state emission replaces the adapter's list.
        viewModel.stateLiveData.observe(viewLifecycleOwner, adapter::submitList)

        viewModel.titleLiveData.observe(viewLifecycleOwner) {
            updateMenuVisibility(it)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // A new orchestrator is attached each time view state is restored, linking the CTA button
        // to the list's scrolling with overscroll disabled.
        ButtonRecyclerViewOrchestrator(
            button = binding.button,
            recyclerView = binding.recyclerView,
            allowOverscroll = false
        ).attach()
    }

    override fun onClick(item: RowItem) {
        // Rows are told apart by their indent id; only retry and relevancy rows produce events,
        // and other ids are ignored.
        when (item.indent) {
            CommonR.id.retry -> appEventStream.onNext(UiEvent.RetryLoadClickEvent.INSTANCE)
            R.id.job_offer_relevancy -> appEventStream.onNext(UiEvent.RelevancyClickEvent.INSTANCE)
        }
    }

    override fun onPageSelected(item: RowItem, page: Int) {
        // Only the job offer pager row reports page changes, carrying the selected page index.
        when (item.indent) {
            R.id.job_offer_pager -> appEventStream.onNext(UiEvent.TabSelectedEvent(page))
        }
    }
}
