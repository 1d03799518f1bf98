package app.clicks

/**
 * A screen event that asks to go back (the document preview posts a back navigation for it).
 */
interface ReturnEvent
