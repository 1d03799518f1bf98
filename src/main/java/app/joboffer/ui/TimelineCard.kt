/*
 * Renders a timeline entry as a row: a thin vertical line with a coloured dot on the left, and a
 * clickable card with status, label and an optional sub-label on the right. TimelineCard turns a
 * TimelineCell into plain strings and a colour and hands them to CardContent, which places
 * TimelineMarker beside the card. TimelineMarker draws on a Canvas the line segments that
 * drawLineByType picks from the TimelineType, then paints the dot over them. The row's vertical
 * padding equals the elevation that the line segments overshoot by, so segments of neighbouring
 * rows can meet across the gap.
 */
package app.joboffer.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.tag.AtomDefaults as AtomStyles
import app.tag.LabelAtom
import app.tag.StatusAtom
import app.tag.TextAtom
import cell.TimelineCell
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.cell.card.TimelineType
import app.ui.atoms.ThemeAccessor as AppTheme
import app.ui.atoms.body
import app.ui.atoms.caption
import app.ui.atoms.colors as resolveColor
import app.misc.CardMinHeight
import palette.MediumGrey as TimelineLineColor
import uikit.modifier.CellHost

@Composable
fun TimelineCard(
    cell: TimelineCell,
    modifier: Modifier = Modifier,
    onCellClick: (TimelineCell) -> Unit = {},
) {
    // The sub-label keeps its null so CardTexts can leave it out; the click lambda hands back the
    // same cell, and the card's selected state comes from isClickable.
    CardContent(
        label = cell.label.toString(),
        subLabel = cell.sublabel?.toString(),
        status = cell.status.toString(),
        color = resolveColor(cell.timelineColor).primary,
        timelineType = cell.timelineType,
        onClick = { onCellClick(cell) },
        isActive = cell.isClickable,
        modifier = modifier,
        info = cell.accessibilityInfo,
    )
}

@Composable
fun CardContent(
    label: String,
    subLabel: String?,
    status: String,
    color: Color,
    timelineType: TimelineType,
    isActive: Boolean,
    modifier: Modifier = Modifier,
    info: RowBasicAccessibilityInfo? = null,
    elevation: Dp = 4.dp,
    onClick: () -> Unit,
) {
    // IntrinsicSize.Min sets the row height to its content's minimum intrinsic height, which lets
    // the marker's fillMaxHeight Canvas stretch to the card's height.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(start = 16.dp)
                .padding(vertical = elevation),
    ) {
        // Timeline part
        TimelineMarker(
            lineType = timelineType,
            color = color,
            topPadding = 8.dp,
            elevation = elevation,
        )

        // Content part
        CardLayout3(
            pair = info?.cell,
            modifier = Modifier.defaultMinSize(minHeight = CardMinHeight),
            enabled = true,
            onClick = onClick,
            selected = isActive,
            elevation = 2.dp,
        ) {
            CardTexts(info, color = color, label = label, status = status, subLabel = subLabel)
        }
    }
}

@Composable
private fun CardTexts(
    info: RowBasicAccessibilityInfo?,
    color: Color,
    label: String,
    status: String,
    subLabel: String?,
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Status is drawn in the same colour as the dot; the LineHeightStyle centres the glyphs in
        // the line without trimming space at the top or bottom.
        StatusAtom(
            text = status,
            modifier = CellHost.withCell(Modifier, info?.statusComposed, null),
            style =
                AtomStyles.statusAtomConfig.mergeStyle(
                    AppTheme.typography.body.copy(
                        color = color,
                        lineHeightStyle =
                            LineHeightStyle(
                                alignment = LineHeightStyle.Alignment.Center,
                                trim = LineHeightStyle.Trim.None,
                            ),
                    ),
                ),
        )
        TextAtom(
            text = label,
            modifier = CellHost.withCell(Modifier, null, info?.label),
            style = AtomStyles.labelAtomConfig.mergeStyle(AppTheme.typography.caption),
        )
        // Without a sub-label no third atom is emitted, so spacedBy adds no trailing 4dp gap after
        // the label.
        if (subLabel != null) {
            LabelAtom(
                text = subLabel,
                modifier = CellHost.withCell(Modifier, null, info?.subLabel),
                style = AtomStyles.sublabelAtomConfig.mergeStyle(AppTheme.typography.body.copy(color = AppTheme.colors.textColorSecondary)),
            )
        }
    }
}

