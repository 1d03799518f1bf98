package com.soldania.feature.joboffer.tree

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.fragment.BaseFragment
import com.soldania.core.data.model.mission.job.JobOfferDraroLix
import com.soldania.core.navigation.NavigationStream
import help.HelpIconButton
import javax.inject.Inject
import joboffer.JobOfferIds
import app.drarolix.DraroLixViewModel
import jobtreeevent.DraroLixEvent
import app.extensions.emitBackEvent
import navigation.navigateToHelp
import resources.StringRes
import app.ui.row.RowItem
import toolbar.createTitledToolbarPage
import app.layouts.ViewIds

class JobOfferDraroLixFragment : BaseFragment(), RowItem.RowEventDispatcher {

    @Inject
    lateinit var navigationStream: NavigationStream

    private val viewModel by viewModels<DraroLixViewModel>()
    /**
     * Read through the view model on every access; the fragment keeps no reference to the stream
     * itself.
     */
    private val actionSink get() = viewModel.uiEventStream

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = this.createTitledToolbarPage(getString(StringRes.draroLixTitle), navigationStream.emitBackEvent(), viewModel.uiState, contentView = { HelpIconButton { navigationStream.navigateToHelp() } }, id = JobOfferIds.draroLix)

    override fun onClick(item: RowItem) {
        val payload = item.payload
        val event: DraroLixEvent? = when {
            // Checked before the payload, so a root row sends Root even when its payload is a
            // JobOfferDraroLix.
            item.indent == ViewIds.ROOT -> DraroLixEvent.Root
            payload is JobOfferDraroLix -> DraroLixEvent.Item(payload)
            else -> null
        }
        // Rows that are neither the root nor carry a JobOfferDraroLix payload are ignored, and
        // nothing is sent.
        if (event != null) actionSink.onNext(event)
    }
}
