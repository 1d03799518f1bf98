/*
 * Renders an informational card whose colours and call-to-action style follow a severity level.
 * One `BlocInfo` overload unpacks a `DsBlocCell` into plain values and hands them to the other
 * overload. That overload wraps everything in `SeverityTheme` and a rounded `Surface` that is
 * clickable only when enabled, then delegates the inner arrangement to `BlocInfoLayout`. The
 * layout places an icon beside a title, message and optional secondary CTA, and puts an optional
 * full-width primary CTA below that row.
 */
package app.cell

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.tag.AtomDefaults
import app.tag.LabelAtom
import app.tag.SublabelAtom
import app.tag.CtaAtom
import app.tag.PictoAtom
import app.tag.SecondaryCtaAtom
import app.ui.atoms.SeverityTheme
import app.ui.atoms.ThemeAccessor
import app.ui.atoms.label
import app.ui.atoms.link
import app.ui.row.DsBlocCell
import app.ui.mapping.ImageDataWrappers
import app.ui.tokens.SpacingTokens
import com.soldania.uikit.model.CtaType
import com.soldania.uikit.model.ImageDataWrapper
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.Severity
import kotlin.math.roundToInt
import uikit.modifier.cellModifier
import uikit.modifier.noRippleClickable

/**
 * Blank title and CTA strings become null here, so the other overload hides those parts instead of
 * drawing empty text. `enabled` is passed from `cell.isEnabled` rather than derived from the CTAs.
 * The click callback receives the whole cell.
 */
@Composable
fun BlocInfo(
    cell: DsBlocCell,
    modifier: Modifier = Modifier,
    onCellClick: (DsBlocCell) -> Unit = {},
) {
    BlocInfo(
        title = cell.title.takeIf { it.isNotBlank() },
        message = cell.text.toString(),
        icon = ImageDataWrappers.wrap(cell.icon),
        severity = cell.severity,
        modifier = modifier,
        primaryCta = cell.cta.toString().takeIf { it.isNotBlank() },
        secondaryCta = cell.secondaryCta.toString().takeIf { it.isNotBlank() },
        enabled = cell.isEnabled,
        onClick = {
            onCellClick(cell)
        },
        info = cell.accessibilityInfo,
    )
}

/**
 * When `enabled` is not given, it is true only if at least one CTA text is non-null. A
 * message-only card is therefore not clickable unless the caller says otherwise.
 */
@Composable
fun BlocInfo(
    title: CharSequence?,
    message: String,
    icon: ImageDataWrapper?,
    severity: Severity,
    modifier: Modifier = Modifier,
    primaryCta: String? = null,
    secondaryCta: String? = null,
    enabled: Boolean = primaryCta != null || secondaryCta != null,
    onClick: () -> Unit = { },
    info: RowBasicAccessibilityInfo? = null,
) {
    // `pictoConfig` reads `MaterialTheme.colors.primary` inside this scope, so the icon tint comes
    // from whatever `SeverityTheme` provides for this severity.
    SeverityTheme(severity = severity) {
        Surface(
            modifier = modifier
                .cellModifier(info?.cell)
                .defaultMinSize(minHeight = SpacingTokens.rowMinHeight())
                .padding(ThemeAccessor.cells.contentCardMargin)
                .then(
                    if (enabled) {
                        // The same `onClick` is also handed to the secondary CTA, so tapping the
                        // card or that CTA fires one callback. When disabled, the plain `Modifier`
                        // adds no click handling.
                        Modifier.noRippleClickable(onClick = onClick)
                    } else Modifier
                ),
            shape = RoundedCornerShape(8.dp),
        ) {
            BlocInfoLayout(
                title = title,
                message = message,
                icon = icon,
                primaryCta = primaryCta,
                secondaryCta = secondaryCta,
                severity = severity,
                enabled = enabled,
                onClick = onClick,
            )
        }
    }
}

@Composable
private fun BlocInfoLayout(
    title: CharSequence?,
    message: String,
    icon: ImageDataWrapper?,
    primaryCta: String?,
    secondaryCta: String?,
    severity: Severity,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = { },
) {
    val pictoConfig = AtomDefaults.pictoAtomConfig.copy(
        padding = SpacingTokens.pictoPadding,
        color = MaterialTheme.colors.primary,
    )

    // The horizontal value is also used for the column's top padding, so only the bottom edge gets
    // the smaller 4dp gap.
    val verticalSpacing = 4.dp
    val horizontalSpacing = 12.dp

    val footerLabelConfig = AtomDefaults.labelAtomConfig
    Column(
        modifier = modifier
            .padding(
                start = horizontalSpacing,
                top = horizontalSpacing,
                end = horizontalSpacing,
                bottom = verticalSpacing
            ),
    ) {
        Row {
            PictoAtom(
                wrapper = icon,
                config = pictoConfig,
            )
            Column(
                modifier = Modifier
                    .padding(start = horizontalSpacing)
                    .fillMaxWidth()
            ) {
                // Only null or empty titles are skipped here. A whitespace-only title from a
                // direct caller of the plain overload would still render.
                if (!title.isNullOrEmpty()) {
                    LabelAtom(
                        text = title,
                        modifier = Modifier.padding(bottom = 2.dp),
                        style = footerLabelConfig.mergeStyle(
                            ThemeAccessor.typography.label.copy(
                                color = ThemeAccessor.colors.neutral.strong,
                            )
                        ),
                    )
                }
                // `Int.MAX_VALUE` lifts the line limit, so the message wraps in full instead of
                // being truncated.
                SublabelAtom(
                    text = message,
                    style = AtomDefaults.sublabelAtomConfig.copy(
                        maxLines = Int.MAX_VALUE,
                    ),
                )

                secondaryCta?.let {
                    // The start padding is read for left-to-right layout and reused twice: as the
                    // CTA's content padding and as a negative x offset. With 8dp at density 2.0,
                    // the label shifts 16px left.
                    val start = ButtonDefaults.TextButtonContentPadding.calculateStartPadding(LayoutDirection.Ltr)
                    val secondaryCtaTheme =
                        AtomDefaults.secondaryCtaAtomConfig
                            .mergeStyle(ThemeAccessor.typography.link)
                    SecondaryCtaAtom(
                        text = it,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = verticalSpacing, end = verticalSpacing)
                            // Shift the CTA left by its start padding so its label lines up with the text above
                            .offset {
                                IntOffset(x = -start.toPx().roundToInt(), y = 0)
                            },
                        contentPadding = PaddingValues(start = start, top = 0.dp, end = 0.dp, bottom = 0.dp),
                        showAction = true,
                        enabled = enabled,
                        textConfig = secondaryCtaTheme,
                        type = when (severity) {
                            Severity.DEFAULT,
                            Severity.INFO,
                            -> CtaType.SECONDARY_BLUE

                            Severity.CONFIRMATION -> CtaType.SECONDARY
                            Severity.WARNING -> CtaType.SECONDARY_ORANGE
                            Severity.ERROR -> CtaType.SECONDARY_RED
                        },
                        onClick = onClick
                    )
                }
            }
        }

        // The primary CTA sits outside the icon row, so it spans the full card width under the
        // icon as well, 16dp below the content.
        primaryCta?.let { cta ->
            CtaAtom(
                text = cta,
                enabled = enabled,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
            )
        }

        // Without a secondary CTA, this 8dp spacer adds to the column's 4dp bottom padding, giving
        // the same 12dp as the other edges.
        if (secondaryCta == null) {
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
