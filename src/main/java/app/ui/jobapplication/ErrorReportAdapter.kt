/*
 * Forwards a stream error to UserMessenger.showError, for use as an onError handler.
 */
package app.ui.jobapplication

import feedback.message.UserMessenger

internal class ErrorReportAdapter(private val receiver: UserMessenger) {
    fun reportError(error: Throwable) {
        receiver.showError(error)
    }

}
