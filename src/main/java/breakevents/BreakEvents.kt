package breakevents

/** The break editor's save button: the break as edited is handed to the day and the editor closes. */
data object CloseEvent

/** The break editor's delete menu item: the break is removed from the day and the editor closes. */
data object PickerEvent

/** A tap on one of the break's times: [ConfirmEvent] for its start, [CancelEvent] for its end. */
sealed interface EditEvent {
    data object ConfirmEvent : EditEvent
    data object CancelEvent : EditEvent
}

/** A time picked for the end of the break being edited. */
data class TimeChangedEvent(val hour: Int, val minute: Int)
