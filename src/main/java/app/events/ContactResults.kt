package app.events

import app.jalvevex.events.EventRelay
import events.ContactUpdateEvent

/**
 * Tells the screens behind (the contact hub) that the worker's contact changed, so they load it
 * again.
 */
fun sendActivityResult(appEventStream: EventRelay) = appEventStream.onNext(ContactUpdateEvent)
