/*
 * Builds the time entry header as a column: a primary-coloured title, then an optional
 * secondary-coloured sublabel and an optional wrapping row of chips. Spacing is the theme content
 * padding plus fixed extra top and bottom padding.
 */
package timeentry.cell

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.tag.ChipAtom as Chip
import app.tag.TextAtom as PlainTextAtom
import app.tag.TextAtom
import app.ui.atoms.TextAtomConfig
import app.ui.atoms.ThemeAccessor
import app.ui.atoms.chipColors
import app.ui.atoms.title
import com.soldania.uikit.model.cell.stem.ChipStemCell
import feature.aggregate.UnifiedFeatureApi

/**
 * Time entry header cell - displays title, sublabel, and optional chips.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TimeEntryHeader(
    timeEntryHeaderCell: UnifiedFeatureApi,
    modifier: Modifier = Modifier
) {
    // The theme padding is applied first, so the 40dp top and 24dp bottom are added to it rather
    // than replacing it.
    Column(
        modifier = modifier
            .padding(ThemeAccessor.cells.contentPadding)
            .padding(top = 40.dp, bottom = 24.dp)
    ) {
        // Title row
        TextAtom(
            text = timeEntryHeaderCell.title,
            style = TextAtomConfig(
                ThemeAccessor.typography.title.copy(color = ThemeAccessor.colors.material.primary)
            )
        )

        // Sublabel (optional)
        if (!timeEntryHeaderCell.sublabel.isNullOrEmpty()) {
            // Reached only when the sublabel is neither null nor empty.
            PlainTextAtom(
                timeEntryHeaderCell.sublabel.toString(),
                style = TextAtomConfig(
                    ThemeAccessor.typography.body2.copy(color = ThemeAccessor.colors.textColorSecondary)
                )
            )
        }

        // Chips row (optional)
        if (timeEntryHeaderCell.chips.isNotEmpty()) {
            // The gap appears whenever the chip list has entries, even if none are ChipStemCell
            // and the row renders empty.
            Spacer(Modifier.height(24.dp))
            // FlowRow moves chips onto further lines when they exceed the available width.
            FlowRow {
                // Entries of any other type are skipped.
                for (item in timeEntryHeaderCell.chips.filterIsInstance<ChipStemCell>()) {
                    val colors = chipColors(item.chipThemeColor)
                    Chip(
                        item.chipText.toString(),
                        colors = colors
                    )
                    // Every chip, including the last, is followed by an 8dp gap.
                    Spacer(modifier = Modifier.width(8.dp))
                }
            }
        }
    }
}
