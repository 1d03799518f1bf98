/*
 * Adapts the card to the CellComposer interface: each ContactHomePageCardCell given to Compose is
 * drawn by ContactHomeCardComposables.ContactHomeCard with the caller's modifier.
 */
package contactcard

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composer.CellComposer
import com.soldania.feature.chatbot.contact.home.model.ContactHomePageCardCell

class ContactHomeCardCellRenderer : CellComposer<ContactHomePageCardCell> {
    @Composable
    override fun Compose(item: ContactHomePageCardCell, modifier: Modifier) {
        ContactHomeCardComposables.ContactHomeCard(item, modifier)
    }
}
