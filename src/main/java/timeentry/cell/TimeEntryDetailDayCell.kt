package timeentry.cell

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.ui.atoms.LocalRowStyle
import app.ui.atoms.ThemeAccessor
import app.ui.atoms.cellTitle
import app.ui.cell.row.renderRowBasicCell
import app.ui.icons.RowIcons
import app.ui.model.HintHolder
import timeentry.detail.cell.TimeEntryDetailDayCellWrapper
import timeentry.icons.DayIcons

/**
 * Time entry detail day cell.
 * Text and icon colour follow the enabled state and the first status icon of the cell.
 */
@Composable
fun TimeEntryDetailDayCell(
    cell: TimeEntryDetailDayCellWrapper,
    modifier: Modifier = Modifier,
    onCellClick: (HintHolder) -> Unit = {}
) {
    val rowColors = ThemeAccessor.atoms

    // Disabled cells always use the secondary colour. Enabled cells take their colour from the
    // first status icon only: SECONDARY and TERTIARY map to the matching theme colour, and any
    // other icon, or no icon, falls back to primary.
    val textColor = if (cell.isEnabled) {
        cell.statusIcons.firstOrNull()?.let { icon ->
            when (icon) {
                DayIcons.SECONDARY -> ThemeAccessor.colors.secondary.color
                DayIcons.TERTIARY -> ThemeAccessor.colors.tertiary.color
                else -> ThemeAccessor.colors.primary.color
            }
        } ?: ThemeAccessor.colors.primary.color
    } else {
        ThemeAccessor.colors.secondary.color
    }

    // Disabled cells get the secondary colour on the title
    val titleStyle = ThemeAccessor.typography.cellTitle().let {
        // Enabled titles keep the cellTitle colour and never take textColor.
        if (!cell.isEnabled) it.copy(color = ThemeAccessor.colors.secondary.color) else it
    }

    // textColor reaches only the trailing text and trailing icon, and the subtitle always uses
    // body typography.
    val rowStyle = rowColors.copy(
        title = rowColors.title.merge(titleStyle),
        subtitle = rowColors.subtitle.merge(ThemeAccessor.typography.body),
        trailingText = rowColors.trailingText.merge(TextStyle(color = textColor)),
        trailingIcon = rowColors.trailingIcon.copy(RowIcons.trailing, textColor)
    )

    // Render the row with the adjusted style
    CompositionLocalProvider(LocalRowStyle provides rowStyle) {
        // The adjusted style is provided only inside this block, so sibling rows keep the default
        // LocalRowStyle.
        renderRowBasicCell(cell, modifier, onCellClick)
    }
}
