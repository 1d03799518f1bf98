package events

import app.jalvevex.events.EventRelay

/** Posted on the app event relay once the worker's documents changed. */
object DocumentsChangedEvent

fun EventRelay.notifyDocumentsChanged() = onNext(DocumentsChangedEvent)
