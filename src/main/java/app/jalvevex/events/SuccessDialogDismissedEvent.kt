/*
 * Reports a dismissed success dialog with an optional deep link.
 */
package app.jalvevex.events

import android.net.Uri

data class SuccessDialogDismissedEvent(val deepLink: Uri?) : ViewEvent()
