/*
 * Builds the job tree screen and turns its row clicks into view model events. onCreateView hands
 * the title, a back action, a help button (both routed through the injected stream) and the view
 * model's UI state to createTitledToolbarPage. onClick maps each clicked row to a JobTreeEvent and
 * sends it to the view model's content sink.
 */
package com.soldania.feature.joboffer.tree

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.fragment.BaseFragment
import com.soldania.core.data.model.mission.job.JobOfferJobTree
import com.soldania.core.navigation.NavigationStream
import deleteicon.HelpIconButton
import javax.inject.Inject
import joboffer.JobOfferIds
import app.drarolix.JobTreeViewModel
import app.drarolix.event.JobTreeEvent
import app.extensions.createBackAction
import navigation.navigateToHelp
import resources.StringRes
import app.ui.row.RowItem
import app.resources3.createTitledToolbarPage
import app.layouts.ViewIds

class JobOfferJobTreeFragment : JobOfferJobTreeFragmentBase(), RowItem.RowEventDispatcher {

    /**
     * Read in onCreateView; if it is still unset at that point, Kotlin throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var navigationStream: NavigationStream

    private val viewModel by viewModels<JobTreeViewModel>()
    /**
     * A getter, so every access calls getContent() again instead of keeping one sink.
     */
    private val actionSink get() = viewModel.getContent()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = this.createTitledToolbarPage(getString(StringRes.jobTreeTitle), navigationStream.createBackAction(), viewModel.getUiState(), actions = { HelpIconButton { navigationStream.navigateToHelp() } }, scrollableId = JobOfferIds.jobTree)

    override fun onClick(item: RowItem) {
        val payload = item.payload
        val event: JobTreeEvent? = when {
            // Checked before the payload, so the error state's retry row sends Retry even when its
            // payload is a JobOfferJobTree.
            item.indent == ViewIds.retryLoad -> JobTreeEvent.Retry
            payload is JobOfferJobTree -> JobTreeEvent.ItemSelected(payload)
            else -> null
        }
        // A row that is neither the retry row nor carries a JobOfferJobTree payload gives null, so
        // the click sends nothing.
        if (event != null) actionSink.send(event)
    }
}
