package app.contact

import com.soldania.core.data.model.chat.ContactMethod

/**
 * Modell-Wrapper für einen Kontakt-Klick.
 *
 * Enthält die ausgewählte Kontaktmethode sowie ein Flag, welches angibt,
 * ob der Klick innerhalb eines Dialogs ausgelöst wurde.
 */
data class ContactClick(
    /** Die konkrete Kontaktmethode, welche dem angeklickten Item zugeordnet wurde. */
    val method: ContactMethod,
    /** Flag, das die Herkunft des Klicks kennzeichnet (Dialog vs. UI). */
    val cameFromDialog: Boolean
)
