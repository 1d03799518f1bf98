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
import app.tag.iconAtomWithColor
import app.ui.mapping.ImageDataWrappers
import app.ui.row.MapCell
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.ImageDataWrapper
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import uikit.image.ImageOptions
import uikit.image.multiplatformImage
import uikit.modifier.rowAccessibility
import uikit.theme.mapBackgroundColor

/**
 * Draws an image cropped into a 2:1 box with a 40dp icon centred on top. The box is clickable only
 * when isAction.
 */
@Composable
fun mapCell(
    image: ImageDataWrapper?,
    isAction: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    accessibilityInfo: RowBasicAccessibilityInfo? = null
) {
    val iconSize = 40.dp

    Box(
        modifier = modifier
            .rowAccessibility(accessibilityInfo?.cell)
            .let {
                // When isAction is false, no clickable modifier is added, so the row has no click
                // handling.
                if (isAction) {
                    it.clickable { onClick() }
                } else {
                    it
                }
            },
        contentAlignment = Alignment.Center
    ) {
        multiplatformImage(
            data = { image?.data },
            modifier = Modifier
                .aspectRatio(2f)
                .background(mapBackgroundColor),
            options = ImageOptions(
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop
            )
        )
        // Declared after the image, so the Box draws it above the image.
        iconAtomWithColor(
            icon = ImageDataWrappers.wrap(
                ImageData.create(
                    DrawableResources.mapOverlayIcon
                )
            ),
            modifier = Modifier.size(
                width = iconSize,
                height = iconSize
            ),
            id = DrawableResources.mapOverlayIcon
        )
    }
}

@Composable
fun mapCellWithOverlay(
    cell: MapCell,
    modifier: Modifier = Modifier,
    onHintClicked: (MapCell) -> Unit = {}
) {
    // Sends the whole MapCell to onHintClicked. The default callback does nothing.
    mapCell(ImageDataWrappers.wrap(cell.image),
        cell.isAction,{ onHintClicked(cell) },modifier,cell.accessibilityInfo)
}
