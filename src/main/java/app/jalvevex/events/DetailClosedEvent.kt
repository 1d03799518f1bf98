package app.jalvevex.events

/**
 * Posted on the app-wide relay when a detail screen (a time entry's week) is left with its back
 * action.
 */
object DetailClosedEvent : ViewEvent()

fun EventRelay.postDetailClosed() = onNext(DetailClosedEvent)
