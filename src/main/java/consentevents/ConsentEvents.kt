package consentevents

/** The IziCheck consent sheet's secondary CTA, or its cancel: the sheet closes. */
object ConsentAcceptedEvent

/** The IziCheck consent sheet's main CTA: the worker's consent is saved. */
object ConsentDetailsEvent

/** The terms switch of the IziCheck consent sheet was turned on or off. */
data class ConsentToggleEvent(val isChecked: Boolean)
