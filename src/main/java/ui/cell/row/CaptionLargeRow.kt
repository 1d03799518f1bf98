/*
 * Restyles the row atoms for whatever content it wraps. It builds a picto config (icon size,
 * primary color, 12dp padding, 16dp rounded background), a label font from the theme typography,
 * and sublabel and caption text colors. It combines each with the current theme atom through + and
 * provides the result through localAtoms.
 */
package ui.cell.row

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.tag.AtomDefaults
import app.ui.atoms.IconAtomConfig
import app.ui.atoms.TextAtomConfig
import atoms.fontFamily
import app.ui.atoms.ThemeAccessor
import atoms.localAtoms
import tokens.backgroundColor
import tokens.iconSize

@Composable
fun captionLargeRow(content: @Composable () -> Unit) {
    val pictoConstraintSize = iconSize()
    val pictoPadding = PaddingValues(12.dp)
    val pictoShape = RoundedCornerShape(16.dp)
    val pictoColor = MaterialTheme.colorScheme.primary
    val pictoBackgroundColor = backgroundColor()
    val iconAtomConfig = IconAtomConfig(
        size = pictoConstraintSize,
        color = pictoColor,
        padding = pictoPadding,
        backgroundColor = pictoBackgroundColor,
        shape = pictoShape
    )
    val typography = ThemeAccessor.typography
    val labelAtomConfig = TextAtomConfig(
        fontFamily = fontFamily(typography)
    )
    // The sublabel takes the content color in effect where this row composes, layered over the
    // default sublabel style.
    val sublabelAtomConfig: TextAtomConfig =
        AtomDefaults.sublabelAtomConfig.mergeStyle(TextStyle(color = LocalContentColor.current))
    // Captions use the theme's secondary text color over the default caption style.
    val captionAtomConfig: TextAtomConfig =
        AtomDefaults.captionAtomConfig.mergeStyle(TextStyle(color = ThemeAccessor.colors.secondaryText()))

    val atoms = ThemeAccessor.atoms
    // Only these four atoms change, and copy keeps every other atom of the current theme.
    val atoms1 = atoms.copy(
        label = labelAtomConfig + atoms.label,
        sublabel = sublabelAtomConfig + atoms.sublabel,
        caption = captionAtomConfig + atoms.caption,
        picto = iconAtomConfig + atoms.picto
    )

    // The override reaches only composables inside content, while siblings keep the theme atoms.
    CompositionLocalProvider(localAtoms provides atoms1) {
        content()
    }
}
