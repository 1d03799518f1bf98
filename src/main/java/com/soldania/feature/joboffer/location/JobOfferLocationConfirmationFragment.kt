/*
 * Shows the job offer location confirmation screen as a themed toolbar above a list of rows, and
 * sends user input to a JobOfferLocationViewModel. Once the view exists, each row list from the
 * view model's live data is handed to an injected adapter. Row clicks and secondary clicks are
 * turned into screen events by view id. Pause and resume report whether the screen is visible, and
 * all of these events go through the view model's uiEventStream.
 */
package com.soldania.feature.joboffer.location

import app.ui.adapter.BinderListAdapter
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.soldania.core.navigation.NavigationStream
import joboffer.databinding.RecyclerToolbarAltBinding as FragmentJobOfferLocationConfirmationBinding
import com.soldania.R as CommonR
import ui.decoration.BottomFillDecoration
import app.fragment.viewBinding
import app.extensions.bindCloseButton
import app.extensions.bindNavigationClicksWithFallback
import app.extensions.lazyNone
import javax.inject.Inject
import joboffer.R
import app.joboffer2.JobOfferLocationViewModel
import javax.inject.Provider as ValueProvider
import row.CtaWithSecondaryCtaCell
import app.ui.row.RowItem
import screenevent.ScreenEvent

class JobOfferLocationConfirmationFragment : JobOfferLocationFragmentBase(), RowItem.RowEventDispatcher {
    @Inject lateinit var adapterLazy: ValueProvider<BinderListAdapter>
    @Inject lateinit var navigationStream: NavigationStream

    private var binding: FragmentJobOfferLocationConfirmationBinding by viewBinding()
    /**
     * The adapter is built from the provider on first access and then kept for this fragment
     * instance, so a recreated view gets the same adapter.
     */
    private val adapter by lazyNone { adapterLazy.get() }

    private val viewModel by viewModels<JobOfferLocationViewModel>()

    /**
     * This getter reads uiEventStream again on every access instead of caching it.
     */
    private val actionDispatcher get() = viewModel.uiEventStream

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A cloned inflater applies JobOfferTheme to this layout only.
        val themedContext = ContextThemeWrapper(context, R.style.JobOfferTheme)
        binding = DataBindingUtil.inflate<FragmentJobOfferLocationConfirmationBinding>(
            inflater.cloneInContext(themedContext),
            R.layout.fragment_job_offer_location_confirmation,
            container,
            false
        )
        binding.run {
            // Binding observers follow the view lifecycle, so they stop when the view is
            // destroyed.
            lifecycleOwner = this@JobOfferLocationConfirmationFragment.viewLifecycleOwner
            toolbar.bindNavigationClicksWithFallback(navigationStream)
            toolbar.bindCloseButton(navigationStream)
            this.recyclerView.apply {
                setHasFixedSize(true)
                adapter = this@JobOfferLocationConfirmationFragment.adapter
                addItemDecoration(BottomFillDecoration())
            }
        }

        return binding.root
    }

    // Tells the view model whether the screen is currently shown
    override fun onPause() {
        // The hidden state is emitted before super.onPause runs.
        actionDispatcher.emit(ScreenEvent.ScreenDisplayStateChange(false))
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        actionDispatcher.emit(ScreenEvent.ScreenDisplayStateChange(true))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each update is copied into a new list before it is submitted.
        viewModel.liveData.observe(viewLifecycleOwner) { adapter.submitList(it.toMutableList()) }
    }

    override fun onClick(item: RowItem) {
        // For example, a row with R.id.action emits RetryLoadClick, while any other unmatched id
        // gives null and nothing is emitted.
        when (item.viewId) {
            CommonR.id.button -> ScreenEvent.CtaClick.INSTANCE
            R.id.action -> ScreenEvent.RetryLoadClick.INSTANCE
            else -> null
        }?.let { actionDispatcher.emit(it) }
    }

    override fun dispatch(item: RowItem, event: RowItem.RowEvent) {
        // The base handling runs first, and only a SecondaryClick on the action row also emits
        // CtaSecondaryClick.
        super.dispatch(item, event)
        when {
            event is RowItem.RowEvent.SecondaryClick && item.viewId == R.id.action ->
                actionDispatcher.onNext(ScreenEvent.CtaSecondaryClick.INSTANCE)
        }
    }

    // The CTA row carries its id in resId (its indent stays 0).
    private val RowItem.viewId: Int
        get() = (this as? CtaWithSecondaryCtaCell)?.resId ?: indent
}
