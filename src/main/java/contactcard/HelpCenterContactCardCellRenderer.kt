/*
 * Draws a help center contact card by rebuilding it as the chat contact home's card cell and
 * passing that to the shared ContactHomeCard composable, so both homes draw the card the same way.
 */
package contactcard

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composer.CellComposer
import com.soldania.core.data.model.chat.ContactHour
import com.soldania.feature.chatbot.contact.home.model.ContactHomePageCardCell
import com.soldania.feature.helpcenter.contact.home.model.HelpCenterContactHomePageCell.ContactCardCell

/** Draws the help center's contact card as the contact home's card. */
class HelpCenterContactCardCellRenderer : CellComposer<ContactCardCell> {
    @Composable
    override fun Compose(item: ContactCardCell, modifier: Modifier) {
        // Converts the status by constant name, so a help center status with no ContactStatus
        // constant of the same name throws IllegalArgumentException while composing.
        val status = ContactHour.ContactStatus.valueOf(item.status.name)
        ContactHomeCardComposables.ContactHomeCard(
            ContactHomePageCardCell(
                payload = ContactHour(status, item.payload.title, item.payload.subtitle),
                resId = item.resId,
                title = item.title,
                text = item.text,
                status = status,
                accessibilityInfo = item.accessibilityInfo,
            ),
            modifier,
        )
    }
}
