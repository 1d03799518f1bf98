/*
 * Renders a width-capped card for a StemCardCell. Card unpacks the cell's fields into CardContent
 * and wraps the click callback so that it hands the same cell back. CardContent lays out three
 * blocks in a padded column spaced 16dp apart: a header with city and salary, a row pairing a
 * circular progress indicator with the pending action's label and sublabel, and a one-line title
 * footnote. Text styles and colours come from ThemeAccessor. The optional accessibility info
 * supplies both the container semantics and the ids on the two header texts.
 */
package app.joboffer.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.tag.AnimatedCircularProgressIndicatorAtom
import app.tag.AtomDefaults
import app.tag.CaptionAtom
import app.tag.LabelAtom
import app.ui.atoms.ThemeAccessor
import app.ui.atoms.cardAction
import app.ui.atoms.cardCaption
import app.ui.atoms.cardFootnote
import app.ui.atoms.cardHeadline
import app.res.drawables.DrawableResources
import app.ui.dimens.cardMaxWidth
import app.ui.dimens.progressIndicatorSize
import app.ui.image.wrap
import app.ui.mapping.StemCardCell
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import uikit.modifier.accessibilityId

/**
 * The lambda captures cell, so the caller's onClick receives the tapped StemCardCell while
 * CardContent only sees a no-argument callback.
 */
@Composable
fun Card(
    cell: StemCardCell,
    modifier: Modifier = Modifier,
    onClick: (StemCardCell) -> Unit = {}
) {
    CardContent(
        title = cell.title,
        city = cell.city,
        salary = cell.salary,
        actionLabel = cell.actionLabel,
        actionSublabel = cell.actionSublabel,
        progressIdx = cell.progressIdx,
        totalStepsCount = cell.totalStepsCount,
        modifier = modifier,
        highlightCollapsedState = cell.highlightCollapsedState,
        accessibilityInfo = cell.accessibilityInfo,
        onClick = { onClick(cell) }
    )
}

/**
 * Takes plain text and step counts rather than a cell, so it can be used without a StemCardCell. A
 * null accessibilityInfo leaves the container semantics and both header ids null.
 */
@Composable
fun CardContent(
    title: CharSequence,
    city: CharSequence,
    salary: CharSequence,
    actionLabel: CharSequence,
    actionSublabel: CharSequence,
    progressIdx: Int,
    totalStepsCount: Int,
    modifier: Modifier = Modifier,
    highlightCollapsedState: Boolean = true,
    accessibilityInfo: RowBasicAccessibilityInfo? = null,
    onClick: () -> Unit = {},
) {
    // The caller's modifier is applied first, and the cardMaxWidth cap and 4dp vertical padding
    // are chained after it. highlightCollapsedState is passed to the container as its enabled
    // flag.
    CardContainer(
        accessibility = accessibilityInfo?.cardSemantics,
        modifier = modifier
            .widthIn(max = cardMaxWidth)
            .padding(vertical = 4.dp),
        onClick = onClick,
        enabled = highlightCollapsedState,
        elevation = 2.dp
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Header: city and salary, each tagged for accessibility
            Column {
                // City is styled as the headline here, wraps to at most two lines, and carries the
                // titleId. The salary below it is cut to one line and carries the subtitleId.
                LabelAtom(
                    text = city,
                    hostModifier = Modifier.accessibilityId(accessibilityInfo?.titleId),
                    config = AtomDefaults.label.copy(maxLines = 2).withStyle(
                        ThemeAccessor.typography.cardHeadline.copy(color = ThemeAccessor.colors.content.primary)
                    )
                )
                CaptionAtom(
                    text = salary,
                    hostModifier = Modifier.accessibilityId(accessibilityInfo?.subtitleId),
                    config = AtomDefaults.caption.copy(maxLines = 1).withStyle(ThemeAccessor.typography.cardCaption)
                )
            }

            // Progress stepper next to the pending action
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The indicator colour and the icon tint both read brand.secondary, so the ring
                // and its icon share one colour.
                val icon = wrap(ImageData.ofResourceId(DrawableResources.progressIcon))
                val iconTint = ThemeAccessor.colors.brand.secondary
                // progressIdx and totalStepsCount are passed positionally and unchecked, so values
                // such as 2 and 5 reach the indicator exactly as given.
                AnimatedCircularProgressIndicatorAtom(
                    progressIdx,
                    totalStepsCount,
                    progressIndicatorSize,
                    ThemeAccessor.colors.brand.secondary,
                    image = icon,
                    imageTint = iconTint
                )
                // The action label allows two lines in the cardAction style, and the sublabel
                // allows three lines with the default caption style.
                Column {
                    LabelAtom(
                        text = actionLabel,
                        config = AtomDefaults.label.copy(maxLines = 2).withStyle(ThemeAccessor.typography.cardAction)
                    )
                    CaptionAtom(
                        text = actionSublabel,
                        config = AtomDefaults.caption.copy(maxLines = 3)
                    )
                }
            }

            // The title ends the card as a single-line footnote rather than heading it.
            LabelAtom(
                text = title,
                config = AtomDefaults.label.copy(maxLines = 1).withStyle(ThemeAccessor.typography.cardFootnote)
            )
        }
    }
}
