package app.contact

import contact.ClickEvent

/** The contact home's contact row was tapped. */
object ContactRowClick : ClickEvent

/** The contact home's call to action was tapped. */
object CtaClick : ClickEvent
