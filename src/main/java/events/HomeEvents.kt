package events

/**
 * App events the home shell listens to on the app event relay.
 */

/** A heads-up message became visible: the tab badges are loaded again. */
object HeadsUpVisible

/** Go back to the home tab. */
object TabEvent

/** A screen asks the home shell to hide its bottom navigation. */
object ShowEventType

/** The startup checks of the home shell have all run. */
object StartupComplete
