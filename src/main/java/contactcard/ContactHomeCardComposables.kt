/*
 * Draws the contact home card. The public ContactHomeCard unpacks a ContactHomePageCardCell into
 * plain values and forwards them to a private overload that does the layout. That layout is a flat
 * card: an illustration sits beside the title and an availability line, and the body text runs
 * below them. The status picks one color, which is used for both the dot and the status label, so
 * the two always match.
 */
package contactcard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.tag.IconAtom as ImageWidget
import app.tag.TextAtom as ParagraphAtom
import app.tag.AtomDefaults as TextAppearances
import app.tag.TextAtom
import app.joboffer.ui.CardLayout
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.chat.ContactHour.ContactStatus
import com.soldania.feature.chatbot.contact.home.model.ContactHomePageCardCell
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.R.drawable as ImageSpec
import app.ui.mapping.ImageDataWrappers
import com.soldania.R.string as StringRes
import app.ui.atoms.ThemeAccessor
import app.ui.atoms.body
import app.ui.atoms.label as cardLabel
import app.ui.atoms.title as cardTitle
import palette.Green
import palette.Red

object ContactHomeCardComposables {

    @Composable
    fun ContactHomeCard(cell: ContactHomePageCardCell, modifier: Modifier = Modifier) {
        // Title and text are turned into strings with toString, so the card shows the string form
        // of whatever type the cell holds. The cell's accessibility info is passed through
        // unchanged.
        ContactHomeCard(
            titleText = cell.title.toString(),
            text = cell.text.toString(),
            status = cell.status,
            modifier = modifier,
            accessibilityInfo = cell.accessibilityInfo
        )
    }

    @Composable
    private fun ContactHomeCard(
        titleText: String,
        text: String,
        status: ContactStatus,
        modifier: Modifier = Modifier,
        accessibilityInfo: RowBasicAccessibilityInfo? = null
    ) {
        // Indicator color and label resource for the current contact availability
        val statusInfo = when (status) {
            // This when is used as a value with no else branch, so it compiles only because OPEN
            // and CLOSED cover every ContactStatus value. Any new status must be given a color and
            // a label here.
            ContactStatus.OPEN -> Green to StringRes.contact_status_open
            ContactStatus.CLOSED -> Red to StringRes.contact_status_closed
        }
        val (cardColor, statusResId) = statusInfo
        // CardLayout gets the cell part of the accessibility info, or null when none was given.
        // Elevation 0 on the neutral background gives the card no shadow.
        CardLayout(
            accessibilityInfo?.cell,
            modifier,
            color = ThemeAccessor.colors.neutral.background,
            elevation = 0.dp
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The illustration gets a fixed 90 by 40 dp box, so the text column beside it
                    // always starts at the same offset, whatever size the image resource has.
                    val size = Modifier.size(90.dp, 40.dp)
                    ImageWidget(
                        ImageDataWrappers.wrap(ImageData.fromResourceId(ImageSpec.contact_home_illustration)),
                        TextAppearances.pictoAtomConfig,
                        modifier = size
                    )
                    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                        TextAtom(
                            titleText,
                            style = TextAppearances.titleAtomConfig.mergeStyle(
                                ThemeAccessor.typography.cardTitle.copy(color = ThemeAccessor.colors.neutral.strong)
                            )
                        )
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // This is an 8 dp circle filled with the status color, for example
                            // Green when the status is OPEN. It sits just before the label, which
                            // uses the same color.
                            Box(Modifier.size(8.dp).background(cardColor, CircleShape))
                            TextAtom(
                                stringResource(statusResId),
                                style = TextAppearances.labelAtomConfig.mergeStyle(
                                    ThemeAccessor.typography.cardLabel.copy(color = cardColor)
                                )
                            )
                        }
                    }
                }
                // The body text uses the sublabel config with maxLines raised to 20, so long texts
                // wrap onto up to twenty lines and any lines beyond that are not shown.
                ParagraphAtom(
                    text,
                    style = TextAppearances.sublabelAtomConfig.copy(maxLines = 20).mergeStyle(
                        ThemeAccessor.typography.body.copy(color = ThemeAccessor.colors.textColorSecondary)
                    )
                )
            }
        }
    }
}
