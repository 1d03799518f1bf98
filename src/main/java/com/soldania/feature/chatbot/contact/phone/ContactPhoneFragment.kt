/*
 * Builds the phone contact page from the call request view model's content and sticky CTA live
 * data, and turns user input into ContactCallAction values on that view model's event stream.
 * Clicks, chip clears, toggles, text edits and the three pick-method dialog callbacks each go
 * through a when that checks the row's payload type or indent. A row that matches no branch sends
 * nothing. Adding a file involves an AddFileClick for the question row and a separate
 * AddFileSource action for the dialog's choice.
 */
package com.soldania.feature.chatbot.contact.phone

import app.extensions.createBackAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.callrequest.ContactCallRequestViewModel
import resources.createContactPage
import app.ui.row.RowItem
import com.soldania.android.dialog.base.PickDocumentMethodDialog
import com.soldania.core.data.model.chat.ContactCallFileChipQuestion
import com.soldania.core.data.model.chat.ContactCallFileQuestion
import com.soldania.core.data.model.chat.ContactCallRequest
import com.soldania.core.navigation.NavigationStream
import contact.call2.ContactCallAction
import contactscreen.ContactScreenKind
import contactscreen.Dimens
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ContactPhoneFragment : ContactPhoneFragmentBase(), RowItem.RowEventDispatcher, PickDocumentMethodDialog.PickMethodListener {

    @Inject lateinit var navigationStream: NavigationStream

    private val viewModel by viewModels<ContactCallRequestViewModel>()

    private val actionSink get() = viewModel.uiEventStream

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = createContactPage(
        title = "",
        backHandler = navigationStream.createBackAction(),
        sectionState = viewModel.contentLiveData,
        cellState = viewModel.stickyCtaLiveData,
        screenKind = ContactScreenKind.PHONE,
    )

    override fun onClick(item: RowItem) {
        val payload = item.payload
        // The payload check runs before the indent check, so a row carrying a
        // ContactCallFileQuestion sends AddFileClick even if its indent is CALL_CTA.
        val action = when {
            payload is ContactCallFileQuestion -> {
                ContactCallAction.AddFileClick(payload)
            }
            item.indent == Dimens.CALL_CTA -> {
                ContactCallAction.CtaClick
            }
            else -> null
        }
        action?.let(actionSink::send)
    }

    override fun onFirstMethod() {
        actionSink.send(ContactCallAction.AddFileSource.FromCamera)
    }

    /**
     * On this screen the second method means file and the third means gallery, which is the
     * reverse of the message screen's pairing.
     */
    override fun onSecondMethod() {
        actionSink.send(ContactCallAction.AddFileSource.FromFile)
    }

    override fun onThirdMethod() {
        actionSink.send(ContactCallAction.AddFileSource.FromGallery)
    }

    /**
     * Clearing a file chip removes that file, and clears on any other row are ignored.
     */
    override fun onInputClear(item: RowItem) {
        val payload = item.payload
        val action = when {
            payload is ContactCallFileChipQuestion -> {
                ContactCallAction.FileRemove(payload)
            }
            else -> null
        }
        action?.let(actionSink::send)
    }

    /**
     * Each availability slot toggle sends the slot together with its new state, so deselections
     * reach the view model as well as selections.
     */
    override fun onToggle(item: RowItem, isToggled: Boolean) {
        val payload = item.payload
        val action = when {
            payload is ContactCallRequest.Answer.Availability.AvailabilitySlot -> {
                ContactCallAction.AnswerSelection.AvailabilityAnswer(payload, isToggled)
            }
            else -> null
        }
        action?.let(actionSink::send)
    }

    /**
     * Phone and message answers both send the full current text with their answer payload, so one
     * handler can tell which field changed.
     */
    override fun onAfterTextChanged(item: RowItem, text: String) {
        val payload = item.payload
        val action = when {
            payload is ContactCallRequest.Answer.Phone -> {
                ContactCallAction.InputPhonePick(text, payload)
            }
            payload is ContactCallRequest.Answer.Message -> {
                ContactCallAction.InputMessagePick(text, payload)
            }
            else -> null
        }
        action?.let(actionSink::send)
    }
}
