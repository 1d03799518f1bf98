package contactui

import com.soldania.core.data.model.FileData

/**
 * What happens on the help message screen: the worker's taps and typing (the fragment) and the
 * file the picker hands back (the view model).
 */
sealed class ContactMessageEvent {

    /** The add-file row: opens the pick-method sheet. */
    object ShowPickerEvent : ContactMessageEvent()

    /** The send button. */
    object SendEvent : ContactMessageEvent()

    /** The sheet's pick: the camera, the gallery or a file. */
    sealed class PickEvent : ContactMessageEvent() {
        object Camera : PickEvent()
        object Gallery : PickEvent()
        object File : PickEvent()
    }

    /** A change of the form: the message's text or its set of files. */
    sealed class FormEvent : ContactMessageEvent() {
        data class TextEvent(val text: String) : FormEvent()
        data class AddFileEvent(val file: FileData) : FormEvent()
        data class RemoveFileEvent(val file: FileData) : FormEvent()
    }
}
