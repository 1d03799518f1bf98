package app.report

import timber.log.Timber

/**
 * Reports a fault that the app works around instead of failing on it.
 */
object ErrorReporter {
    fun unhandledProperly(exception: Throwable) {
        Timber.wtf(exception)
    }
}
