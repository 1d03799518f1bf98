package app.joboffer.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.R as DesignR
import app.joboffer.model.SectionCell
import app.ui.accessibility.accessibilityDescription
import app.ui.accessibility.accessibilityText
import app.tag.AtomDefaults
import app.tag.IconAtom
import app.tag.TextAtom
import app.ui.atoms.TitleAtom
import app.ui.components.ColoredBox
import ui.cell.row.RowBasic
import app.ui.dimens.cardMinHeight
import app.ui.theme.AppTheme
import app.ui.theme.companyStyle
import app.ui.theme.dateStyle
import app.ui.theme.palette
import app.ui.theme.tagStyle
import app.ui.theme.titleStyle
import app.uikit.R
import app.uikit.wrap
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
    // The lambda passes the whole cell back to the caller. A null subtitle stays null, and any
    // other value becomes a plain String.
    MissionCard(
        title = cell.title,
        company = cell.company,
        date = cell.date,
        modifier = modifier,
        subtitle = cell.subtitle?.toString(),
        color = cell.color,
        picto = cell.picto.wrap(),
        badge = cell.badge.wrap(),
        label = cell.label,
        caption = cell.caption,
        info = cell.info,
        onClick = { onClick(cell) }
    )
}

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
    // One interaction source is shared by the card and the label row, and both get the same
    // onClick. Pressing either one therefore drives the same pressed indication. remember keeps
    // the source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // defaultMinSize comes before padding, so the 4dp vertical padding counts toward cardMinHeight
    // rather than being added on top of it.
    BaseCard(
        contentDescription = info?.contentDescription,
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
                    TextAtom(
                        date,
                        Modifier.Companion.accessibilityDescription(R.string.mission_card_date).weight(1f),
                        AtomDefaults.text.copy(maxLines = 1).withStyle(
                            AppTheme.typography.dateStyle.copy(color = AppTheme.colors.textSecondary)
                        )
                    )
                    // The tag text and its icon appear only together, when a subtitle is given.
                    // Their tint falls back to the primary colour when color or its palette is
                    // null.
                    if (subtitle != null) {
                        TextAtom(
                            subtitle.uppercase(Locale.ROOT),
                            Modifier.Companion.accessibilityText(info?.tagText, info?.tagTextRes),
                            AtomDefaults.text.copy(maxLines = 1).withStyle(
                                AppTheme.typography.tagStyle.copy(
                                    color = color?.palette()?.main ?: AppTheme.colors.primary.main
                                )
                            )
                        )
                        IconAtom(
                            picto,
                            AtomDefaults.icon.copy(tint = color?.palette()?.main ?: AppTheme.colors.primary.main),
                            placeholder = DesignR.drawable.ic_placeholder
                        )
                    }
                }
                TitleAtom(
                    title,
                    Modifier.Companion.accessibilityDescription(R.string.mission_card_title),
                    AtomDefaults.title.copy(maxLines = 1).withStyle(AppTheme.typography.titleStyle)
                )
                TextAtom(
                    company,
                    Modifier.Companion.accessibilityDescription(R.string.mission_card_company),
                    AtomDefaults.text.copy(maxLines = 1).withStyle(AppTheme.typography.companyStyle)
                )
            }
            // With no label, caption and badge are not shown at all. The box is always orange,
            // whatever color is passed.
            if (label != null) {
                ColoredBox(ThemeColor.ORANGE.palette(), false, false) {
                    // This row reuses the card's accessibility info, but swaps its content
                    // description for the label string with no format arguments.
                    RowBasic(
                        badge,
                        null,
                        false,
                        false,
                        label,
                        caption,
                        false,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        trailingIconRes = DesignR.drawable.ic_chevron_right,
                        clickable = true,
                        interactionSource = interactionSource,
                        trailingContent = null,
                        accessibilityInfo = info?.copy(
                            contentDescription = R.string.mission_card_label to emptyList()
                        ),
                        onClick = onClick
                    )
                }
            }
        }
    }
}
