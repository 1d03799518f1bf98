/*
 * Renders a time row in mission details: a left column with the date, an icon beside the time, and
 * weekday initials, plus, when a duration is present, a rounded square on the right holding the
 * duration and its unit. The composable first merges theme typography into the label, sublabel,
 * status, caption and icon atoms and provides them through LocalAtoms. Descendants that read
 * LocalAtoms inside that block therefore get these styles. The private helper builds the weekday
 * string from the current locale, coloring the cell's days with the secondary text color and the
 * others with the tertiary one.
 */
package mission.details

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat
import app.cell2.TimeRowCell
import app.instruction.nav.AccessibilityIds
import app.tag.CaptionText
import app.tag.IconAtom
import app.tag.LabelText
import app.tag.StatusText
import app.tag.StyledText
import app.tag.SublabelText
import app.ui.atoms.LocalAtoms
import app.ui.atoms.TextAtomConfig
import app.ui.atoms.ThemeAccessor
import app.ui.atoms.bodyStyle
import app.ui.atoms.captionStyle
import app.ui.atoms.labelStyle
import app.ui.icon.IconSize
import app.ui.mapping.toImageData
import app.ui.tokens.iconSizeSmall
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.toImmutableSet
import uikit.modifier.cellAccessibility
import uikit.modifier.testTagId
import kotlin.collections.ArrayList
import java.util.Calendar
import java.util.Locale

@Composable
fun MissionDetailPageTimeCell(
    cell: TimeRowCell,
    modifier: Modifier = Modifier
) {
    val atoms = ThemeAccessor.atoms
    val colors = ThemeAccessor.colors
    val typography = ThemeAccessor.typography

    // Each atom keeps its own settings and takes its text style from the theme typography; the
    // sublabel also forces the secondary text color.
    val labelAtom = atoms.label.mergeStyle(typography.labelStyle)
    val sublabelAtom = atoms.sublabel.mergeStyle(
        typography.bodyStyle.copy(color = colors.textColorSecondary)
    )
    val statusAtom = atoms.status.mergeStyle(typography.bodyStyle)
    val captionAtom = atoms.caption.mergeStyle(typography.small)
    val iconAtom = atoms.picto.copy(
        size = iconSizeSmall
    )

    // Only composables inside this block read the overridden atoms; the rest of LocalAtoms is
    // copied unchanged from the theme.
    CompositionLocalProvider(
        LocalAtoms provides atoms.copy(
            label = labelAtom,
            sublabel = sublabelAtom,
            caption = captionAtom,
            status = statusAtom,
            picto = iconAtom
        )
    ) {
        val accessibilityInfo = cell.accessibilityInfo

        // SpaceBetween pushes the duration box to the right edge; when that box is absent the left
        // column sits alone.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(ThemeAccessor.spacing.cellPadding)
                .padding(vertical = 8.dp)
                .cellAccessibility(accessibilityInfo?.label),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.wrapContentWidth(),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                LabelText(cell.date, Modifier.testTagId(AccessibilityIds.DATE))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    IconAtom(cell.icon.toImageData(), size = IconSize.L)
                    SublabelText(cell.time, Modifier.testTagId(AccessibilityIds.TIME))
                }
                // The cell's days are converted to an immutable set because the helper takes an
                // ImmutableSet.
                CaptionText(
                    toDaysText(cell.days.toImmutableSet()),
                    Modifier.testTagId(AccessibilityIds.DAYS)
                )
            }

            // An empty duration string hides the whole 72dp box, including the unit.
            if (cell.duration.length > 0) {
                Column(
                    modifier = Modifier
                        .size(72.dp)
                        .background(colors.surface.secondary, RoundedCornerShape(16.dp)),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    StatusText(cell.duration, Modifier.testTagId(AccessibilityIds.DURATION))
                    // The unit is given an explicit caption style with the tertiary color, not the
                    // caption atom provided above.
                    StyledText(
                        cell.durationUnit,
                        Modifier.testTagId(AccessibilityIds.DURATION_UNIT),
                        TextAtomConfig(
                            ThemeAccessor.typography.captionStyle.copy(color = colors.textColorTertiary)
                        )
                    )
                }
            }
        }
    }
}

// Builds the initials of the week's days, starting on the locale's first day,
// with the given days highlighted.
@Composable
private fun toDaysText(
    days: ImmutableSet<Int>
): CharSequence {
    // Falls back from the configuration's first locale to the default list's first entry, then to
    // Locale.FRANCE if both are null.
    val locale = ConfigurationCompat.getLocales(LocalConfiguration.current)[0]
        ?: LocaleListCompat.getDefault()[0]
        ?: Locale.FRANCE
    val calendar = Calendar.getInstance(locale)
    val firstDayIndex = calendar.firstDayOfWeek
    // Maps short day names to Calendar day constants; a null result becomes an empty map, so every
    // initial is then empty.
    val availableDays = calendar.getDisplayNames(
        Calendar.DAY_OF_WEEK,
        Calendar.SHORT,
        locale
    ) ?: emptyMap()
    // Inverts the map to look up a name by day constant. If two names share a constant, the later
    // entry wins.
    val weekDayToIndex = availableDays.entries.associate { Pair(it.value, it.key) }
    val activeColor = ThemeAccessor.colors.textColorSecondary
    val inactiveColor = ThemeAccessor.colors.textColorTertiary

    val builder = SpannableStringBuilder()
    val daysText = ArrayList<CharSequence>()

    // Wraps back into Calendar's 1..7 day indices
    val dayIterator = (firstDayIndex..firstDayIndex + 6).map { (it - 1) % 7 + 1 }

    // With firstDayOfWeek 2 (Monday), the range 2..8 wraps to 2,3,4,5,6,7,1, so Sunday comes last.
    // The days set must therefore hold Calendar constants 1..7.
    for (i in dayIterator) {
        // Only the first character is kept, uppercased with US rules. A missing name yields an
        // empty initial that still gets a span and a separator.
        val name = (weekDayToIndex[i] ?: "").take(1).uppercase(Locale.US)
        if (i in days) {
            // Arguments evaluate left to right, so the start is the length before the append and
            // the end is the length after it. For example, at length 3, appending "M" gives a span
            // of 3..4.
            builder.setSpan(
                ForegroundColorSpan(activeColor.toArgb()),
                builder.length,
                builder.append(name).length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        } else {
            builder.setSpan(
                ForegroundColorSpan(inactiveColor.toArgb()),
                builder.length,
                builder.append(name).length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // Two spaces separate the initials and fall outside each color span.
        builder.append("  ")
        daysText.add(builder)
    }

    val spanned = SpannedString(builder)
    // Drops the separator after the last initial and returns a subsequence that keeps the color
    // spans.
    return spanned.trimEnd()
}
