package app.cell

import android.view.animation.DecelerateInterpolator
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.atoms.ThemeAccessor
import app.ui.compose.CtaButtonDefaults
import app.ui.mapping.wrap
import app.ui.row.CtaCell
import app.ui.row.CtaWithSecondaryCtaCell
import app.ui.row.RowItem.RowEvent
import app.ui.row.StickyCtaCell
import com.soldania.uikit.model.CtaType
import com.soldania.uikit.model.ImageDataWrapper
import com.soldania.uikit.model.RowBasicAccessibilityInfo

/**
 * Always wraps the button in the theme content padding, plus 24dp above and below when full width.
 * isHighlighted only takes effect for the SECONDARY types.
 */
@Composable
fun ctaInternal(
    text: String,
    ctaType: CtaType,
    image: ImageDataWrapper?,
    isDark: Boolean,
    isLoading: Boolean,
    isFullWidth: Boolean,
    isHighlighted: Boolean,
    isEnabled: Boolean,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    info: RowBasicAccessibilityInfo? = null,
    onClick: () -> Unit = {},
) {
    // The padding is applied before createCta appends fillMaxWidth, so a full-width button fills
    // the width left inside this padding.
    createCta(
        type = ctaType,
        text = text,
        isLoading = isLoading,
        isFullWidth = isFullWidth,
        isEnabled = isEnabled,
        image = image,
        modifier = modifier.padding(ThemeAccessor.dimens.contentPadding)
            .then(if (isFullWidth) Modifier.padding(vertical = 24.dp) else Modifier),
        isDark = isDark,
        isHighlighted = isHighlighted,
        isSelected = isSelected,
        info = info,
        onClick = onClick,
    )
}

@Composable
fun cta(
    cell: CtaCell,
    modifier: Modifier = Modifier,
    onEvent: (CtaCell) -> Unit = {},
) {
    // The cell itself is handed back on click, so the caller needs no other state. A missing image
    // stays null rather than being wrapped.
    ctaInternal(
        text = cell.title.toString(),
        ctaType = cell.ctaType,
        image = cell.image?.let { wrap(it) },
        isDark = cell.isDark,
        isLoading = cell.isLoading,
        isFullWidth = cell.isFullWidth,
        isHighlighted = cell.isHighlighted,
        isEnabled = cell.isEnabled,
        isSelected = cell.isSelected,
        modifier = modifier,
        info = cell.accessibilityInfo,
        onClick = { onEvent.invoke(cell) },
    )
}

@Composable
fun stickyCta(
    cell: StickyCtaCell,
    modifier: Modifier = Modifier,
    onEvent: (StickyCtaCell) -> Unit = {},
) {
    // One spec is shared by padding and radius so both animate in step over 120ms. The
    // DecelerateInterpolator is adapted to a Compose easing.
    val animationSpec = tween<Dp>(
        durationMillis = 120,
        easing = { DecelerateInterpolator().getInterpolation(it) },
    )
    // Expanded sticky buttons lose their side padding and rounded corners
    val padding by animateDpAsState(
        targetValue = (if (cell.isExpanded) 0 else 16).dp,
        animationSpec = animationSpec,
        label = "CtaAtomHorizontalPadding",
    )
    // The collapsed 8dp matches createCta's default shape, so a non-expanded sticky button looks
    // like a regular one.
    val radius by animateDpAsState(
        targetValue = (if (cell.isExpanded) 0 else 8).dp,
        animationSpec = animationSpec,
        label = "CtaAtomRoundCorner",
    )
    // No content padding and no isDark or isHighlighted here, so those fall back to createCta's
    // defaults. The animated shape only reaches PRIMARY and OUTLINE types, because the SECONDARY
    // branch ignores shape.
    createCta(
        type = cell.ctaType,
        modifier = modifier.padding(horizontal = padding),
        text = cell.title.toString(),
        shape = RoundedCornerShape(radius),
        isLoading = cell.isLoading,
        isFullWidth = cell.isFullWidth,
        isEnabled = cell.isEnabled,
        image = cell.image?.let { wrap(it) },
        info = cell.accessibilityInfo,
        isSelected = cell.isSelected,
        onClick = { onEvent(cell) }
    )
}

/**
 * Both buttons report through one callback, told apart by the RowEvent.
 */
