/*
 * Shows the pending convocation screen as a sticky-CTA page fed by the page and CTA LiveData of
 * MedicalVisitConvocationPendingViewModel. When the CTA cell is clicked, it sends
 * PendingConvocationAction.BUTTON_CLICK to the view model's uiEventStream.
 */
package com.soldania.feature.norvolor.convocation.pending

import action.PendingConvocationAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.soldania.core.navigation.NavigationStream
import dagger.hilt.android.AndroidEntryPoint
import deleteicon.HelpIconButton
import app.mireLia.MedicalVisitViewIds
import app.ui.row.StickyCtaCell
import app.extensions.createBackAction
import app.extensions.emitBackEvent
import app.resources3.createStickyCtaPage as contentViewWithStickyAnimatedCta
import app.ui.row.RowItem
import app.norvolor.convocation.MedicalVisitConvocationPendingViewModel
import javax.inject.Inject

@AndroidEntryPoint
class MedicalVisitConvocationPendingFragment : Hilt_MedicalVisitConvocationPendingFragment(), RowItem.RowEventDispatcher {
    @Inject
    lateinit var navigationStream: NavigationStream

    private val viewModel: MedicalVisitConvocationPendingViewModel by viewModels()

    /**
     * Only a StickyCtaCell whose resId matches the pending CTA id produces an action; every other
     * row click is ignored.
     */
    override fun onClick(item: RowItem) {
        val action =
            if ((item as? StickyCtaCell)?.resId == MedicalVisitViewIds.medicalVisitConvocationPendingCta) {
                PendingConvocationAction.BUTTON_CLICK
            } else {
                null
            }
        if (action != null) {
            getUiState().send(action)
        }
    }

    /**
     * The view comes entirely from the sticky-CTA helper: an empty title, up navigation through
     * the navigation stream, and a help icon whose click emits a back event.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        contentViewWithStickyAnimatedCta(
            title = "",
            onNavigateUp = navigationStream.createBackAction(),
            actions = { HelpIconButton(onClick = { navigationStream.emitBackEvent() }) },
            content = viewModel.pageLiveData,
            stickyCtaCell = viewModel.stickyCtaLiveData,
        )

    /**
     * Read on each call, so actions go to the current view model's stream.
     */
    private fun getUiState() = viewModel.uiEventStream
}
