/*
 * Hosts a review-the-app bottom sheet whose content view is built from the view model's live data
 * with the review style. A tap on a row is turned into an event on the view model's UI event
 * stream when the row carries a ReviewApp payload, and the sheet then closes.
 */
package com.soldania.android.dialog.base.reviewapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.resources3.createContentView
import app.review.events.ActivityEvent
import app.review.ui.HiltBottomSheetDialog
import app.review.ui.ReviewAppViewModel
import app.ui.row.RowItem
import app.ui.style.ViewStyle
import com.soldania.core.data.model.system.ReviewApp

class ReviewAppDialog : HiltBottomSheetDialog(), RowItem.RowEventDispatcher {

    private val viewModel: ReviewAppViewModel by viewModels()

    /**
     * A getter, so the stream is fetched from the view model on each access rather than held in a
     * field.
     */
    private val actionHandler
        get() = viewModel.getUiEventStream()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return createContentView(stateUi = viewModel.liveData, style = ViewStyle.REVIEW_APP)
    }

    /**
     * Every row tap dismisses the sheet, but only a ReviewApp payload sends an ActivityEvent
     * first; any other payload, including null, is dropped without an event.
     */
    override fun onClick(item: RowItem) {
        val event = when (val payload = item.payload) {
            is ReviewApp -> ActivityEvent(payload)
            else -> null
        }
        if (event != null) {
            actionHandler.send(event)
        }
        dismiss()
    }
}
