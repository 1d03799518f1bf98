/*
 * Renders call-to-action buttons in Compose from row cell models. Each public entry point copies a
 * cell's fields into plain parameters and ends in the private createCta, which picks the button
 * composable by CtaType and applies full width as fillMaxWidth. cta goes through ctaInternal and
 * ctaWithSecondaryCta goes through CtaContentRenderer, and both add theme content padding.
 * stickyCta calls createCta directly and keeps animated padding and corner radius state that
 * follows the cell's anchored flag. Click callbacks hand the originating cell back to the caller,
 * and the two-button cell also passes which button was pressed.
 */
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
import app.tag.CtaAtom
import app.tag.CtaOutlinedAtom
import app.tag.SecondaryCtaAtom
import app.ui.compose.IziButtonDefaults
import app.ui.mapping.ImageDataWrappers
import app.ui.row.CtaCell
import row.CtaWithSecondaryCtaCell
import app.ui.row.RowItem.RowEvent
import app.ui.row.StickyCtaCell
import com.soldania.uikit.model.CtaType
import com.soldania.uikit.model.ImageDataWrapper
import com.soldania.uikit.model.RowBasicAccessibilityInfo

/**
 * Wraps createCta with layout padding. The caller's modifier comes first, then the theme content
 * padding, then an extra 24dp top and bottom when full width, and createCta finally appends
 * fillMaxWidth. The shape is not passed, so it stays at createCta's 8dp rounded default.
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
    createCta(
        type = ctaType,
        text = text,
        isLoading = isLoading,
        isFullWidth = isFullWidth,
        isEnabled = isEnabled,
        image = image,
        modifier = modifier.padding(ThemeAccessor.cells.contentPadding)
            .then(if (isFullWidth) Modifier.padding(vertical = 24.dp) else Modifier),
        isDark = isDark,
        isHighlighted = isHighlighted,
        isSelected = isSelected,
        info = info,
        onClick = onClick,
    )
}

/**
 * Maps a CtaCell onto ctaInternal, with the dark and selected flags fixed to false. The cell's
 * hasAction becomes isHighlighted, which createCta reads only for secondary types, as showAction.
 * A click returns the same cell instance to onEvent.
 */
@Composable
fun cta(
    cell: CtaCell,
    modifier: Modifier = Modifier,
    onEvent: (CtaCell) -> Unit = {},
) {
    // The label is whatever toString gives for cell.cta. The icon is wrapped only when present, so
    // a missing icon reaches the atom as null.
    ctaInternal(
        text = cell.cta.toString(),
        ctaType = cell.ctaType,
        image = cell.iconCta?.let { ImageDataWrappers.wrap(it) },
        isDark = false,
        isLoading = cell.isInProgress,
        isFullWidth = cell.isCtaFullWidth,
        isHighlighted = cell.hasAction,
        isEnabled = cell.isEnabled,
        isSelected = false,
        modifier = modifier,
        info = cell.accessibilityInfo,
        onClick = { onEvent.invoke(cell) },
    )
}

/**
 * Calls createCta directly, so unlike cta it gets no theme content padding and no full-width
 * vertical padding. Only the animated horizontal padding is added, on top of the caller's
 * modifier.
 */
@Composable
fun stickyCta(
    cell: StickyCtaCell,
    modifier: Modifier = Modifier,
    onEvent: (StickyCtaCell) -> Unit = {},
) {
    // One 120 ms tween is shared by both animations so padding and corners change in step. The
    // easing maps each time fraction through Android's decelerate curve.
    val animationSpec = tween<Dp>(
        durationMillis = 120,
        easing = { DecelerateInterpolator().getInterpolation(it) },
    )
    // Expanded sticky buttons lose their side padding and rounded corners
    val padding by animateDpAsState(
        targetValue = (if (cell.isAnchoredState) 0 else 16).dp,
        animationSpec = animationSpec,
        label = "CtaAtomHorizontalPadding",
    )
    // The radius goes to 0 when anchored and to 8dp otherwise, which matches createCta's default
    // shape, so the unanchored button looks like a normal one. The label strings only name the
    // animations for tooling.
    val radius by animateDpAsState(
        targetValue = (if (cell.isAnchoredState) 0 else 8).dp,
        animationSpec = animationSpec,
        label = "CtaAtomRoundCorner",
    )
    // The animated shape is passed explicitly, but createCta uses shape only for primary and
    // outline types. A sticky button of a secondary type therefore keeps that atom's own shape and
    // animates only its padding.
    createCta(
        type = cell.ctaType,
        modifier = modifier.padding(horizontal = padding),
        text = cell.cta.toString(),
        shape = RoundedCornerShape(radius),
        isLoading = cell.isInProgress,
        isFullWidth = cell.isCtaFullWidth,
        isEnabled = cell.isEnabled,
        image = cell.iconCta?.let { ImageDataWrappers.wrap(it) },
        info = cell.accessibilityInfo,
        isSelected = false,
        onClick = { onEvent(cell) }
    )
}

