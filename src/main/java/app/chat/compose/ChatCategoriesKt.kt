package app.chat.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.tag.AtomDefaults
import app.tag.ChipAtom
import app.ui.atoms.chipColors
import app.ui.row.ChatCategoryCell
import cell.ChatCategoriesCell
import uikit.modifier.cellModifier

/**
 * Shows the categories as chips in a [FlowRow]; only clickable categories get a click handler.
 */
@Composable
fun CategoryChips(
    categories: List<ChatCategoryCell>,
    modifier: Modifier = Modifier,
    onCategoryClick: (ChatCategoryCell) -> Unit = {},
) {
    // 16dp of side padding, then an extra 16dp on top. Chips sit 8dp apart both
    // across and between wrapped lines.
    FlowRow(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp)
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // One chip per cell, in iteration order. An empty list still leaves a full-width
        // padded row with no chips.
        categories.forEach { cell ->
            ChipAtom(
                text = cell.chipText.toString(),
                colors = chipColors(cell.chipThemeColor),
                modifier = Modifier.cellModifier(cell.accessibilityInfo?.cell),
                onClick = if (cell.isClickable) {
                    { onCategoryClick(cell) }
                } else {
                    // A null handler is what separates display-only chips from clickable ones.
                    null
                },
                config = AtomDefaults.chipAtomConfig.copy(minHeight = 40.dp),
            )
        }
    }
}

/**
 * Takes the cell's category chips and passes the modifier and click
 * callback through unchanged.
 */
@Composable
fun ChatCategories(
    cell: ChatCategoriesCell,
    modifier: Modifier = Modifier,
    onCategoryClick: (ChatCategoryCell) -> Unit = {},
) {
    CategoryChips(
        categories = cell.categories.filterIsInstance<ChatCategoryCell>(),
        modifier = modifier,
        onCategoryClick = onCategoryClick,
    )
}
