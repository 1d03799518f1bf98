/*
 * Renders a tag as one line of caption text on a colored rounded surface, with its colors taken
 * from a given Colors. TagAtom installs a themed tag config through TagTheme. ColoredTagContent
 * then reads that config back from the theme, combines it with the caller's config and hands the
 * resulting values to Tag. Tag draws the Surface, and TagContent draws the truncated text inside
 * it.
 */
package app.tag

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Colors
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.atoms.ChipAtomConfig
import app.ui.atoms.TextAtomConfig
import app.ui.atoms.caption
import app.ui.atoms.ThemeAccessor
import app.ui.atoms.ThemeLocalDefaults

/**
 * A tag composable, a colored piece of text in a small rounded rectangle.
 */
@Composable
private fun Tag(
    text: CharSequence,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
    shape: Shape = RoundedCornerShape(2.dp),
    minHeight: Dp = 18.dp,
    padding: PaddingValues = PaddingValues(horizontal = 8.dp),
    textStyle: TextStyle = LocalTextStyle.current,
) {
    Surface(
        modifier = modifier.defaultMinSize(minHeight = minHeight),
        shape = shape,
        color = color,
    ) {
        TagContent(padding, textStyle, text)
    }
}

/** Create a tag with given text and colors. */
@Composable
fun TagAtom(
    text: CharSequence,
    colors: Colors,
    modifier: Modifier = Modifier,
    config: ChipAtomConfig = AtomDefaults.tagAtomConfig,
) {
    // ColoredTagContent must run inside TagTheme, since it reads ThemeAccessor.atoms.tag, which
    // carries these colors only within the provider.
    TagTheme(colors) {
        ColoredTagContent(config, text, modifier)
    }
}

@Composable
private fun ColoredTagContent(
    config: ChipAtomConfig,
    text: CharSequence,
    modifier: Modifier,
) {
    // Combines the caller's config with the themed tag config from TagTheme.
    val tagConfig = config.plus(ThemeAccessor.atoms.tag)
    // A null shape or padding falls back to the same 2 dp corners and 8 dp horizontal padding that
    // Tag uses as defaults.
    Tag(
        text = text,
        modifier = modifier,
        color = tagConfig.surfaceColor,
        shape = tagConfig.roundedShape ?: RoundedCornerShape(2.dp),
        minHeight = tagConfig.minHeight,
        padding = tagConfig.innerPadding ?: PaddingValues(horizontal = 8.dp),
        textStyle = tagConfig.textStyle,
    )
}

/** Set theme for tag following provided colors. */
@Composable
private fun TagTheme(colors: Colors, content: @Composable () -> Unit) {
    val atoms = ThemeAccessor.atoms
    // The tag's text takes onSurface and its background takes surface, so a tag follows the
    // surface pair of the given Colors.
    val textStyle = atoms.tag.textStyle.copy(color = colors.onSurface)
    val tagConfig = atoms.tag.copy(textStyle = textStyle, surfaceColor = colors.surface)
    // Only the tag entry changes, other atoms are copied as they are, and the override holds only
    // for content.
    CompositionLocalProvider(
        ThemeLocalDefaults.localAtoms provides atoms.copy(
            tag = tagConfig,
        ),
    ) {
        content()
    }
}

/** Show the text element in the tag using given padding and textStyle. */
@Composable
private fun TagContent(
    padding: PaddingValues,
    textStyle: TextStyle,
    text: CharSequence,
) {
    val modifier = Modifier
        .wrapContentWidth()
        .padding(padding)
    val typography = ThemeAccessor.typography
    // Values set in caption take precedence over textStyle, including the onSurface color if
    // caption sets a color.
    val style = textStyle.merge(typography.caption)
    TextAtom(
        text,
        modifier,
        TextAtomConfig(
            style = style,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        ),
    )
}
