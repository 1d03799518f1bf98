package app.chat.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.tag.AtomDefaults
import app.tag.ChipAtom
import chatactions.ChatActions
import chatactions.ChatActionsFactory
import app.ui.row.ChatCategoryCell
import chatcell.ChatCategoriesCell
import colors.ColorPalette
import semantics.rowAccessibility
import app.ui.atoms.TextFonts
import app.ui.atoms.ThemeAccessor
import theme.chipConfig
import theme.resolve
import ui.shape.ColorValues

/**
 * Shows the categories as chips in a [FlowRow]; only clickable categories get a click handler.
 */
@Composable
fun CategoryChips(
    categories: ChatActions,
    modifier: Modifier = Modifier,
    onCategoryClick: (ChatCategoryCell) -> Unit = {},
) {
    // Theme content padding applies first, then an extra 16dp on top. Chips sit 8dp apart both
    // across and between wrapped lines.
    FlowRow(
        modifier = modifier
            .fillMaxWidth()
            .padding(ThemeAccessor.spacing().contentPadding())
            .padding(top = 16.dp)
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // One chip per cell, in iteration order. An empty ChatActions still leaves a full-width
        // padded row with no chips.
        categories.forEach { cell ->
            ChipAtom(
                layout = Modifier.rowAccessibility(cell.accessibilityInfo()?.description()),
                title = cell.title().toString(),
                style = cell.style().resolve(),
                onClick = if (cell.isClickable()) {
                    { onCategoryClick(cell) }
                } else {
                    // A null handler is what separates display-only chips from clickable ones.
                    null
                },
                config = AtomDefaults.atomic().chipConfig(
                    textFonts = TextFonts.label(ThemeAccessor.typography()),
                    edgeInsets = ColorValues.shape(),
                    constraints = 40.dp,
                    border = BorderStroke(1.dp, ColorPalette.outline()),
                    padding = PaddingValues(
                        16.dp,
                        8.dp,
                    ),
                ),
            )
        }
    }
}

/**
 * Converts the cell's categories with ChatActionsFactory and passes the modifier and click
 * callback through unchanged.
 */
@Composable
fun ChatCategories(
    cell: ChatCategoriesCell,
    modifier: Modifier = Modifier,
    onCategoryClick: (ChatCategoryCell) -> Unit = {},
) {
    CategoryChips(
        categories = ChatActionsFactory.from(cell.categories()),
        modifier = modifier,
        onCategoryClick = onCategoryClick,
    )
}
