/*
 * Shows a list of worker experiences with an add and a save button, inside a themed data-bound
 * layout. The view model is handed to the layout, and its page list is fed into an adapter taken
 * from an injected provider. Row clicks and both button clicks become ResumeReviewEvent values
 * sent to the view model's uiEventStream. Toolbar navigation and close go to the injected
 * NavigationStream.
 */
package com.soldania.feature.workercv.cv.review.experiences

import app.extensions.lazyNone
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import actions.ResumeReviewEvent
import app.ui.adapter.BinderListAdapter
import com.soldania.core.data.model.cv.experience.WorkerExperience
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.workercv.R
import app.ui.binding2.ButtonBarBinding as FragmentResumeReviewExperiencesBinding
import delegates.autoCleared
import app.jalvevex.events.EventSink
import app.extensions.bindCloseButton
import app.extensions.bindNavigationClicksWithFallback
import javax.inject.Inject
import app.layouts.ViewIds
import javax.inject.Provider as ValueProvider
import app.cv.review.CvReviewViewModel
import app.ui.row.RowItem

internal class ResumeReviewExperiencesFragment : ResumeReviewExperiencesHiltFragment(), RowItem.RowEventDispatcher {

    @Inject
    lateinit var adapterLazy: ValueProvider<BinderListAdapter>

    @Inject
    lateinit var actionSink: EventSink

    @Inject
    lateinit var navigationStream: NavigationStream

    private val viewModel: CvReviewViewModel by viewModels()

    private var binding: FragmentResumeReviewExperiencesBinding by autoCleared()

    /**
     * The provider is queried only on first access, so the RecyclerView and the list observer
     * share one adapter instance.
     */
    private val listAdapter: BinderListAdapter by lazyNone {
        adapterLazy.get()
    }

    // User actions are forwarded to the view model's own sink
    private val eventSink: EventSink
        get() = viewModel.uiEventStream

    override fun onClick(item: RowItem) {
        val payload = item.payload

        // The retry check runs first, so a retry row sends Placeholder whatever its payload. Any
        // other row without a WorkerExperience payload yields null and returns early, sending
        // nothing.
        val action: ResumeReviewEvent = when {
            item.indent == ViewIds.retryLoad -> ResumeReviewEvent.Placeholder
            payload is WorkerExperience -> ResumeReviewEvent.ExperienceClicked(payload)
            else -> null
        } ?: return

        eventSink.send(action)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Cloning the inflater with a ContextThemeWrapper applies ResumeReviewTheme to this layout
        // only. The last argument is false because the fragment attaches the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater.cloneInContext(ContextThemeWrapper(context, R.style.ResumeReviewTheme)),
            R.layout.fragment_resume_review_experiences,
            container,
            false
        )

        // Binding to the view lifecycle stops LiveData-driven layout updates once the view is
        // destroyed, even while the fragment instance lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        binding.toolbar.bindNavigationClicksWithFallback(navigationStream)
        binding.toolbar.bindCloseButton(navigationStream)

        binding.itemList.apply {
            setHasFixedSize(true)
            adapter = listAdapter
        }

        binding.firstButton.setOnClickListener {
            eventSink.send(ResumeReviewEvent.AddClicked)
        }

        binding.secondButton.setOnClickListener {
            eventSink.send(ResumeReviewEvent.SaveClicked)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not stack a second observer. Each emitted list is passed to the
        // adapter's submitList.
        viewModel.pageLiveData.observe(viewLifecycleOwner, listAdapter::submitList)
    }
}
