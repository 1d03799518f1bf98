/*
 * Shows a multi-select picker cell: an outlined call-to-action button above a wrapping row of
 * chips. The cell overload turns a PickerMultiCell into plain parameters. It sends the button
 * click and every chip event back through one onEvent callback. Each event carries the RowItem it
 * came from: the picker cell for the button, or the chip's own cell for a chip.
 */
package app.cell

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.tag.AtomDefaults
import app.tag.ChipAtom
import app.tag.CtaOutlinedAtom
import app.ui.atoms.ThemeAccessor
import app.ui.atoms.chipColors
import app.ui.row.ChatCategoryCell
import row.PickerMultiCell
import app.ui.row.RowItem
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import uikit.modifier.cellModifier

@Composable
fun PickerMulti(
    cell: PickerMultiCell,
    modifier: Modifier = Modifier,
    onEvent: (cell: RowItem, event: RowItem.RowEvent) -> Unit,
) {
    // Only chips that are ChatCategoryCell instances are kept, and any other chip type is dropped.
    // If none remain, the chip row is not drawn.
    PickerMulti(
        ctaTitle = cell.ctaTitle.toString(),
        expanded = cell.isCtaEnabled,
        chips = cell.chips.filterIsInstance<ChatCategoryCell>().toImmutableList(),
        onCtaClick = { onEvent(cell, RowItem.RowEvent.Click) },
        onChipEvent = onEvent,
        modifier = modifier,
        info = cell.accessibilityInfo,
    )
}

@Composable
fun PickerMulti(
    ctaTitle: String,
    expanded: Boolean,
    chips: ImmutableList<ChatCategoryCell>,
    onCtaClick: () -> Unit,
    onChipEvent: (cell: RowItem, event: RowItem.RowEvent) -> Unit,
    modifier: Modifier = Modifier,
    info: RowBasicAccessibilityInfo? = null,
) {
    Column(
        modifier = modifier
            .cellModifier(info?.cell)
            .fillMaxWidth()
            .padding(ThemeAccessor.cells.contentPadding),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        CtaOutlinedAtom(
            text = ctaTitle,
            enabled = expanded,
            onClick = onCtaClick,
        )

        // Skipping an empty FlowRow stops the Column from adding a 16dp gap below the button for a
        // child with no content.
        if (!chips.isEmpty()) {
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                chips.forEach { chat ->
                    ChipAtom(
                        text = chat.chipText.toString(),
                        colors = chipColors(chat.chipThemeColor),
                        modifier = Modifier.cellModifier(chat.accessibilityInfo?.cell),
                        onClick = {
                            onChipEvent(chat, RowItem.RowEvent.Click)
                        }.takeIf { chat.isClickable },
                        onClickLabel = {
                            onChipEvent(chat, RowItem.RowEvent.InputClear)
                        },
                        config = AtomDefaults.chipAtomConfig.copy(minHeight = 40.dp),
                    )
                }
            }
        }
    }
}
