/*
 * Builds one list row in Compose and hands its pieces to RowLayout as optional slots: a leading
 * picto, a content area with title, caption, second label and coloured tag, a chip or tag slot, a
 * status slot and a trailing picture. The CellModel overloads all end in the parameter overload.
 * That overload turns each absent value into a null slot and assembles the row modifier. The
 * wrappers below it add a minimum height, a surface or swipe actions around the same row. Clicks
 * go back up through onEvent with the cell that was rendered.
 */
package ui.cell.row

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Indication
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import app.res.drawables.DrawableResources
import app.tag.AtomDefaults
import app.tag.CaptionAtom
import app.tag.ChipAtom
import app.tag.ColoredTag
import app.tag.IconAtom
import app.tag.ImageAtom
import app.tag.LabelAtom
import app.tag.PictoAtom
import app.tag.StatusAtom
import app.tag.TitleAtom
import app.ui.atoms.ThemeAccessor
import app.ui.atoms.colors
import app.ui.atoms.surfaceColors
import app.ui.mapping.wrap
import app.ui.row.SpacingTokens
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.ImageDataWrapper
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.ThemeColor
import kotlinx.collections.immutable.toImmutableList
import ui.cell.CellModel
import ui.cell.RowModel
import app.ui.row.RowItem.RowEvent
import ui.cell.swipe.SwipeBox
import uikit.accessibility.AccessibilityIds
import uikit.modifier.cellHost
import uikit.modifier.rowHost
import uikit.modifier.statusHost
import uikit.ripple.rowRipple

/**
 * Copies each CellModel field into the parameter overload. labelTagSemantics becomes a String via
 * toString and isEnabled becomes labelEnabled. cell.captionColor is always passed, so the
 * userPicture-based default of the other overload never applies here. The click lambda sends the
 * same cell back to onEvent.
 */
@Suppress("FunctionName")
@Composable
fun RowBasic(
    cell: CellModel,
    modifier: Modifier = Modifier,
    onEvent: (CellModel) -> Unit = {}) =
    RowBasic(
        picto = cell.picto.wrap(),
        pictoSemantics = cell.pictoSemantics,
        pictoTint = cell.pictoTint,
        pictoComposed = cell.pictoComposed,
        label = cell.label,
        labelTag = cell.labelTag,
        tagCompose = cell.tagCompose,
        labelTagSemantics = cell.labelTagSemantics?.toString(),
        labelColor = cell.labelColor,
        tagInTag = cell.tagInTag,
        tagInTagSemantics = cell.tagInTagSemantics,
        subLabel = cell.subLabel,
        secondLabel = cell.secondLabel,
        userPicture = cell.userPicture.wrap(),
        modifier = modifier,
        bordered = cell.bordered,
        labelEnabled = cell.isEnabled,
        captionColor = cell.captionColor,
        accessibilityInfo = cell.accessibilityInfo,
        onClick = { onEvent(cell) }
    )

/**
 * Each optional slot lambda is created only when its data is present; otherwise null is passed to
 * RowLayout. captionColor is what RowLayout receives as clickable. Its default is true exactly
 * when userPicture is non-null.
 */
