package events

/**
 * A click on the navigation (up) button, posted on the app event relay.
 */
object NavigationClick
