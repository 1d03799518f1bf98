package contact

/** A tap on the contact home that asks to be put in touch (the contact row, the call to action). */
interface ClickEvent

/** Asks the contact home to load its page again after a failed load. */
object ConnectEvent
