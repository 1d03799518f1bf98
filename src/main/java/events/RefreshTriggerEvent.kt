package events

/**
 * Asks the app-wide data (such as the app features) to be fetched again.
 */
object RefreshTriggerEvent
