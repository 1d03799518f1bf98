/*
 * Hosts the experiences confirmation screen, a themed toolbar above a RecyclerView whose rows come
 * from the liveState of RelevancyExperienceViewModel. Row clicks and secondary clicks are mapped
 * by view id to UiEvents pushed onto the view model's uiEventStream. onResume and onPause report
 * whether the screen is displayed.
 */
package com.soldania.feature.joboffer.experiences

import app.extensions.lazyNone
import app.ui.adapter.BinderListAdapter
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.joboffer.R
import joboffer.databinding.RecyclerToolbarBinding as FragmentJobOfferExperiencesConfirmationBinding
import ui.decoration.EdgeSpacingDecoration
import app.fragment.viewBinding as fragmentValue
import app.extensions.bindCloseButton
import app.extensions.bindNavigationClicksWithFallback
import javax.inject.Inject
import selmenix.RelevancyExperienceViewModel
import app.joboffers.ViewIds
import javax.inject.Provider as ValueProvider
import row.CtaWithSecondaryCtaCell
import app.ui.row.RowItem
import app.ui.event3.UiEvent

class JobOfferExperiencesConfirmationFragment : JobOfferExperiencesFragmentBase(), RowItem.RowEventDispatcher {
    @Inject
    lateinit var adapterLazy: ValueProvider<BinderListAdapter>

    @Inject
    lateinit var navigationStream: NavigationStream

    private val viewModel: RelevancyExperienceViewModel by viewModels()
    private var binding: FragmentJobOfferExperiencesConfirmationBinding by fragmentValue()
    private val eventSender get() = viewModel.uiEventStream
    /**
     * The adapter is fetched from the provider only on first use, so one instance serves this
     * fragment. That instance is set on the RecyclerView in onCreateView and fed by the observer
     * in onViewCreated.
     */
    private val listAdapter by lazyNone { adapterLazy.get() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Cloning the inflater with a JobOfferTheme wrapper makes the inflated views resolve their
        // attributes from that theme.
        val themedContext = ContextThemeWrapper(context, R.style.JobOfferTheme)
        val themedInflater = inflater.cloneInContext(themedContext)
        binding = DataBindingUtil.inflate<FragmentJobOfferExperiencesConfirmationBinding>(
            themedInflater,
            R.layout.fragment_job_offer_experiences_confirmation,
            container,
            false,
        )
        // This lets data-binding expressions observe LiveData scoped to the view lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.toolbar.bindNavigationClicksWithFallback(navigationStream)
        binding.toolbar.bindCloseButton(navigationStream)
        binding.recyclerView.apply {
            setHasFixedSize(true)
            adapter = listAdapter
            addItemDecoration(EdgeSpacingDecoration(themedContext))
        }
        return binding.root
    }

    override fun onPause() {
        // The hidden state is sent before super.onPause, and the displayed state after
        // super.onResume, so the screen counts as displayed only between those two calls.
        eventSender.onNext(UiEvent.ScreenDisplayStateChange(false))
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        eventSender.onNext(UiEvent.ScreenDisplayStateChange(true))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Each emitted list is submitted as a mutable copy. Because the observer is tied to
        // viewLifecycleOwner, updates stop once the view is destroyed.
        viewModel.liveState.observe(viewLifecycleOwner) { listAdapter.submitList(it.toMutableList()) }
    }

    override fun onClick(item: RowItem) {
        // Ids other than the CTA and the retry cell map to null, so `?.run` sends nothing for
        // them.
        when (item.viewId) {
            R.id.experiences_confirmation_cta -> UiEvent.CtaClick.INSTANCE
            ViewIds.retryCell -> UiEvent.RetryLoadClick.INSTANCE
            else -> null
        }?.run(eventSender::send)
    }

    override fun dispatch(item: RowItem, rowEvent: RowItem.RowEvent) {
        // The default dispatch runs first. Only a secondary click on the CTA row then adds a
        // CtaSecondaryClick event.
        super<RowItem.RowEventDispatcher>.dispatch(item, rowEvent)

        when (rowEvent) {
            is RowItem.RowEvent.SecondaryClick -> {
                when (item.viewId) {
                    R.id.experiences_confirmation_cta -> eventSender.onNext(UiEvent.CtaSecondaryClick.INSTANCE)
                }
            }
            else -> Unit
        }
    }

    // The CTA row carries its id in resId (its indent stays 0).
    private val RowItem.viewId: Int
        get() = (this as? CtaWithSecondaryCtaCell)?.resId ?: indent
}
