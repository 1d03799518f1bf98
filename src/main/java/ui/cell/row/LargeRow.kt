/*
 * Gives row content adjusted atom settings through LocalAtoms. LargeRow builds icon and text
 * configs from status colors and flags, merges them with the current ThemeAccessor.atoms and
 * provides the result to its content. LargeRowStatusTheme instead copies the current icon atom
 * with the status tint and background. Neither function draws anything itself, so only the content
 * lambda sees the changed atoms.
 */
package ui.cell.row

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.atoms.IconAtomConfig
import atoms.LocalAtoms
import app.ui.atoms.TextAtomConfig
import app.ui.atoms.TextFonts
import app.ui.atoms.ThemeAccessor
import theme.ColorTheme
import theme.StatusColors
import tokens.ColorPalette
import tokens.SpacingTokens

@Composable
internal fun LargeRow(
    statusColors: StatusColors? = null,
    isExpandable: Boolean = true,
    isSelected: Boolean = true,
    backgroundColorId: Color = SpacingTokens.defaultIconColor(),
    content: @Composable () -> Unit
) {
    // Status content color takes precedence over the theme icon tint, and the same color, at 12%
    // alpha, forms the expandable background below.
    val iconTint = statusColors?.contentColor ?: ColorTheme.colors.iconTint

    // Faded status color (or the default icon background) when expandable, transparent otherwise
    val backgroundColor = when {
        isExpandable -> statusColors?.contentColor?.copy(alpha = 0.12f)
            ?: ColorPalette.defaultIconBackground()
        else -> Color.Transparent
    }

    // The 12dp padding is passed only when isSelected is true; otherwise paddingId is null.
    val iconAtom = IconAtomConfig(
        imageColorId = backgroundColorId,
        tintColor = iconTint,
        paddingId = PaddingValues(12.dp).takeIf { isSelected },
        backgroundColor = backgroundColor,
        backgroundShape = RoundedCornerShape(16.dp)
    )
    val typographyAtom = TextAtomConfig(
        fontId = TextFonts.fontOf(ThemeAccessor.typography),
    )
    // Atoms not replaced here are copied unchanged from the current theme value.
    CompositionLocalProvider(
        LocalAtoms provides ThemeAccessor.atoms.let { atoms ->
            atoms.copy(
                typographyAtom = typographyAtom.merge(atoms.typographyAtom),
                iconAtom = iconAtom.merge(atoms.iconAtom)
            )
        }
    ) {
        content()
    }
}

/**
 * Unlike LargeRow, this uses the status background color as is rather than a faded content color,
 * and leaves typography and the other icon fields as they are in the current theme.
 */
@Composable
internal fun LargeRowStatusTheme(
    colors: StatusColors,
    content: @Composable () -> Unit
) {
    val defaultTheme = ThemeAccessor.atoms
    val iconAtom = defaultTheme.iconAtom.copy(
        tintColor = colors.contentColor,
        backgroundColor = colors.backgroundColor
    )

    CompositionLocalProvider(
        LocalAtoms provides defaultTheme.copy(iconAtom = iconAtom)
    ) {
        content()
    }
}
