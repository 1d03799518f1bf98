/*
 * Shows a consent bottom sheet whose rows are rendered from the view model's live data and turns
 * row interactions into consent events sent to the view model's uiEvents. A secondary click on the
 * call-to-action cell and cancelling the sheet both send ConsentAcceptedEvent. A plain click on
 * that cell asks for details, and switching a RowCell sends its new state.
 */
package com.soldania.android.dialog.base.consent

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.consent2.ConsentBottomSheet
import app.consent2.ConsentViewModel
import consentevents.ConsentAcceptedEvent
import consentevents.ConsentDetailsEvent
import consentevents.ConsentToggleEvent
import row.CtaWithSecondaryCtaCell as CtaHolder
import row.CtaWithSecondaryCtaCell as CtaItem
import pagerendering.renderPage
import app.ui.row.RowItem
import rowcell.RowCell
import app.ids2.StringIds

class IziCheckConsentDialog : ConsentBottomSheet(), RowItem.RowEventDispatcher {

    private val viewModel: ConsentViewModel by viewModels()
    private val eventSink get() = viewModel.uiEvents

    override fun dispatch(item: RowItem, event: RowItem.RowEvent) {
        super.dispatch(item, event)
        // CtaHolder and CtaItem are both aliases of CtaWithSecondaryCtaCell, so this branch
        // handles the secondary button of the same cell whose primary click goes to onClick.
        if (item is CtaHolder && event is RowItem.RowEvent.SecondaryClick) {
            eventSink.send(ConsentAcceptedEvent)
            dismiss()
        }
    }

    override fun onClick(item: RowItem) {
        when (item) {
            is CtaItem -> {
                eventSink.send(ConsentDetailsEvent)
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // Cancelling the sheet, as by back press or a touch outside, is reported exactly like the
        // secondary button.
        eventSink.send(ConsentAcceptedEvent)
        super.onCancel(dialog)
    }

    override fun onToggle(item: RowItem, isToggled: Boolean) {
        (item as? RowCell)?.let {
            eventSink.send(ConsentToggleEvent(isToggled))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return renderPage(viewLiveData = viewModel.getLiveData(), title = StringIds.stringSearch)
    }
}
