package chatevents

/** The worker chose, in the idle dialog, to end the idle chat session and start a new one. */
object ResetSessionEvent
