/*
 * Shows the résumé review page. A data-bound layout is inflated under a navigation theme and given
 * the view model, and its toolbar is wired to the navigation stream. Pages from the view model's
 * LiveData are submitted to a list adapter, which is taken once from an injected provider. A tap
 * on the action button sends a listing call-to-action event into the view model's UI event stream.
 */
package com.soldania.feature.workercv.cv.review.preview

import app.ui.adapter.BinderListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.soldania.core.navigation.NavigationStream
import app.ui.binding2.SettingsBindingBase as FragmentResumeReviewBinding
import app.cv.CvReviewViewModel
import dagger.hilt.android.AndroidEntryPoint
import viewbinding.FragmentViewBindingDelegate
import app.jalvevex.events.EventRelay
import app.extensions.lazyNone
import app.extensions.bindCloseButton
import app.extensions.bindNavigationClicksWithFallback
import javax.inject.Provider as ValueProvider
import javax.inject.Inject
import listing.ListingEvents
import app.layouts.LayoutIds
import nav.NavigationThemes
import app.tracking.UsageTracker

@AndroidEntryPoint
class ResumeReviewFragment : ResumeReviewHiltFragment() {

    @Inject
    lateinit var navigationStream: NavigationStream

    @Inject
    lateinit var dateFormatter: UsageTracker

    /**
     * A provider rather than an instance: the lazy adapter below calls get() on first use, and
     * that instance is kept afterwards.
     */
    @Inject
    lateinit var adapterLazy: ValueProvider<BinderListAdapter>

    private var binding: FragmentResumeReviewBinding by FragmentViewBindingDelegate(this)
    private val viewModel: CvReviewViewModel by viewModels()
    private val adapter by lazyNone { adapterLazy.get() }

    private val actions: EventRelay get() = viewModel.uiEventStream

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Cloning the inflater with a themed wrapper applies the navigation theme only to the
        // views inflated here.
        val contextThemeWrapper = ContextThemeWrapper(context, NavigationThemes.theme)
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        binding = DataBindingUtil
            .inflate(localInflater, LayoutIds.resumeReview, container, false)
        // Without a lifecycle owner, LiveData expressions in the layout would not update the
        // views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        binding.toolbar.bindNavigationClicksWithFallback(navigationStream)
        binding.toolbar.bindCloseButton(navigationStream)
        binding.actionButton.setOnClickListener(::onActionClicked)
        binding.itemList.run {
            setHasFixedSize(true)
            // The qualified this is needed because a bare adapter inside run would name the list's
            // own adapter property.
            adapter = this@ResumeReviewFragment.adapter
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed. It also
        // avoids stacking observers when the view is recreated, and each emitted list replaces the
        // adapter's content.
        viewModel.pageLiveData.observe(viewLifecycleOwner, Observer(adapter::submitList))
    }


    /**
     * The view parameter is unused, but the listener method reference needs it.
     */
    private fun onActionClicked(view: View) {
        actions.onNext(ListingEvents.ListingCtaClickEvent.instance)
    }
}
