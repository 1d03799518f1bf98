package actions

import com.soldania.core.data.model.FileData

/** What the worker does on the help center's message screen, dispatched to its view model. */
sealed interface ContactMessageAction {
    /** The buttons of the sheet of the documents picked. */
    sealed interface DocumentMethod : ContactMessageAction {
        object AttachClick : DocumentMethod

        object SendClick : DocumentMethod

        object RetryClick : DocumentMethod
    }

    sealed interface Form : ContactMessageAction {
        /** A tap on a document picked, which takes it off the message. */
        data class DocumentClick(val file: FileData) : Form

        data class MessageChange(val text: String) : Form
    }

    object AddDocumentClick : ContactMessageAction

    object SubmitClick : ContactMessageAction

    object ToolbarIconClick : ContactMessageAction
}