@Composable
public fun TimelineMarker(
    lineType: TimelineType,
    color: Color,
    topPadding: Dp,
    elevation: Dp,
    modifier: Modifier = Modifier,
    strokeWidth: Dp = 0.5.dp,
) {
    // lineWidth serves as the dot's vertical centre, 24dp from the canvas top, and dotSize reaches
    // drawLineByType in its lineWidth slot.
    val lineWidth = 24.dp
    val dotSize = 4.dp

    // The Canvas is only strokeWidth wide, so center.x is the line's middle; the dot and the line
    // ends are drawn past its bounds.
    Canvas(modifier = modifier.fillMaxHeight().width(strokeWidth)) {
        // Lines go first so the dot is painted over them. Arguments bind by position: elevation
        // becomes initialOffset, dotSize becomes lineWidth, lineWidth becomes lineStartOffset and
        // topPadding becomes dotSize.
        drawLineByType(lineType, strokeWidth, elevation, dotSize, lineWidth, topPadding)

        // With topPadding at 8dp the radius is 4dp, so the dot spans 20dp to 28dp around its
        // centre at 24dp.
        val dotRadius = topPadding.toPx() / 2
        drawCircle(
            color = color,
            radius = dotRadius,
            center = Offset(center.x, lineWidth.toPx()),
        )
    }
}

private fun DrawScope.drawLineByType(
    type: TimelineType,
    strokeWidth: Dp,
    initialOffset: Dp,
    lineWidth: Dp,
    lineStartOffset: Dp,
    dotSize: Dp,
) {
    // Start draws only the segment below the dot, End only the one above, and Middle both, so a
    // run of rows forms one line that begins and ends at a dot.
    when (type) {
        TimelineType.Start -> drawStartLine(dotSize, strokeWidth, initialOffset, lineWidth, lineStartOffset)
        TimelineType.End -> drawEndLine(dotSize, strokeWidth, initialOffset, lineWidth, lineStartOffset)
        TimelineType.Middle -> {
            drawEndLine(dotSize, strokeWidth, initialOffset, lineWidth, lineStartOffset)
            drawStartLine(dotSize, strokeWidth, initialOffset, lineWidth, lineStartOffset)
        }
    }
}

// Draws from above the top of the canvas (through the row's top padding) down to just above the dot.
private fun DrawScope.drawEndLine(
    dotSize: Dp,
    strokeWidth: Dp,
    initialOffset: Dp,
    lineWidth: Dp,
    lineStartOffset: Dp,
) {
    // Traced with the values from TimelineMarker: centre at 24dp minus (8dp / 2 + 4dp), so the
    // line stops at 16dp, 4dp above the dot's top edge at 20dp.
    val dotCenter = Offset(center.x, lineStartOffset.toPx())
    drawLine(
        color = TimelineLineColor,
        start = Offset(center.x, -initialOffset.toPx()),
        end = dotCenter - Offset(0f, (dotSize / 2).toPx() + lineWidth.toPx()),
        strokeWidth = strokeWidth.toPx(),
    )
}

// Draws from just below the dot down past the bottom of the canvas (through the row's bottom padding).
private fun DrawScope.drawStartLine(
    dotSize: Dp,
    strokeWidth: Dp,
    initialOffset: Dp,
    lineWidth: Dp,
    lineStartOffset: Dp,
) {
    // The same trace mirrored: the line starts at 24dp + 8dp = 32dp, 4dp below the dot's bottom
    // edge at 28dp, and ends one elevation (4dp) below the canvas bottom.
    val dotCenter = Offset(center.x, lineStartOffset.toPx())
    drawLine(
        color = TimelineLineColor,
        start = dotCenter + Offset(0f, (dotSize / 2).toPx() + lineWidth.toPx()),
        end = Offset(center.x, size.height + initialOffset.toPx()),
        strokeWidth = strokeWidth.toPx(),
    )
}
