/*
 * SurfaceClickable draws content on a Material-style surface whose shadow, optional border,
 * background and clip all use one shape, and makes it clickable only when onClick is given. It
 * adds tonalElevation to the inherited absolute elevation and provides that total and contentColor
 * to the content and nested surfaces. The total also picks the elevation-overlay tint, which only
 * the theme's surface color receives. The default indication comes from
 * rippleOrFallbackImplementation, which LocalUseFallbackRippleImplementation switches between
 * ripple and rememberRipple.
 */
package app.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.material.ElevationOverlay
import androidx.compose.material.LocalAbsoluteElevation
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.material.ripple
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun SurfaceClickable(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    shape: Shape = RectangleShape,
    color: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(color),
    border: BorderStroke? = null,
    tonalElevation: Dp = 0.dp,
    interactionSource: MutableInteractionSource? = null,
    indication: Indication? = rippleOrFallbackImplementation(),
    content: @Composable () -> Unit
) {
    // Elevation accumulates through nesting: a parent at 2.dp plus tonalElevation 4.dp gives 6.dp
    // here, which is both provided below and used for the overlay.
    val absoluteElevation = LocalAbsoluteElevation.current + tonalElevation
    CompositionLocalProvider(
        LocalContentColor provides contentColor,
        LocalAbsoluteElevation provides absoluteElevation
    ) {
        // The minimum interactive size is applied to the caller's modifier before the shape
        // modifiers, and the shadow uses only tonalElevation, not the accumulated value.
        val surfaceModifier = surfaceWithBackground(
            modifier.minimumInteractiveComponentSize(),
            shape,
            surfaceColorAtElevation(color, LocalElevationOverlay.current, absoluteElevation),
            border,
            tonalElevation
        )
        // propagateMinConstraints passes the Box's minimum size on to the content, so it fills at
        // least the enforced minimum.
        Box(
            modifier = if (onClick != null) {
                // clickable comes after the clip, so the indication it draws is clipped to the
                // shape.
                surfaceModifier.then(
                    Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = indication,
                        enabled = enabled,
                        onClick = onClick
                    )
                )
            } else {
                // Without onClick no clickable is attached, so enabled, interactionSource and
                // indication have no effect.
                surfaceModifier.then(Modifier)
            },
            propagateMinConstraints = true
        ) {
            content()
        }
    }
}

/**
 * Whether rippleOrFallbackImplementation falls back to rememberRipple. Material's own switch of
 * that name is gone from the Compose on the class path; as there, the default picks ripple.
 */
val LocalUseFallbackRippleImplementation = staticCompositionLocalOf { false }

/**
 * The suppression lets the rememberRipple call compile.
 */
@Suppress("DEPRECATION_ERROR")
@Composable
fun rippleOrFallbackImplementation(
    enabled: Boolean = true,
    elevation: Dp = Dp.Unspecified,
    color: Color = Color.Unspecified
): Indication {
    // The value read through LocalUseFallbackRippleImplementation picks rememberRipple or ripple,
    // and both get the same arguments.
    return if (LocalUseFallbackRippleImplementation.current) {
        rememberRipple(enabled, elevation, color)
    } else {
        ripple(enabled, elevation, color)
    }
}

private fun surfaceWithBackground(modifier: Modifier, shape: Shape, color: Color, border: BorderStroke?, elevation: Dp): Modifier {
    // clip = false keeps the shadow from being cut to the shape.
    val shadowed = modifier.shadow(elevation, shape, clip = false)
    // Border, background and clip all take the same shape; the clip comes last, so everything
    // after it is clipped.
    return shadowed.then(if (border != null) Modifier.border(border, shape) else Modifier).background(color, shape).clip(shape)
}

/** Накладывает оверлей высоты только на цвет surface темы. */
@Composable
private fun surfaceColorAtElevation(color: Color, elevation: ElevationOverlay?, tonalElevation: Dp): Color {
    // Only an exact match with the theme's surface color gets the overlay; any other color, even a
    // near one, is returned unchanged.
    return if (color == MaterialTheme.colors.surface) {
        if (elevation != null) {
            // With no overlay provided, the surface color is used as is.
            elevation.apply(color, tonalElevation)
        } else {
            color
        }
    } else {
        color
    }
}