@Composable
fun RowBasic(
    picto: ImageDataWrapper?,
    pictoSemantics: Int?,
    pictoTint: Boolean,
    pictoComposed: Boolean,
    label: CharSequence,
    labelTag: CharSequence?,
    tagCompose: Boolean,
    labelTagSemantics: String?,
    labelColor: ThemeColor?,
    tagInTag: Boolean,
    tagInTagSemantics: CharSequence?,
    subLabel: CharSequence?,
    secondLabel: CharSequence?,
    userPicture: ImageDataWrapper?,
    modifier: Modifier = Modifier,
    pictoDescription: Int? = null,
    bordered: Boolean = false,
    labelEnabled: Boolean = true,
    captionColor: Boolean = userPicture != null,
    interactionSource: MutableInteractionSource? = null,
    indication: Indication? = rowRipple(),
    accessibilityInfo: RowBasicAccessibilityInfo? = null,
    onClick: () -> Unit = {},
) {
    // Order matters: the caller's modifier and the rowHost accessibility tag come first, then the
    // minimum height, then theme padding plus 8dp vertical padding. Any border is therefore drawn
    // inside that padding, not at the row's outer edge.
    val rowModifier = modifier
        .rowHost(accessibilityInfo?.cell)
        .defaultMinSize(minHeight = SpacingTokens.rowMinHeight)
        .padding(ThemeAccessor.spacing.rowPadding)
        .padding(vertical = 8.dp)
        .then(
            if (bordered) {
                // The border is applied before the 12dp padding, so content sits 12dp inside the
                // rounded 8dp outline.
                Modifier
                    .border(1.dp, ThemeAccessor.colors.border, RoundedCornerShape(8.dp))
                    .padding(12.dp)
            } else {
                // Empty Modifier makes then() a no-op when the row is not bordered.
                Modifier
            }
        )

    RowLayout(
        clickable = captionColor,
        modifier = rowModifier,
        onClick = onClick,
        enabled = labelEnabled,
        interactionSource = interactionSource,
        indication = indication,
        leading = if (picto != null) {
            {
                // pictoTint is passed as forceNoColor on a copy of the default config. The
                // accessibility pair is (pictoComposed, picto). It becomes a pair of nulls when
                // accessibilityInfo is null.
                PictoAtom(
                    picto = picto,
                    pictoSemantics = pictoSemantics,
                    config = AtomDefaults.pictoAtomConfig.copy(forceNoColor = pictoTint),
                    pictoDescription = pictoDescription,
                    accessibilityInfo = accessibilityInfo?.pictoComposed to accessibilityInfo?.picto
                )
            }
        } else null,
        content = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The infinite transition exists only while tagCompose is true, so toggling the
                // flag starts or drops the animation. The value runs 0 to 10 in 600ms and then
                // back in Reverse mode, a 1200ms round trip. graphicsLayer translationX reads it
                // as pixels, not dp.
                if (tagCompose) {
                    // Arrow sliding back and forth in front of the label
                    val arrowOffset by rememberInfiniteTransition(label = "AnimateLabelArrow").animateFloat(
                        initialValue = 0f,
                        targetValue = 10f,
                        animationSpec = infiniteRepeatable(
                            tween(durationMillis = 600, easing = CubicBezierEasing(0.7f, 0f, 0.84f, 0f)),
                            RepeatMode.Reverse
                        ),
                        label = "AnimateLabelArrowRepeatable"
                    )
                    IconAtom(
                        ImageData.fromResource(DrawableResources.arrow).wrap(),
                        Modifier.graphicsLayer(
                            translationX = arrowOffset,
                            transformOrigin = TransformOrigin.Center
                        ),
                        ThemeAccessor.colors.icon.primary,
                        DrawableResources.arrow
                    )
                }
                // The badge is an 8dp dot with 8dp start padding, drawn only when pictoComposed is
                // true. It is tagged with the badge id and "1". When the arrow is shown, the box
                // gets 6dp start padding to keep the title clear of the sliding arrow.
                BadgedBox(
                    badge = {
                        if (pictoComposed) {
                            Badge(
                                Modifier
                                    .padding(start = 8.dp)
                                    .size(8.dp)
                                    .cellHost(AccessibilityIds.badge, "1")
                            )
                        }
                    },
                    modifier = Modifier.then(if (tagCompose) Modifier.padding(start = 6.dp) else Modifier)
                ) {
                    TitleAtom(label, Modifier.cellHost(accessibilityInfo?.label))
                }
            }
            if (labelTag != null) {
                CaptionAtom(labelTag, Modifier.cellHost(accessibilityInfo?.labelTag))
            }
            if (secondLabel != null) {
                LabelAtom(secondLabel, Modifier.cellHost(accessibilityInfo?.caption))
            }
            if (!tagInTagSemantics.isNullOrEmpty()) {
                // This check uses isNullOrEmpty, so a whitespace-only value still renders a tag.
                // The tag slot below uses isNullOrBlank for labelTagSemantics. Both ColoredTag
                // calls use the statusComposed accessibility value.
                ColoredTag(
                    tagInTagSemantics,
                    labelColor.colors(),
                    Modifier.cellHost(accessibilityInfo?.statusComposed)
                )
            }
        },
        tag = if (!labelTagSemantics.isNullOrBlank()) {
            {
                // tagInTag picks the element for the same text and colours. ColoredTag is tagged
                // with statusComposed and ChipAtom with chip.
                if (tagInTag) {
                    ColoredTag(
                        labelTagSemantics,
                        labelColor.colors(),
                        Modifier.cellHost(accessibilityInfo?.statusComposed)
                    )
                } else {
                    ChipAtom(
                        labelTagSemantics,
                        labelColor.colors(),
                        Modifier.cellHost(accessibilityInfo?.chip)
                    )
                }
            }
        } else null,
        status = if (subLabel != null) {
            {
                // statusHost receives both the status and statusBasic accessibility values.
                // subLabel itself is shown as the status text.
                StatusAtom(
                    subLabel,
                    Modifier.statusHost(accessibilityInfo?.status, accessibilityInfo?.statusBasic)
                )
            }
        } else null,
        trailing = if (userPicture != null) {
            {
                // The trailing image gets the pair (trailingImageComposed, trailingImage), which
                // is null-safe like the picto pair.
                ImageAtom(
                    userPicture,
                    accessibilityInfo = accessibilityInfo?.trailingImageComposed to accessibilityInfo?.trailingImage
                )
            }
        } else null,
    )
}

