/*
 * Renders a mission card in Jetpack Compose with a header row holding the date and an optional
 * status text and icon, then the title and company, then an optional orange action strip. The
 * SectionCell overload unpacks the cell, wraps its status and action icons through
 * ImageDataWrappers, and forwards everything to the field-based overload. The field-based overload
 * draws the content inside BaseCard. It shares one remembered interaction source between the card
 * and the action strip, so a tap on either runs the same onClick.
 */
package app.joboffer.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.soldania.R as DesignR
import cell.SectionCell
import app.tag.AtomDefaults
import app.tag.IconAtom
import app.tag.LabelAtom
import app.tag.SublabelAtom
import app.tag.TextAtom
import app.ui.components.ColoredBox
import app.ui.dimens.cardMinHeight
import app.tag.TitleAtom
import app.ui.atoms.IconAtomConfig
import app.ui.atoms.TextAtomConfig
import app.ui.atoms.ThemeAccessor
import app.ui.atoms.colors
import app.ui.mapping.ImageDataWrappers
import com.soldania.R
import uikit.modifier.CellHost
import com.soldania.uikit.model.ImageDataWrapper
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.ThemeColor
import java.util.Locale

/**
 * Mission/Opportunity card component.
 *
 * Displays mission information with date, company, title, badges, and captions.
 */
@Composable
fun MissionCard(
    cell: SectionCell,
    modifier: Modifier = Modifier.Companion,
    onClick: (SectionCell) -> Unit = {}
) {
    // A null status stays null instead of becoming text, which hides the whole status group below.
    // The callback captures this cell, so callers get back the exact cell that was tapped.
    MissionCard(
        title = cell.title,
        company = cell.company,
        date = cell.date,
        modifier = modifier,
        subtitle = cell.status?.toString(),
        color = cell.statusThemeColor,
        picto = ImageDataWrappers.wrap(cell.statusIcon),
        badge = ImageDataWrappers.wrap(cell.actionIcon),
        label = cell.actionLabel,
        caption = cell.actionSublabel,
        info = cell.accessibilityInfo,
        onClick = { onClick(cell) }
    )
}

/**
 * Two nullable parameters decide what is shown. Subtitle turns the status group on or off, and
 * label turns the action strip on or off. Badge and caption appear only inside that strip, so they
 * are ignored when label is null.
 */
@Composable
fun MissionCard(
    title: CharSequence,
    company: CharSequence,
    date: CharSequence,
    modifier: Modifier = Modifier.Companion,
    subtitle: String? = null,
    color: ThemeColor? = null,
    picto: ImageDataWrapper? = null,
    badge: ImageDataWrapper? = null,
    label: CharSequence? = null,
    caption: CharSequence? = null,
    info: RowBasicAccessibilityInfo? = null,
    onClick: () -> Unit
) {
    // Remembered so the same source survives recomposition. It is handed both to BaseCard and to
    // the strip's clickable.
    val interactionSource = remember { MutableInteractionSource() }
    // The minimum height and 4dp vertical padding are chained after the caller's modifier. The
    // content description is null when no accessibility info is given.
    BaseCard(
        contentDescription = info?.cell,
        modifier = modifier.defaultMinSize(minHeight = cardMinHeight).padding(vertical = 4.dp),
        onClick = onClick,
        clickable = true,
        interactionSource = interactionSource,
        elevation = 2.dp
    ) {
        Column(
            modifier = Modifier.Companion.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Column {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Companion.CenterVertically
                ) {
                    // Weight 1f lets the date take all leftover width, which pushes the status
                    // text and icon to the end of the row.
                    TextAtom(
                        date,
                        CellHost.withCell(Modifier.Companion, null, R.string.mission_card_date).weight(1f),
                        TextAtomConfig(ThemeAccessor.typography.body2.copy(color = ThemeAccessor.colors.textColorSecondary), maxLines = 1)
                    )
                    if (subtitle != null) {
                        // With no theme color, the material primary color is used; otherwise the
                        // primary of that color's palette. The text and the icon share this tint
                        // so they always match.
                        val tint = if (color != null) colors(color).primary else ThemeAccessor.colors.material.primary
                        TextAtom(
                            subtitle.uppercase(Locale.ROOT),
                            CellHost.withCell(Modifier.Companion, info?.statusComposed, null),
                            TextAtomConfig(ThemeAccessor.typography.overline.copy(color = tint), maxLines = 1)
                        )
                        IconAtom(
                            picto,
                            IconAtomConfig(size = 16.dp, color = tint),
                            iconResId = DesignR.drawable.ic_placeholder
                        )
                    }
                }
                TitleAtom(
                    title,
                    CellHost.withCell(Modifier.Companion, null, R.string.mission_card_title),
                    style = AtomDefaults.titleAtomConfig.copy(maxLines = 1)
                )
                TextAtom(
                    company,
                    CellHost.withCell(Modifier.Companion, null, R.string.mission_card_company),
                    AtomDefaults.labelAtomConfig.copy(maxLines = 1)
                )
            }
            // The strip is drawn only when a label exists. A caption without a label is never
            // shown.
            if (label != null) {
                ColoredBox(colors(ThemeColor.ORANGE), false, false) {
                    // This uses the card's interaction source with no indication. A tap on the
                    // strip fires the same onClick as the card itself.
                    Row(
                        Modifier.Companion.fillMaxWidth().clickable(interactionSource, null, onClick = onClick).padding(12.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.Companion.CenterVertically
                    ) {
                        IconAtom(badge, IconAtomConfig(size = 24.dp, forceNoColor = true))
                        // Weight 1f gives the text column the free space and keeps the chevron
                        // pinned to the right edge.
                        Column(CellHost.withCell(Modifier.Companion.weight(1f), R.string.mission_card_label to emptyList<Any>(), null)) {
                            LabelAtom(label)
                            if (caption != null) SublabelAtom(caption)
                        }
                        // The chevron is decorative, so it has no content description.
                        Image(painterResource(DesignR.drawable.ic_chevron_right), null, Modifier.Companion.size(16.dp))
                    }
                }
            }
        }
    }
}
