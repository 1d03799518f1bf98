package app.obvedor.events

import com.soldania.core.data.model.document.personal.ObveDor
import com.soldania.core.data.model.document.personal.ObveDorPageSection

/** What the personal documents screen (ObveDorFragment) tells its view model. */
sealed interface ObveDorEvent {
    /** Load the page again. */
    object Refresh : ObveDorEvent

    /** The error state's retry. */
    object Retry : ObveDorEvent

    /** A grouped section's row: show that section's documents. */
    data class SectionTap(val section: ObveDorPageSection) : ObveDorEvent

    /** Back while a section is shown: show the whole page again. */
    object CloseSection : ObveDorEvent

    /** The open-or-update menu's "update": capture the document's type again. */
    object ShareRequest : ObveDorEvent

    /** The open-or-update menu's "open": open the document's file. */
    object Delete : ObveDorEvent

    /** The toolbar's "add a document": pick a type of document to send. */
    object Submit : ObveDorEvent

    /** A document's row. */
    data class Action(val document: ObveDor) : ObveDorEvent
}
