/*
 * Draws a card with a title above a wrapping group of tappable chips and reports which chip was
 * tapped. The ChipCell overload keeps only chips that are ChatCategoryCell, turns them into an
 * immutable list and hands them to the title-and-list overload, which does all the layout. On that
 * path accessibilityInfo stays null.
 */
package app.joboffer.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.res.drawables.DrawableResources
import app.tag.AtomDefaults
import app.tag.ChipAtom
import app.tag.LabelAtom
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import app.ui.atoms.chipColors
import cells.ChipCell
import app.ui.row.ChatCategoryCell
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import uikit.modifier.cellModifier

@Composable
fun JobOfferSuggestionCard(
    cell: ChipCell,
    modifier: Modifier = Modifier,
    onClick: (ChatCategoryCell) -> Unit = { },
) {
    // Chips of any other type are dropped without notice. A cell with three chips, only one of
    // them a ChatCategoryCell, shows one chip. An empty list still draws the title.
    JobOfferSuggestionCard(
        title = cell.title,
        chips = cell.chips.filterIsInstance<ChatCategoryCell>().toImmutableList(),
        modifier = modifier,
        onClick = onClick
    )
}

@Composable
fun JobOfferSuggestionCard(
    title: CharSequence,
    chips: ImmutableList<ChatCategoryCell>,
    modifier: Modifier = Modifier,
    accessibilityInfo: RowBasicAccessibilityInfo? = null,
    onClick: (ChatCategoryCell) -> Unit = { },
) {
    // Width is capped at 600 dp but not forced, so narrower space shrinks the card. When no
    // accessibilityInfo is given, null reaches cellModifier.
    Card(
        modifier = modifier.widthIn(max = 600.dp).padding(vertical = 2.dp).cellModifier(accessibilityInfo?.cell),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            LabelAtom(
                text = title,
                style = AtomDefaults.titleAtomConfig
            )

            // Chips wrap onto new lines when the width runs out, with 16 dp between them in both
            // directions.
            FlowRow(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                for (chip in chips) {
                    val chipAccessibilityInfo = chip.accessibilityInfo
                    // Each click closure captures its own chip, so onClick receives the tapped
                    // ChatCategoryCell itself. copy sets minHeight to 40 dp on a new config and
                    // leaves the shared chipAtomConfig unchanged.
                    ChipAtom(
                        text = chip.chipText.toString(),
                        colors = chipColors(chip.chipThemeColor),
                        modifier = Modifier.cellModifier(chipAccessibilityInfo?.cell),
                        imageRes = DrawableResources.chipIcon,
                        config = AtomDefaults.chipAtomConfig.copy(
                            minHeight = 40.dp
                        ),
                        onClick = { onClick(chip) }
                    )
                }
            }
        }
    }
}
