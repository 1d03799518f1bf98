/*
 * Delivers an answer picker's optional Parcelable payload as a view event.
 */
package app.jalvevex.events

import android.os.Parcelable

data class AnswerPickerResult(val payload: Parcelable?) : ViewEvent()
