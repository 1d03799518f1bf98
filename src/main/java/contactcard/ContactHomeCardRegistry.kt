/*
 * Pairs the ContactHomePageCardCell class with a renderer, creating a new
 * ContactHomeCardCellRenderer on each call.
 */
package contactcard

import com.soldania.feature.chatbot.contact.home.model.ContactHomePageCardCell
import kotlin.reflect.KClass

object ContactHomeCardRegistry {
    fun cellDefinition(): Pair<KClass<out Any>, ContactHomeCardCellRenderer> {
        return ContactHomePageCardCell::class to ContactHomeCardCellRenderer()
    }
}
