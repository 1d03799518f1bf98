/*
 * Draws a map preview: a cropped image at a 2:1 width-to-height ratio on a light grey background,
 * with a fixed overlay icon centred on top. mapCell takes plain values, while mapCellWithOverlay
 * reads them from a MapItem and wraps its click to hand the MapItem back to the caller.
 */
package app.cell

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.res.drawables.DrawableResources
import app.tag.IconAtom
import app.ui.atoms.ThemeAccessor
import app.ui.mapping.ImageDataWrappers
import app.ui.row.MapItem
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.ImageDataWrapper
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import uikit.modifier.cellModifier

@Composable
fun mapCell(
    image: ImageDataWrapper?,
    isAction: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    accessibilityInfo: RowBasicAccessibilityInfo? = null
) {
    // Fixed icon size, independent of the cell's width; for example a 320dp wide cell is 160dp
    // tall and still shows a 40dp icon.
    val iconSize = 40.dp

    Box(
        modifier = modifier
            .cellModifier(accessibilityInfo?.cell)
            .let {
                // Only action cells get a click handler; when isAction is false onClick is never
                // invoked.
                if (isAction) {
                    it.clickable { onClick() }
                } else {
                    it
                }
            },
        contentAlignment = Alignment.Center
    ) {
        // aspectRatio(2f) makes the height half the width; with a null image, imageModel yields
        // null and the grey background stays visible.
        GlideImage(
            imageModel = { image?.data },
            modifier = Modifier
                .aspectRatio(2f)
                .background(ThemeAccessor.colors.grey.light),
            imageOptions = ImageOptions(
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop
            )
        )
        // Drawn after the image inside the Box, so it sits on top, centred by the Box's
        // contentAlignment.
        IconAtom(
            wrapper = ImageDataWrappers.wrap(
                ImageData.fromResourceId(
                    DrawableResources.mapOverlayIcon
                )
            ),
            modifier = Modifier.size(
                width = iconSize,
                height = iconSize
            ),
            iconResId = DrawableResources.mapOverlayIcon
        )
    }
}

@Composable
fun mapCellWithOverlay(
    cell: MapItem,
    modifier: Modifier = Modifier,
    onHintClicked: (MapItem) -> Unit = {}
) {
    // isExpandable becomes isAction, so only expandable cells respond to clicks and then pass this
    // same cell to onHintClicked.
    mapCell(ImageDataWrappers.wrap(cell.image),
        cell.isExpandable,{ onHintClicked(cell) },modifier,cell.accessibilityInfo)
}
