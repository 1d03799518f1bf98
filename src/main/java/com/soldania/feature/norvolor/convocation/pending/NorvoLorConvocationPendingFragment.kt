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
import help.HelpIconButton
import model.RowIndent
import app.extensions.createBackAction
import app.extensions.emitBackEvent
import page.contentViewWithStickyAnimatedCta
import app.ui.row.RowItem
import app.norvolor.convocation.NorvoLorConvocationPendingViewModel
import javax.inject.Inject

@AndroidEntryPoint
class NorvoLorConvocationPendingFragment : Fragment(), RowItem.RowEventDispatcher {
    /**
     * Hilt injects this when the fragment attaches, so it is set before onCreateView uses it.
     */
    @Inject
    lateinit var navigationStream: NavigationStream

    private val viewModel: NorvoLorConvocationPendingViewModel by viewModels()

    /**
     * Only rows with BUTTON indent produce an event. Clicks on any other row are ignored.
     */
    override fun onItemClick(item: RowItem) {
        val action =
            if (item.indent == RowIndent.BUTTON) {
                PendingConvocationAction.BUTTON_CLICK
            } else {
                null
            }
        if (action != null) {
            getUiState().onNext(action)
        }
    }

    /**
     * Page and sticky CTA content come from the view model's LiveData, and the title is left
     * empty.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        contentViewWithStickyAnimatedCta(
            title = "",
            onBackClick = navigationStream.createBackAction(),
            content = { HelpIconButton(onIconClick = { navigationStream.emitBackEvent() }) },
            pageState = viewModel.pageLiveData,
            stickyCtaState = viewModel.stickyCtaLiveData,
        )

    private fun getUiState() = viewModel.uiEventStream
}
