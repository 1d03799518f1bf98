/*
 * Shows a screen of rows with a call-to-action footer, where the cells and their state come from
 * the LiveData of the review view model. Row taps arrive through onClick, and only a
 * call-to-action cell is forwarded, as a click event pushed into the view model's UI event stream.
 */
package com.soldania.feature.workercv.cv.review.parsedresume.empty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.soldania.core.navigation.NavigationStream
import cta.CtaEvent
import dagger.hilt.android.AndroidEntryPoint
import deleteicon.HelpIconButton
import app.cv.review2.CvReviewViewModel
import app.jalvevex.events.EventRelay
import app.extensions.createBackAction
import app.extensions.emitBackEvent
import javax.inject.Inject
import layouts.contentViewWithCtaFooter
import nav.NavigationDefaults
import app.ui.row.CtaCell
import app.ui.row.RowItem

@AndroidEntryPoint
class ResumeReviewParsedResumeEmptyFragment : ResumeReviewParsedResumeEmptyHiltFragment(), RowItem.RowEventDispatcher {

    @Inject
    lateinit var navigationStream: NavigationStream

    private val viewModel: CvReviewViewModel by viewModels()
    /**
     * A getter rather than a stored field, so each access reads the stream from the view model
     * that viewModels() resolves.
     */
    private val eventSink: EventRelay get() = viewModel.uiEventStream

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Hilt injects navigationStream before onCreateView runs, so the back action in the header
        // can use it here.
        return contentViewWithCtaFooter(
            fragment = this,
            title = "",
            header = navigationStream.createBackAction(),
            cellsLiveData = viewModel.cellsLiveData,
            cellState = viewModel.stateLiveData,
            spacing = NavigationDefaults.spacing,
            contentScope = {
                HelpIconButton {
                    navigationStream.emitBackEvent()
                }
            },
        )
    }

    override fun onClick(item: RowItem) {
        // Other row types do nothing: this when is a statement, so it needs no else branch.
        when (item) {
            is CtaCell -> eventSink.onNext(CtaEvent.CtaClick.INSTANCE)
        }
    }
}
