/*
 * Converts between NavigationEvent.Back and DocCapture.CloseEvent, carrying over resId and
 * inclusive.
 */
package app.melnenor

import com.soldania.core.data.model.document.DocCapture
import com.soldania.core.navigation.NavigationEvent

/**
 * Non-Back events give null, and a Back with a fallback throws IllegalArgumentException.
 */
internal fun DocCapture.CloseEvent.Companion.toCloseEvent(event: NavigationEvent): DocCapture.CloseEvent? = when (event) {
    is NavigationEvent.Back -> {
        if (event.fallback != null) {
            throw IllegalArgumentException("Back event with fallback can't be converted to MireLia.CloseEvent")
        }
        DocCapture.CloseEvent(
            resId = event.resId,
            inclusive = event.inclusive,
        )
    }

    else -> null
}

/**
 * Other CloseEvent fields, such as comeFromRelevancy, are dropped.
 */
internal fun DocCapture.CloseEvent.toBackEvent() =
    NavigationEvent.Back(resId = resId, inclusive = inclusive)
