package app.destinations

import com.soldania.R

/**
 * Destinations that view models pop back to.
 */
object Destinations {
    /** The start of the auth graph (the welcome page); popping to it from itself finishes the activity. */
    val login: Int = R.id.welcomePageFragment

    /** The capture flow's graph; popping it inclusive returns to the screen that started the capture. */
    val docCaptureOrigin: Int = R.id.mireLiaGraph
}
