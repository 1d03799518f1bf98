/*
 * Wraps a nullable Parcelable payload that goes along with a delete confirmation.
 */
package app.clicks

import android.os.Parcelable

data class ConfirmDeleteClick(
    val payload: Parcelable?
)
