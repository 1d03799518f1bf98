package app.joboffer.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.res.drawables.DrawableResources
import app.ui.atoms.colors
import app.ui.mapping.ImageDataWrappers
import app.ui.spacing.SpacingTokens
import border.Border
import cell.ImageCell
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.ImageDataWrapper
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.ThemeColor
import ui.cell.row.LargeRow
import ui.cell.row.renderRowBasic

@Composable
fun LorleDexCard(
    cell: ImageCell,
    modifier: Modifier = Modifier,
    onAction: (ImageCell) -> Unit = {},
) {
    // The click lambda captures this cell, so onAction always receives the same ImageCell that
    // built the card. The icon is wrapped here, so the other overload only handles an
    // ImageDataWrapper.
    LorleDexCard(
        text = cell.text,
        description = cell.description,
        wrapper = ImageDataWrappers.wrap(cell.icon),
        modifier = modifier,
        accessibilityInfo = cell.accessibilityInfo(),
        onClick = { onAction(cell) },
    )
}

@Composable
fun LorleDexCard(
    text: CharSequence,
    description: CharSequence,
    wrapper: ImageDataWrapper?,
    modifier: Modifier = Modifier,
    accessibilityInfo: RowBasicAccessibilityInfo? = null,
    onClick: () -> Unit,
) {
    // Remembered once and shared by the card and the row inside it
    val border = remember { Border.create() }
    // A null accessibilityInfo passes null cell info to the card. The width cap is applied before
    // the 4dp vertical padding.
    CardLayout(
        accessibilityInfo?.cell,
        modifier.widthIn(max = SpacingTokens.cardSize()).padding(vertical = 4.dp),
        onClick = onClick,
        clickable = true,
        border = border,
        elevation = 2.dp,
    ) {
        LargeRow(
            colors(ThemeColor.DARK_BLUE),
            false,
            false,
            SpacingTokens.rowSpacing(),
        ) {
            // The row is also clickable with the same onClick, so a tap on either the row or the
            // card runs one callback.
            renderRowBasic(
                wrapper,
                null,
                false,
                false,
                text,
                description,
                false,
                null,
                null,
                false,
                null,
                null,
                null,
                ImageDataWrappers.wrap(ImageData.fromResource(DrawableResources.rowImage)),
                image = DrawableResources.rowIcon,
                clickable = true,
                border = border,
                colors = null,
                onClick = onClick,
            )
        }
    }
}
