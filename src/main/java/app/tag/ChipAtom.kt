/*
 * Renders a rounded chip with an optional leading image, a one-line text and an optional trailing
 * close button. ChipAtom builds the look from a ChipAtomConfig merged with the theme's chip atom,
 * resolves any missing shape, overflow and padding values to fixed defaults, and passes the
 * results to the private Chip. Chip draws everything inside SurfaceClickable. ChipAtom's work runs
 * inside ChipTheme, which supplies atoms whose chip and icon defaults are tinted from the given
 * Colors.
 */
package app.tag

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Colors
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.res.drawables.DrawableResources
import app.ui.atoms.ChipAtomConfig
import app.ui.atoms.ThemeLocalDefaults
import app.ui.atoms.ThemeAccessor
import app.ui.compose.SurfaceClickable
import app.ui.tokens.smallIconSize
import com.soldania.uikit.model.ImageDataWrapper

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun Chip(text: String, modifier: Modifier = Modifier, imageData: ImageDataWrapper? = null, imageRes: Int? = null, backgroundColor: Color = MaterialTheme.colors.primary, contentColor: Color = contentColorFor(backgroundColor), shape: Shape = RoundedCornerShape(16.dp), borderWidth: TextOverflow = TextOverflow.Ellipsis, elevation: Dp = 20.dp, border: BorderStroke? = null, padding: PaddingValues = PaddingValues(horizontal = 12.dp, vertical = 10.dp), textStyle: TextStyle = LocalTextStyle.current, onClick: (() -> Unit)? = null, onClickLabel: (() -> Unit)? = null) {
    // Parameters are copied into locals so the body lambda below captures them. The elevation
    // value is used as the row's minimum height, not as a shadow depth.
    val color = backgroundColor
    val elevationF = elevation
    val borderStroke = border
    val clickable = onClick
    val body: @Composable () -> Unit = {
        val contentModifier = modifier
            .semantics {
                // The Button role is set even when onClick is null, so a chip that cannot be
                // clicked is still announced as a button.
                role = Role.Button
            }
        val radius = shape
        val width = borderWidth
        val style = textStyle
        SurfaceClickable(
            modifier = contentModifier,
            onClick = clickable,
            enabled = clickable != null,
            shape = radius,
            color = color,
            contentColor = contentColor,
            border = borderStroke
        ) {
            // With the default of 20.dp, the row is at least 20.dp tall before padding. Its
            // children are spaced 10.dp apart, and a child that is left out adds no gap.
            Row(modifier = Modifier.defaultMinSize(minHeight = elevationF).padding(padding), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                if (imageData != null) {
                    // imageRes only matters when imageData is present. With imageData null, no
                    // image is drawn, even if imageRes is set.
                    val resId = imageRes ?: DrawableResources.imagePlaceholder
                    IconAtom(wrapper = imageData, config = AtomDefaults.pictoAtomConfig.copy(size = smallIconSize), iconResId = resId)
                }
                // An empty string leaves out the Text entirely, so a chip with only an image keeps
                // no empty text slot. The borderWidth value is passed on as the text's overflow
                // mode.
                if (text.length > 0) {
                    Text(text, overflow = width, maxLines = 1, style = style)
                }
                // Trailing action button
                onClickLabel?.let { label ->
                    IconButton(onClick = label, modifier = Modifier.size(16.dp)) {
                        // contentDescription is null, so screen readers get no label for the close
                        // icon.
                        Icon(Icons.Filled.Close, contentDescription = null)
                    }
                }
            }
        }
    }
    // Turning off minimum interactive size enforcement stops Material from enlarging the chip and
    // the 16.dp close button to the standard touch-target size.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false, content = body)
}

@Composable
fun ChipAtom(text: String, colors: Colors, modifier: Modifier = Modifier, imageData: ImageDataWrapper? = null, imageRes: Int? = null, config: ChipAtomConfig = AtomDefaults.chipAtomConfig, onClick: (() -> Unit)? = null, onClickLabel: (() -> Unit)? = null) {
    // onClickLabel is a click callback for the trailing close button, not text, and it is
    // forwarded to Chip unchanged.
    val label = onClickLabel
    val clickable = onClick
    val atomConfig = config
    val atomModifier = modifier
    val image = imageData
    val drawable = imageRes
    // The config is merged inside this lambda, so it is evaluated within the scope that ChipTheme
    // provides rather than before it.
    val content: @Composable () -> Unit = {
        val chipConfig = atomConfig.merge(ThemeAccessor.atoms.chip)
        val color = chipConfig.surfaceColor
        val contentColor = chipConfig.textStyle.color.takeOrElse { contentColorFor(chipConfig.surfaceColor) }
        val shape = chipConfig.roundedShape ?: RoundedCornerShape(16.dp)
        val overflow = chipConfig.overflow ?: TextOverflow.Ellipsis
        val minHeight = chipConfig.minHeight
        val border = chipConfig.borderStroke
        val padding = chipConfig.innerPadding ?: PaddingValues(horizontal = 12.dp, vertical = 10.dp)
        val textStyle = chipConfig.textStyle
        Chip(text = text, modifier = atomModifier, imageData = image, imageRes = drawable, backgroundColor = color, contentColor = contentColor, shape = shape, borderWidth = overflow, elevation = minHeight, border = border, padding = padding, textStyle = textStyle, onClick = clickable, onClickLabel = label)
    }
    // Every chip value is resolved inside ChipTheme, so the given colors set the surface and text
    // defaults for this chip alone.
    ChipTheme(colors, content)
}

// Provides the theme's atoms with chip and icon defaults tinted by the given colors.
@Composable
private fun ChipTheme(colors: Colors, content: @Composable () -> Unit) {
    val base = ThemeAccessor.atoms
    // The theme's chip text style is kept, and only its color is replaced with onSurface.
    val textStyle = base.chip.textStyle.copy(color = colors.onSurface)
    val config = base.chip.copy(
        textStyle = textStyle,
        surfaceColor = colors.surface
    )
    val icon = base.picto
    val tint = colors.onSurface
    // Only the chip and picto entries of the base atoms are replaced. The icon is resized to
    // smallIconSize and tinted with onSurface, matching the text color.
    val provider = ThemeLocalDefaults.localAtoms provides base.copy(chip = config, picto = icon.copy(size = smallIconSize, color = tint))
    CompositionLocalProvider(provider) { content() }
}
