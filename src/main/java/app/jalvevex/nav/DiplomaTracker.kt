package app.jalvevex.nav

/**
 * Usage events of the diploma screens of the profile.
 */
interface DiplomaTracker {
    fun trackDiplomaEdited()
    fun trackDiplomaDetailViewed()
}