/**
 * Both buttons share the cell's isInProgress and isCtaFullWidth, so they load and stretch
 * together. The two clicks are told apart only by RowEvent.Click versus RowEvent.SecondaryClick.
 */
@Composable
fun ctaWithSecondaryCta(
    cell: CtaWithSecondaryCtaCell,
    onEvent: (CtaWithSecondaryCtaCell, RowEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    CtaContentRenderer(
        text = cell.cta.toString(),
        textSec = cell.secondaryCta.toString(),
        image = cell.iconCta?.let { ImageDataWrappers.wrap(it) },
        imageSecondary = cell.iconSecondary?.let { ImageDataWrappers.wrap(it) },
        isPrimaryDark = false,
        isLoading = cell.isInProgress,
        isFullWidth = cell.isCtaFullWidth,
        isPrimaryEnabled = cell.isEnabled,
        isSecondaryEnabled = cell.isSecondaryEnabled,
        ctaType = cell.ctaType,
        ctaSecondaryType = cell.ctaSecondaryType,
        hasPrimary = cell.isCtaVisible,
        hasSecondary = cell.isSecondaryCtaVisible,
        onPrimaryClick = { onEvent(cell, RowEvent.Click) },
        onSecondaryClick = { onEvent(cell, RowEvent.SecondaryClick) },
        modifier = modifier,
        info = cell.accessibilityInfo,
    )
}

/**
 * Stacks up to two buttons in a centred column with a 16dp gap. For example, with both hidden the
 * vertical padding is 0, but the theme content padding is still applied, so the empty column keeps
 * that size.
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
    val contentPadding = ThemeAccessor.cells.contentPadding
    // Vertical spacing only when at least one button is shown
    val verticalPadding = (if (!hasPrimary && !hasSecondary) 0 else 24).dp
    Column(
        modifier = modifier.padding(contentPadding).padding(vertical = verticalPadding),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only the primary button receives the dark flag; the secondary one uses createCta's
        // default of false.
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
            // The same accessibility info goes to both buttons. Each one then reads the id field
            // that matches its own type in createCta.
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
 * Dispatches on the type to one of three atom families. fillMaxWidth is appended after all the
 * callers' padding, so the button fills the width left inside that padding.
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
    val mod = modifier
        .then(if (isFullWidth) Modifier.fillMaxWidth() else Modifier)
    when (type) {
        // The four primary cases differ only in colours, and PRIMARY uses CtaAtom's default
        // colours. The id is a pair with a null first element and the accessibility cta second,
        // which is also null when info is null.
        CtaType.PRIMARY -> CtaAtom(
            text = text,
            modifier = mod,
            loading = isLoading,
            enabled = isEnabled,
            icon = image,
            ctaId = null to info?.cta,
            shape = shape,
            onClick = onClick,
        )

        CtaType.PRIMARY_BLUE -> CtaAtom(
            text = text,
            modifier = mod,
            loading = isLoading,
            enabled = isEnabled,
            icon = image,
            ctaId = null to info?.cta,
            shape = shape,
            colors = IziButtonDefaults.blueButtonColors(),
            onClick = onClick,
        )

        CtaType.PRIMARY_RED -> CtaAtom(
            text = text,
            modifier = mod,
            loading = isLoading,
            enabled = isEnabled,
            icon = image,
            ctaId = null to info?.cta,
            shape = shape,
            colors = IziButtonDefaults.redButtonColors(),
            onClick = onClick,
        )

        CtaType.PRIMARY_GREY -> CtaAtom(
            text = text,
            modifier = mod,
            loading = isLoading,
            enabled = isEnabled,
            icon = image,
            ctaId = null to info?.cta,
            shape = shape,
            colors = IziButtonDefaults.greyButtonColors(),
            onClick = onClick,
        )

        // All secondary variants share one atom and pass the type itself along, so any colour
        // difference among them is left to SecondaryCtaAtom. No shape is given here.
        CtaType.SECONDARY,
        CtaType.SECONDARY_BLUE,
        CtaType.SECONDARY_GREY,
        CtaType.SECONDARY_DARK_BLUE,
        CtaType.SECONDARY_RED,
        CtaType.SECONDARY_ORANGE,
        CtaType.SECONDARY_GREEN -> {
            SecondaryCtaAtom(
                text = text,
                modifier = mod,
                showAction = isHighlighted,
                icon = image,
                enabled = isEnabled,
                loading = isLoading,
                ctaId = info?.secondaryCta,
                type = type,
                onClick = onClick,
            )
        }

        // Outline buttons take the given shape and the outline-specific accessibility id, and
        // receive the type to tell OUTLINE from OUTLINE_GREY.
        CtaType.OUTLINE,
        CtaType.OUTLINE_GREY -> {
            CtaOutlinedAtom(
                text = text,
                modifier = mod,
                loading = isLoading,
                enabled = isEnabled,
                icon = image,
                ctaId = info?.ctaOutline,
                shape = shape,
                type = type,
                onClick = onClick,
            )
        }

    }
}
