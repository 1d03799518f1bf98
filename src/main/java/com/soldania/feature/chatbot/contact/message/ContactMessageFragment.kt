/*
 * Builds the message contact page from the escalation view model's section and cell live data, and
 * sends user input back to that view model's event stream. Row clicks, text edits and the three
 * pick-method dialog callbacks each become a ContactMessageEvent. Hilt injects navigationStream
 * when the fragment attaches, which happens before onCreateView reads it.
 */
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
import contactui.ContactMessageEvent
import app.ui.row.StickyCtaCell
import rowcell.CellModel

/**
 * Turns row and pick-method dialog events into ContactMessageEvent values for the view model.
 * Rows that match no branch send nothing.
 */
@AndroidEntryPoint
class ContactMessageFragment : ContactMessageFragmentBase(), RowItem.RowEventDispatcher, PickDocumentMethodDialog.PickMethodListener {

    @Inject lateinit var navigationStream: NavigationStream

    /**
     * Scoped to this fragment through viewModels(), so it survives configuration changes but not
     * the fragment itself.
     */
    private val viewModel by viewModels<ContactEscalationViewModel>()

    /**
     * A getter rather than a stored value, so the lazy viewModel is only touched when an event is
     * actually sent.
     */
    private val actionSink get() = viewModel.uiEventStream

    /**
     * The title is left empty, and screenKind MESSAGE picks which contact page layout
     * createContactPage builds.
     */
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
        // The first matching branch wins, so an ADD_FILE row sends ShowPickerEvent even when its
        // payload is FileData.
        val action = when {
            (item as? CellModel)?.resId == Dimens.ADD_FILE -> {
                ContactMessageEvent.ShowPickerEvent
            }
            payload is FileData -> {
                ContactMessageEvent.FormEvent.RemoveFileEvent(payload)
            }
            (item as? StickyCtaCell)?.resId == Dimens.MESSAGE_CTA -> {
                ContactMessageEvent.SendEvent
            }
            else -> null
        }
        action?.let(actionSink::send)
    }

    /**
     * Here the dialog's first, second and third methods map to camera, gallery and file.
     */
    override fun onFirstMethod() {
        actionSink.onNext(ContactMessageEvent.PickEvent.Camera)
    }

    override fun onSecondMethod() {
        actionSink.onNext(ContactMessageEvent.PickEvent.Gallery)
    }

    override fun onThirdMethod() {
        actionSink.onNext(ContactMessageEvent.PickEvent.File)
    }

    override fun onAfterTextChanged(item: RowItem, text: String) {
        val action = when {
            // Only the row whose indent equals MESSAGE_INPUT feeds the message text, and edits on
            // every other row are ignored.
            item.indent == Dimens.MESSAGE_INPUT -> {
                ContactMessageEvent.FormEvent.TextEvent(text)
            }
            else -> null
        }
        action?.let(actionSink::send)
    }
}
