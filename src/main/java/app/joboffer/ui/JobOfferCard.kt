/*
 * Renders a job offer as a clickable, elevated card with a title, a location row, a salary row and
 * optional wrapped tag chips. The first overload unpacks a ButtonCell into plain values and
 * forwards them to the second. It also wraps the click so callers get the original cell back. The
 * second overload builds shared icon and text styles once, then lays out a padded column inside
 * CardLayout3. That column fades to half opacity when the highlighted flag is set.
 */
package app.joboffer.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import app.misc.CardMinHeight
import app.misc.IconSize
import app.res.drawables.DrawableResources
import app.tag.TagAtom as ColoredTag
import app.tag.AtomDefaults
import app.ui.atoms.ThemeAccessor as ChatTheme
import app.tag.IconAtom
import app.ui.atoms.IconAtomConfig
import app.tag.TextAtom
import app.ui.atoms.colors as tagColors
import app.ui.mapping.ImageDataWrappers.wrap
import cells.ButtonCell
import app.ui.row.ChatCategoryCell as JobOfferTag
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

@Composable
fun JobOfferCard(
    cell: ButtonCell,
    modifier: Modifier = Modifier,
    onClick: (ButtonCell) -> Unit = {},
) {
    val title = cell.content.title
    val location = cell.content.locationTitle
    // locationSubtitle supplies the date shown under the location. A null subtitle stays null, so
    // the date line is left out instead of showing placeholder text.
    val date = cell.content.locationSubtitle?.toString()
    val salaryValue = cell.content.salary.toString()
    val salaryUnit = cell.content.salaryUnit
    val highlighted = cell.content.isDimmed
    // filterIsInstance drops any tag entries that are not JobOfferTag. A null tagList stays null,
    // so no tag row is drawn at all, while an empty result still produces an empty FlowRow.
    val tagsFt = cell.content.tagList?.filterIsInstance<JobOfferTag>()
    val tags = tagsFt?.toImmutableList()

    val enabled = cell.isEnabled
    val basicInfo = cell.accessibilityInfo
    // The zero-argument lambda captures cell, so the layout overload never sees ButtonCell while
    // callers still receive the exact cell that was clicked.
    JobOfferCard(
        title = title,
        locationTitle = location,
        date = date,
        salary = salaryValue,
        salaryUnit = salaryUnit,
        highlighted = highlighted,
        modifier = modifier,
        tags = tags,
        enabled = enabled,
        basicInfo = basicInfo,
        onClick = {
            onClick(cell)
        }
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun JobOfferCard(
    title: CharSequence,
    locationTitle: CharSequence,
    date: String?,
    salary: String,
    salaryUnit: CharSequence,
    highlighted: Boolean,
    modifier: Modifier = Modifier,
    tags: ImmutableList<JobOfferTag>? = null,
    enabled: Boolean = true,
    basicInfo: RowBasicAccessibilityInfo? = null,
    onClick: () -> Unit = {},
) {
    // One value drives both the icon padding and its corner radius, so changing it resizes the
    // badge background and its rounding together.
    val spacing = 12.dp
    val iconConfig = IconAtomConfig(
        size = IconSize,
        padding = PaddingValues(spacing),
        shape = RoundedCornerShape(spacing),
    )
    // The muted body2 style is for captions (location title, salary unit). The strong body1 style
    // below is for the values under them, so the two rows share one visual hierarchy.
    val labelStyle = AtomDefaults.labelAtomConfig.mergeStyle(
        ChatTheme.typography.body2.copy(color = ChatTheme.colors.neutral.muted)
    )
    val valueStyle = AtomDefaults.sublabelAtomConfig.mergeStyle(
        ChatTheme.typography.body1.copy(color = ChatTheme.colors.neutral.strong)
    )
    // defaultMinSize only sets a floor of CardMinHeight on the caller's modifier, so longer
    // content can still make the card taller. A null basicInfo passes null as the first argument.
    CardLayout3(
        basicInfo?.cell,
        modifier.defaultMinSize(minHeight = CardMinHeight),
        onClick = onClick,
        enabled = enabled,
        selected = enabled,
        elevation = 2.dp,
    ) {
        // The alpha is applied to the content column only, before padding, so the card surface and
        // its elevation stay fully opaque when highlighted is true.
        Column(
            modifier = Modifier
                .then(if (highlighted) Modifier.alpha(0.5f) else Modifier)
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The title may wrap to ten lines because maxLines is overridden on a copy of the
            // label config, leaving the shared default untouched.
            TextAtom(
                title,
                style = AtomDefaults.labelAtomConfig.copy(maxLines = 10).mergeStyle(
                    ChatTheme.typography.h6.copy(color = ChatTheme.colors.neutral.strong)
                )
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The same drawable id is passed twice, once wrapped as image data and once as
                // iconResId, so both must change together.
                IconAtom(
                    wrap(ImageData.ofResourceId(DrawableResources.location)),
                    config = iconConfig.copy(
                        color = ChatTheme.colors.statusBlue.primary,
                        backgroundColor = ChatTheme.colors.statusBlue.surface
                    ),
                    iconResId = DrawableResources.location
                )
                Column {
                    TextAtom(locationTitle, style = labelStyle)
                    // With no date, the column holds only the location title and the row's
                    // vertical centering adjusts to that.
                    if (date != null) TextAtom(date, style = valueStyle)
                }
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconAtom(
                    wrap(ImageData.ofResourceId(DrawableResources.salary)),
                    config = iconConfig.copy(
                        color = ChatTheme.colors.statusGreen.primary,
                        backgroundColor = ChatTheme.colors.statusGreen.surface
                    ),
                    iconResId = DrawableResources.salary
                )
                Column {
                    // The caption sits above the value, matching the location row's layout.
                    TextAtom(salaryUnit, style = labelStyle)
                    TextAtom(salary, style = valueStyle)
                }
            }
            if (tags != null) {
                // FlowRow wraps chips onto new lines with 8 dp gaps in both directions, which is
                // why the function opts into ExperimentalLayoutApi.
                FlowRow(
                    modifier = Modifier.wrapContentHeight().fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    tags.forEach {
                        val text = it.chipText.toString()
                        // Chip colors are resolved for each tag from its own chipThemeColor, so
                        // tags in one card can differ.
                        val colors = tagColors(it.chipThemeColor)
                        ColoredTag(
                            text,
                            colors,
                            config = AtomDefaults.tagAtomConfig.copy(
                                roundedShape = RoundedCornerShape(4.dp),
                                minHeight = 24.dp
                            )
                        )
                    }
                }
            }
        }
    }
}
