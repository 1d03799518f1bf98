package app.jalvevex.events

/** A certificate of the worker's was added; screens that list certificate rules reload on it. */
data object CertificateAddedEvent

/** A certificate of the worker's was updated; screens that list certificate rules reload on it. */
data object CertificateUpdatedEvent
