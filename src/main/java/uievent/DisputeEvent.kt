package uievent

import com.soldania.core.data.model.FileData

/**
 * What happens on the salary dispute screen: the worker's taps (the fragment) and the file the
 * picker hands back (the view model).
 */
sealed class DisputeEvent {

    /** The send button. */
    object SubmitRequested : DisputeEvent()

    /** The add-file row: opens the pick-method sheet. */
    object OpenPicker : DisputeEvent()

    data class FileAdded(val fileData: FileData) : DisputeEvent()

    data class FileRemoved(val fileData: FileData) : DisputeEvent()

    /** The sheet's pick: the camera, the gallery or a file. */
    sealed class PickDocument : DisputeEvent() {
        object Camera : PickDocument()
        object Gallery : PickDocument()
        object File : PickDocument()
    }
}
