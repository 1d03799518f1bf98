/*
 * Composables that draw an image through Glide with size, background, padding and tint taken from
 * an IconAtomConfig. ActionAtom and PictoAtom combine the caller's config with a theme atom
 * config, then call the config-based IconAtom. That overload turns the config into a modifier
 * chain and a colour, and passes them to the lower-level IconAtom, which builds the Glide
 * ImageOptions. PictoAtom also wraps the icon in a BadgedBox that shows a positive count.
 */
package app.tag

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.res.drawables.DrawableResources
import app.ui.atoms.IconAtomConfig
import app.ui.atoms.caption
import app.ui.atoms.ThemeAccessor
import app.ui.keys.BadgeKey
import com.soldania.uikit.model.ImageDataWrapper
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import uikit.modifier.CellHost

@Composable
fun ActionAtom(
    wrapper: ImageDataWrapper?,
    modifier: Modifier = Modifier,
    config: IconAtomConfig = AtomDefaults.actionAtomConfig,
    iconResId: Int? = null,
    cellInfo: Pair<Pair<*, *>, Int>? = null
) {
    // The caller's config is combined with the theme's action atom settings through plus. This
    // overload takes config second and modifier third.
    IconAtom(
        wrapper,

        config.plus(ThemeAccessor.atoms.action),
        modifier,
        iconResId,
        cellInfo,
    )
}

@Composable
fun IconAtom(
    wrapper: ImageDataWrapper?,
    config: IconAtomConfig,
    modifier: Modifier = Modifier,
    iconResId: Int? = null,
    cellInfo: Pair<Pair<*, *>, Int>? = null,
) {
    // A background is added only when a colour is set, and the shape falls back to RectangleShape
    // when the config has none.
    val backgndModifier = if (config.backgroundColor == Color.Unspecified)
        Modifier
    else
        Modifier.background(config.backgroundColor, (config.shape ?: RectangleShape)!!)

    val paddingVal = config.padding ?: PaddingValues(0.dp)

    // Size comes first, then background, then padding, so the background fills the whole size and
    // the padding shrinks only the image; a 24dp size with 4dp padding leaves 16dp for the image.
    val modif = modifier
        .size(config.size)
        .then(backgndModifier)
        .padding(paddingVal)

    // forceNoColor takes precedence over an explicit colour and yields Unspecified, which the
    // lower-level overload draws without a tint; with neither set, the ambient content colour is
    // used.
    val color: Color = when {
        (config.forceNoColor) -> Color.Unspecified
        (config.color != Color.Unspecified) -> config.color!!
        else -> LocalContentColor.current
    }

    IconAtom(wrapper, modif, color, iconResId, cellInfo)
}

@Composable
fun IconAtom(
    wrapper: ImageDataWrapper?,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    iconResId: Int? = null,
    cellInfo: Pair<Pair<*, *>, Int>? = null,
) {
    // The inner pair and the Int of cellInfo are passed separately, and both are null when
    // cellInfo is null.
    val cellW = CellHost.withCell(
        modifier,
        cellInfo?.first,
        cellInfo?.second)

    // An unspecified colour means the icon is drawn without a tint
    val c =
        if (color == Color.Unspecified)
            null
        else
            color

    val alignment = Alignment.Center
    val contentScale = ContentScale.Fit
    val colorFilter = c?.let{ ColorFilter.tint(it) }
    // This painter serves only as Glide's preview placeholder, falling back to
    // DrawableResources.defaultIcon when no resource id is given.
    val painter = painterResource(iconResId?: DrawableResources.defaultIcon)
    val imageParams = ImageOptions(
        alignment = alignment,
        contentScale = contentScale,
        colorFilter = colorFilter
    )

    // The model lambda yields wrapper.data, or null when there is no wrapper.
    GlideImage(
        imageModel = { wrapper?.data },
        modifier = cellW,
        imageOptions = imageParams,
        previewPlaceholder = painter
    )
}

@Composable
fun PictoAtom(
    wrapper: ImageDataWrapper?,
    modifier: Modifier = Modifier,
    badgeCount: Int? = null,
    config: IconAtomConfig = AtomDefaults.pictoAtomConfig,
    iconResId: Int? = null,
    cellInfo: Pair<Pair<*, *>, Int>? = null
) {
    BadgedBox(badge = {
        if (badgeCount != null && badgeCount > 0) {
            val cellW = CellHost.withKey(
                Modifier,
                BadgeKey,
                badgeCount.toString())
            Badge(
                cellW
            ) {
                // Counts above 99 are capped for display, so 150 shows "99+" while 99 shows "99".
                Text(
                    text = if (badgeCount > 99) "99+" else badgeCount.toString(),
                    style = ThemeAccessor.typography.caption
                )
            }
        }
    }) {
        // The picto theme config is merged in the same way that ActionAtom merges the action
        // config.
        IconAtom(
            wrapper,
            config.plus(ThemeAccessor.atoms.picto),
            modifier,
            iconResId,
            cellInfo
        )
    }
}