@Composable
fun ctaWithSecondaryCta(
    cell: CtaWithSecondaryCtaCell,
    onEvent: (CtaWithSecondaryCtaCell, RowEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    CtaContentRenderer(
        text = cell.title.toString(),
        textSec = cell.subtitle.toString(),
        image = cell.image?.let { wrap(it) },
        imageSecondary = cell.secondaryImage?.let { wrap(it) },
        isPrimaryDark = cell.isDark,
        isLoading = cell.isLoading,
        isFullWidth = cell.isFullWidth,
        isPrimaryEnabled = cell.isEnabled,
        isSecondaryEnabled = cell.isSecondaryEnabled,
        ctaType = cell.ctaType,
        ctaSecondaryType = cell.secondaryCtaType,
        hasPrimary = cell.hasPrimary,
        hasSecondary = cell.hasSecondary,
        onPrimaryClick = { onEvent(cell, RowEvent.CtaEvent.ClickEvent) },
        onSecondaryClick = { onEvent(cell, RowEvent.CtaEvent.SecondaryClickEvent) },
        modifier = modifier,
        info = cell.accessibilityInfo,
    )
}

/**
 * Both buttons share isLoading, isFullWidth and info. The secondary button never gets isDark, so
 * it renders as not dark.
 */
@Composable
fun CtaContentRenderer(
    text: String,
    textSec: String,
    image: ImageDataWrapper?,
    imageSecondary: ImageDataWrapper?,
    isPrimaryDark: Boolean,
    isLoading: Boolean,
    isFullWidth: Boolean,
    isPrimaryEnabled: Boolean,
    isSecondaryEnabled: Boolean,
    ctaType: CtaType,
    ctaSecondaryType: CtaType,
    hasPrimary: Boolean,
    hasSecondary: Boolean,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    modifier: Modifier = Modifier,
    info: RowBasicAccessibilityInfo? = null,
) {
    val contentPadding = ThemeAccessor.dimens.contentPadding
    // Vertical spacing only when at least one button is shown
    val verticalPadding = (if (!hasPrimary && !hasSecondary) 0 else 24).dp
    // For example, with both flags false only the content padding remains, giving an empty block
    // of that size.
    Column(
        modifier = modifier.padding(contentPadding).padding(vertical = verticalPadding),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Primary is laid out above secondary. The 16dp gap only appears when both are shown.
        if (hasPrimary) {
            createCta(
                type = ctaType,
                text = text,
                isLoading = isLoading,
                isFullWidth = isFullWidth,
                isEnabled = isPrimaryEnabled,
                image = image,
                isDark = isPrimaryDark,
                info = info,
                onClick = onPrimaryClick,
            )
        }
        if (hasSecondary) {
            createCta(
                type = ctaSecondaryType,
                text = textSec,
                isLoading = isLoading,
                isFullWidth = isFullWidth,
                isEnabled = isSecondaryEnabled,
                image = imageSecondary,
                info = info,
                onClick = onSecondaryClick,
            )
        }
    }
}

/**
 * Maps a CtaType to its atom. shape, isDark and isSelected reach only the atoms that accept them.
 * isHighlighted is used only by the SECONDARY family.
 */
@Composable
private fun createCta(
    type: CtaType,
    text: String,
    isLoading: Boolean,
    isFullWidth: Boolean,
    isEnabled: Boolean,
    image: ImageDataWrapper?,
    modifier: Modifier = Modifier,
    isDark: Boolean = false,
    isHighlighted: Boolean = false,
    isSelected: Boolean = false,
    shape: RoundedCornerShape = RoundedCornerShape(8.dp),
    info: RowBasicAccessibilityInfo? = null,
    onClick: () -> Unit = {}
) {
    // fillMaxWidth goes after the caller's modifier, so any outer padding is kept around the
    // stretched button.
    val mod = modifier
        .then(if (isFullWidth) Modifier.fillMaxWidth() else Modifier)
    when (type) {
        // PRIMARY relies on the atom's default colors. The other PRIMARY_* cases differ only by
        // the colors passed.
        CtaType.PRIMARY -> pst.ui.row.ctaAtom(
            text = text,
            modifier = mod,
            isDark = isDark,
            isLoading = isLoading,
            isEnabled = isEnabled,
            image = image,
            contentDescription = null to info?.cta,
            shape = shape,
            isSelected = isSelected,
            onClick = onClick,
        )

        CtaType.PRIMARY_BLUE -> pst.ui.row.ctaAtom(
            text = text,
            modifier = mod,
            isDark = isDark,
            isLoading = isLoading,
            isEnabled = isEnabled,
            image = image,
            contentDescription = null to info?.cta,
            shape = shape,
            colors = CtaButtonDefaults.blueButtonColors(),
            isSelected = isSelected,
            onClick = onClick,
        )

        CtaType.PRIMARY_RED -> pst.ui.row.ctaAtom(
            text = text,
            modifier = mod,
            isDark = isDark,
            isLoading = isLoading,
            isEnabled = isEnabled,
            image = image,
            contentDescription = null to info?.cta,
            shape = shape,
            colors = CtaButtonDefaults.redButtonColors(),
            isSelected = isSelected,
            onClick = onClick,
        )

        CtaType.PRIMARY_GREY -> pst.ui.row.ctaAtom(
            text = text,
            modifier = mod,
            isDark = isDark,
            isLoading = isLoading,
            isEnabled = isEnabled,
            image = image,
            contentDescription = null to info?.cta,
            shape = shape,
            colors = CtaButtonDefaults.greyButtonColors(),
            isSelected = isSelected,
            onClick = onClick,
        )

        // The type itself is forwarded, so the atom picks the color per variant. The description
        // comes from info.secondaryCta, not info.cta.
        CtaType.SECONDARY,
        CtaType.SECONDARY_BLUE,
        CtaType.SECONDARY_GREY,
        CtaType.SECONDARY_DARK_BLUE,
        CtaType.SECONDARY_RED,
        CtaType.SECONDARY_ORANGE,
        CtaType.SECONDARY_GREEN -> {
            pst.ui.row.secondaryCtaAtom(
                text = text,
                modifier = mod,
                isHighlighted = isHighlighted,
                image = image,
                isEnabled = isEnabled,
                isLoading = isLoading,
                contentDescription = info?.secondaryCta,
                ctaType = type,
                onClick = onClick,
            )
        }

        // Both outline variants share one atom, told apart by ctaType. The description comes from
        // info.ctaOutline.
        CtaType.OUTLINE,
        CtaType.OUTLINE_GREY -> {
            pst.ui.row.ctaOutlinedAtom(
                text = text,
                modifier = mod,
                isDark = isDark,
                isLoading = isLoading,
                isEnabled = isEnabled,
                image = image,
                contentDescription = info?.ctaOutline,
                shape = shape,
                ctaType = type,
                onClick = onClick,
            )
        }

    }
}
