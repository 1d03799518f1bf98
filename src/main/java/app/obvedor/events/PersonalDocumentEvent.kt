package app.obvedor.events

import com.soldania.core.data.model.document.personal.PersonalDocument
import com.soldania.core.data.model.document.personal.PersonalDocumentPageSection

/** What the personal documents screen (PersonalDocumentFragment) tells its view model. */
sealed interface PersonalDocumentEvent {
    /** Load the page again. */
    object Refresh : PersonalDocumentEvent

    /** The error state's retry. */
    object Retry : PersonalDocumentEvent

    /** A grouped section's row: show that section's documents. */
    data class SectionTap(val section: PersonalDocumentPageSection) : PersonalDocumentEvent

    /** Back while a section is shown: show the whole page again. */
    object CloseSection : PersonalDocumentEvent

    /** The open-or-update menu's "update": capture the document's type again. */
    object ShareRequest : PersonalDocumentEvent

    /** The open-or-update menu's "open": open the document's file. */
    object Delete : PersonalDocumentEvent

    /** The toolbar's "add a document": pick a type of document to send. */
    object Submit : PersonalDocumentEvent

    /** A document's row. */
    data class Action(val document: PersonalDocument) : PersonalDocumentEvent
}
