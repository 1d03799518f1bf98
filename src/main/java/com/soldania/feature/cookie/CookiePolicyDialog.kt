/*
 * Shows a cookie-consent dialog that cannot be cancelled, with its page built from the view
 * model's state, and turns its button clicks into events sent to the view model. onCreateDialog
 * drops the title and background, onStart widens the window to 95% of the screen, and onCreateView
 * renders stateLiveData. The primary and secondary clicks on the cell with id viewNote emit
 * AcceptAllClicked and SettingsClicked to the view model's relay. The dialog closes when
 * eventLiveData delivers true, and each dismissal then emits DialogDismissed.
 */
package com.soldania.feature.cookie

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.viewModels
import app.feature.cookie.event.AcceptAllClicked as AcceptEvent
import app.feature.cookie.event.SettingsClicked as DeclineEvent
import app.feature.cookie.event.DialogDismissed as DismissEvent
import app.feature.cookie.CookiePolicyViewModel
import app.resources3.createDialogPage
import app.jalvevex.events.EventRelay
import app.ids2.ViewIds
import app.ui.row.RowItem
import app.ui.row.RowItem.RowEvent
import app.ui.row.RowItem.RowEventDispatcher
import app.time.setWidthPercent
import row.CtaWithSecondaryCtaCell

class CookiePolicyDialog : CookieHiltFragment(),
    RowEventDispatcher {

    private val viewModel: CookiePolicyViewModel by viewModels()
    private val eventChannel: EventRelay
        get() = viewModel.pState

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Both are set so that neither the back button nor a tap outside closes the dialog.
        isCancelable = false
        dialog.setCanceledOnTouchOutside(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return createDialogPage(
            content = viewModel.stateLiveData
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after any dismissal, including the one triggered by eventLiveData, so the view
        // model hears of each close.
        eventChannel.emit(DismissEvent)
    }

    override fun onStart() {
        super.onStart()
        setWidthPercent(percentage = 95)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(viewModel) {
            eventLiveData.observe(viewLifecycleOwner) { event ->
                if (event) {
                    // A false value leaves the dialog open.
                    dismiss()
                }
            }
        }
    }

    override fun dispatch(item: RowItem, event: RowEvent) {
        super.dispatch(item, event)
        // Both branches need the same cell id and differ only in click type; any other item or
        // event emits nothing beyond what super.dispatch does.
        when {
            (item as? CtaWithSecondaryCtaCell)?.resId == ViewIds.viewNote && event is RowEvent.Click -> {
                eventChannel.emit(AcceptEvent)
            }

            (item as? CtaWithSecondaryCtaCell)?.resId == ViewIds.viewNote && event is RowEvent.SecondaryClick -> {
                eventChannel.emit(DeclineEvent)
            }
        }

    }
}
