/*
 * Builds the job tree detail page as a titled toolbar page over the view model's page LiveData,
 * with a back action from the injected navigation stream. It turns clicks on rows carrying a job
 * tree into JobTreeClick events sent to the view model.
 */
package com.soldania.feature.joboffer.tree.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.fragment.BaseFragment
import com.soldania.core.data.model.mission.job.JobOfferJobDetailTree
import com.soldania.core.navigation.NavigationStream
import javax.inject.Inject
import joboffer.JobOfferIds
import app.quadavan.JobTreeDetailViewModel
import app.quadavan.event.JobTreeClick
import app.extensions.createBackAction
import resources.StringRes
import app.ui.row.RowItem
import app.resources3.createTitledToolbarPage

class JobOfferJobTreeDetailFragment : Hilt_JobOfferJobTreeDetailFragment(), RowItem.RowEventDispatcher {

    /**
     * Filled by the Hilt base during onAttach, so it is set before onCreateView reads it.
     */
    @Inject
    lateinit var navigationStream: NavigationStream

    /**
     * Created through the default factory that the Hilt base supplies.
     */
    private val viewModel by viewModels<JobTreeDetailViewModel>()
    /**
     * A getter, so each click reads the view model's current event stream.
     */
    private val actionSink get() = viewModel.uiEventStream

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = this.createTitledToolbarPage(getString(StringRes.jobTreeTitle), navigationStream.createBackAction(), viewModel.pageLiveData, scrollableId = JobOfferIds.jobTreeDetail)

    override fun onClick(item: RowItem) {
        val payload = item.payload
        val event: JobTreeClick? = when {
            // Only rows carrying a JobOfferJobDetailTree payload produce an event; there is no
            // root case on this page.
            payload is JobOfferJobDetailTree -> JobTreeClick(payload)
            else -> null
        }
        // A null event means the click is dropped without reaching the view model.
        if (event != null) actionSink.send(event)
    }
}
