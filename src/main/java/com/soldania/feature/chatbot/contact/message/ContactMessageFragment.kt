package com.soldania.feature.chatbot.contact.message

import app.extensions.createBackAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.contact2.ContactEscalationViewModel
import resources.createContactPage
import app.ui.row.RowItem
import com.soldania.android.dialog.base.PickDocumentMethodDialog
import com.soldania.core.data.model.FileData
import com.soldania.core.navigation.NavigationStream
import contactscreen.ContactScreenKind
import contactscreen.Dimens
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import message.ContactMessageAction

/**
 * Turns row and pick-method dialog events into ContactMessageAction values for the view model.
 * Rows that match no branch send nothing.
 */
@AndroidEntryPoint
class ContactMessageFragment : ContactMessageFragmentBase(), RowItem.RowEventDispatcher, PickDocumentMethodDialog.PickMethodListener {

    @Inject lateinit var navigationStream: NavigationStream

    private val viewModel by viewModels<ContactEscalationViewModel>()

    private val actionSink get() = viewModel.eventSink

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = createContactPage(
        title = "",
        backHandler = navigationStream.createBackAction(),
        sectionState = viewModel.sectionsLiveData,
        cellState = viewModel.cellsLiveData,
        screenKind = ContactScreenKind.MESSAGE,
    )

    override fun onClick(item: RowItem) {
        val payload = item.payload
        // The first matching branch wins, so an ADD_FILE row sends AddFileClick even when its
        // payload is FileData.
        val action = when {
            item.indent == Dimens.ADD_FILE -> {
                ContactMessageAction.AddFileClick
            }
            payload is FileData -> {
                ContactMessageAction.ValueAction.FileValue(payload)
            }
            item.indent == Dimens.MESSAGE_CTA -> {
                ContactMessageAction.CtaClick
            }
            else -> null
        }
        action?.let(actionSink::onNext)
    }

    /**
     * The dialog's first, second and third picks map one-to-one to MethodPick values. The view
     * model gives each its meaning.
     */
    override fun onFirstMethod() {
        actionSink.onNext(ContactMessageAction.MethodPick.FirstMethod)
    }

    override fun onSecondMethod() {
        actionSink.onNext(ContactMessageAction.MethodPick.SecondMethod)
    }

    override fun onThirdMethod() {
        actionSink.onNext(ContactMessageAction.MethodPick.ThirdMethod)
    }

    override fun onTextChanged2(item: RowItem, text: String) {
        // Only text from the MESSAGE_INPUT row is forwarded. Text changes on other rows are
        // dropped.
        val action = when {
            item.indent == Dimens.MESSAGE_INPUT -> {
                ContactMessageAction.ValueAction.TextValue(text)
            }
            else -> null
        }
        action?.let(actionSink::onNext)
    }
}