@Composable
fun RowBasicCaptionLarge(cell: CellModel, modifier: Modifier = Modifier, onEvent: (CellModel) -> Unit = {}) {
    // The caller's modifier comes first in RowBasic's chain, so heightIn sets a nonzero minimum
    // before defaultMinSize. In Compose, defaultMinSize only acts when the incoming minimum is
    // zero. So captionLargeMinHeight replaces rowMinHeight rather than adding to it. The same
    // holds for largeMinHeight in RowBasicLarge.
    CaptionLargeListViewCellStream {
        RowBasic(
            cell = cell, modifier = modifier.heightIn(min = SpacingTokens.captionLargeMinHeight),
            onEvent = onEvent
        )
    }
}

@Composable
fun RowBasicLarge(cell: CellModel, modifier: Modifier = Modifier, onEvent: (CellModel) -> Unit = {}) {
    // When cell.surfaceColor is null, the safe call passes a null color to SurfaceClickable.
    SurfaceClickable(color = cell.surfaceColor?.surfaceColors()) {
        RowBasic(
            cell = cell, modifier = modifier.heightIn(min = SpacingTokens.largeMinHeight),
            onEvent = onEvent
        )
    }
}

@Composable
fun RowBasicSwipe(
    cell: RowModel, modifier: Modifier = Modifier,
    onEvent: (CellModel, RowEvent) -> Unit
) {

    // Start and end actions are copied into immutable lists on every recomposition before going to
    // SwipeBox.
    val actionEnd = cell.endActions.toImmutableList()
    val actionStart = cell.startActions.toImmutableList()
    // SwipeBox gets onEvent directly, so swipe actions report their own events. A tap on the row
    // content always reports RowEvent.Content.ClickEvent with cell.cell. The CellModel that the
    // inner RowBasic passes to its callback is ignored.
    SwipeBox(cell.cell, cell.swipeState, onEvent, actionEnd = actionEnd, actionStart = actionStart) {

        RowBasic(
            cell = cell.cell, modifier = modifier,
            onEvent = { onEvent(cell.cell, RowEvent.Content.ClickEvent) }
        )
    }
}
