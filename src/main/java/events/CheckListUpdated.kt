package events

import app.jalvevex.events.CertificateUpdatedEvent
import app.jalvevex.events.EventRelay

/** Tells the screens that list a mission's certificate rules that the worker's certificates changed. */
fun EventRelay.postCheckListUpdated() = onNext(CertificateUpdatedEvent)
