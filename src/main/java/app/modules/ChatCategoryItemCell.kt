/*
 * Draws a chat category row through renderRowBasicCell. It wraps the caller's modifier with the
 * theme's cell padding, 8 dp of vertical padding and a 1 dp rounded border in borderColor, and
 * passes clicks straight through.
 */
package app.modules

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat3.ChatCategoryItemWrapper
import app.ui.atoms.ThemeAccessor
import app.ui.colors.borderColor
import model.CellModel
import ui.cell.row.renderRowBasicCell

@Composable
fun ChatCategoryItemCell(
    cell: ChatCategoryItemWrapper,
    modifier: Modifier = Modifier,
    onClick: (CellModel) -> Unit = {}
) {
    // This one value sets both the extra vertical padding and the border's corner radius, so
    // changing it changes both.
    val verticalPadding = 8f
    val baseModifier = modifier.padding(ThemeAccessor.spacing.cellPadding)
    val paddedModifier = baseModifier.padding(vertical = verticalPadding.dp)
    
    // The border is applied after both paddings, so it is drawn inset by them.
    val dividerModifier = paddedModifier.border(
        width = 1.dp,
        color = borderColor,
        shape = RoundedCornerShape(verticalPadding.dp)
    )
    
    renderRowBasicCell(cell = cell, modifier = dividerModifier, onClick = onClick)
}
