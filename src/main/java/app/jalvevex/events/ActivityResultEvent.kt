/*
 * Wraps an activity result, with an optional Intent, as a view event.
 */
package app.jalvevex.events

import android.content.Intent

data class ActivityResultEvent(val requestCode: Int, val resultCode: Int, val data: Intent?) : ViewEvent()
