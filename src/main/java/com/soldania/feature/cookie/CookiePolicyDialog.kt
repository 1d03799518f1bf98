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
import app.ui.fragment.BaseFragment
import cookieevent.AcceptEvent
import cookieevent.DeclineEvent
import cookieevent.DismissEvent
import app.feature.cookie.CookiePolicyViewModel
import dialogs.createDialogContent
import app.jalvevex.events.EventRelay
import app.ids2.ViewIds
import app.ui.row.RowItem
import app.ui.row.RowItem.RowEvent
import app.ui.row.RowItem.RowEventDispatcher
import sizing.setWidthPercent
import strings.StringRes

class CookiePolicyDialog : BaseFragment(),
    RowEventDispatcher {

    private val viewModel: CookiePolicyViewModel by viewModels()
    private val eventChannel: EventRelay
        get() = viewModel.uiEventStream

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Back and outside taps are both blocked; the code here closes it only when the view model
        // posts true.
        isCancelable = false
        dialog.setCanceledOnTouchOutside(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return createDialogContent(
            data = viewModel.stateLiveData, title = StringRes.cookiePolicy
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Emitted on every dismissal, including the one triggered by the view model's true event.
        eventChannel.onNext(DismissEvent)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, when the dialog window exists.
        setWidthPercent(percentage = 95)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(viewModel) {
            eventLiveData.observe(viewLifecycleOwner) { event ->
                if (event) {
                    dismiss()
                }
            }
        }
    }

    override fun dispatch(item: RowItem, event: RowEvent) {
        super.dispatch(item, event)
        when {
            // Only the row whose indent equals ViewIds.viewNote reacts: primary click accepts,
            // secondary click declines; everything else only reaches the base dispatcher.
            item.indent == ViewIds.viewNote && event is RowEvent.ClickEvent -> {
                eventChannel.onNext(AcceptEvent)
            }

            item.indent == ViewIds.viewNote && event is RowEvent.SecondaryClickEvent -> {
                eventChannel.onNext(DeclineEvent)
            }
        }

    }
}
