package chatevents

/** The worker chose, in the idle dialog, to go on with the chat session they had. */
object KeepSessionEvent
