/*
 * Shows timesheets as rows in a swipe-to-refresh list backed by a view model. Rows arrive through
 * the view model's stateLiveData and go to an adapter taken from an injected provider. Row clicks,
 * pull-to-refresh and pause or resume become ScreenEvents on the view model's uiEventStream, and
 * toolbar navigation and close go to navigationStream. Both injected fields must be set before
 * onCreateView runs.
 */
package com.soldania.feature.timesheet.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheet
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.timesheet.R
import app.databinding2.SwipeListBinding as FragmentTimesheetListBinding
import ui.decoration.LastItemDecoration
import delegates.autoCleared
import app.extensions.bindCloseButton
import app.extensions.bindNavigationClicksWithFallback
import app.extensions.lazyNone
import app.ui.adapter.BinderListAdapter
import javax.inject.Inject
import javax.inject.Provider
import app.jalvevex.events.EventRelay
import app.ui.row.RowItem
import app.layouts.ViewIds
import app.screen.ScreenEvent
import app.timesheet3.TimesheetListViewModel

class TimesheetListFragment : TimesheetListFragmentBase(), RowItem.RowEventDispatcher {

    private val viewModel: TimesheetListViewModel by viewModels()

    private var binding: FragmentTimesheetListBinding by autoCleared()

    private val actionSink: EventRelay
        get() = viewModel.uiEventStream

    /**
     * Built on first read from the injected provider, so adapterLazy must already be injected when
     * onCreateView attaches it. The same instance stays in use for the whole life of the fragment,
     * even when its view is recreated.
     */
    private val adapter: BinderListAdapter by lazyNone {
        createAdapter(this)
    }

    @Inject
    lateinit var adapterLazy: Provider<BinderListAdapter>

    override fun onClick(item: RowItem) {
        val info = item.payload
        // Row ids are checked before the payload. A retry or empty-state CTA row maps to its own
        // event whatever it carries, a row carrying a FinanceTimesheet maps to a timesheet click,
        // and any other row maps to null, so nothing is posted.
        val action: ScreenEvent? = when {
            item.indent == ViewIds.retryLoad -> ScreenEvent.RetryLoadClick
            item.indent == ViewIds.contentEmptyCta -> ScreenEvent.ContentEmptyCtaClick
            info is FinanceTimesheet -> ScreenEvent.TimesheetClick(info)
            else -> null
        }
        if (action != null) {
            actionSink.post(action)
        }
    }

    @Inject
    lateinit var navigationStream: NavigationStream

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // One themed context inflates the layout and also builds the decoration, so both use
        // TimesheetListTheme.
        val contextThemeWrapper = ContextThemeWrapper(context, R.style.TimesheetListTheme)
        binding = DataBindingUtil.inflate(
            inflater.cloneInContext(
                contextThemeWrapper
            ), R.layout.fragment_timesheet_list, container, false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.item = viewModel
        binding.toolbar.apply {
            bindNavigationClicksWithFallback(navigationStream)
            bindCloseButton(navigationStream)
        }
        binding.swipeRefresh.setOnRefreshListener { actionSink.onNext(ScreenEvent.Refresh) }
        binding.recyclerView.apply {
            setHasFixedSize(true)
            adapter = this@TimesheetListFragment.adapter
            addItemDecoration(LastItemDecoration(contextThemeWrapper))
        }
        return binding.root
    }

    override fun onPause() {
        // Hidden is reported before super.onPause, and onResume reports visible after
        // super.onResume, so the two events frame the visible period.
        actionSink.post(ScreenEvent.ScreenDisplayStateChange(false))
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        actionSink.post(ScreenEvent.ScreenDisplayStateChange(true))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.stateLiveData.observe(
            viewLifecycleOwner,
            Observer<List<RowItem?>?> { item -> adapter.submitList(item?.filterNotNull<Any>()?.toMutableList()) })
    }

    private fun createAdapter(fragment: TimesheetListFragment): BinderListAdapter {
        return fragment.adapterLazy.get()
    }
}
