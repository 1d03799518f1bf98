/*
 * Draws a job-offer list header with a search field, a help button beside it, and a horizontally
 * scrolling row of filter chips below. renderJobOfferListHeader reads the cell's keyword, label,
 * chips and accessibility info and passes them to renderHeaderLayout. It also passes callbacks
 * that turn each user action into an onEvent call. The header cell is reported with Click for a
 * press on the field, SecondaryClick for help, InputAction for the trailing icon and
 * AfterTextChanged for typed text, while a chip press reports the chip itself with Click.
 */
package app.cell

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.res.drawables.DrawableResources
import app.ui.atoms.ThemeAccessor
import app.ui.atoms.chipColors
import app.tag.AtomDefaults
import app.tag.ChipAtom
import app.ui.joboffer.JobOfferListHeaderCell
import app.ui.mapping.ImageDataWrappers
import app.ui.row.ChatCategoryCell
import app.ui.row.RowItem
import app.ui.row.RowItem.RowEvent
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.compose.cell.textfield.IziTextFieldType
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.ThemeColor
import deleteicon.HelpIconButton
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.filterIsInstance
import ui.textfield.IziTextField
import uikit.modifier.cellModifier

/**
 * The field and the effect below read the same interactionSource, so press releases on the field
 * trigger onSearchClick. This also holds when a caller supplies its own source.
 */
@Composable
private fun renderHeaderSearch(
    keyword: String,
    label: String,
    onKeywordChange: (String) -> Unit,
    onSearchClick: () -> Unit,
    onTrailingIconClick: () -> Unit,
    info: RowBasicAccessibilityInfo?,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // A released press on the field is handled as a search click
    val currentOnSearchClick by rememberUpdatedState(onSearchClick)
    // Keyed on the source, the collector restarts only when a different source is passed.
    // rememberUpdatedState lets it call the newest onSearchClick without restarting. Only Release
    // counts, so a cancelled press fires nothing.
    LaunchedEffect(interactionSource) {
        interactionSource.interactions
            .filterIsInstance<PressInteraction.Release>()
            .collect { currentOnSearchClick() }
    }

    val textFieldType = IziTextFieldType.DROPDOWN
    // The header search drawable is wrapped for the button icon and is also passed separately as
    // trailingIconId below.
    val button2Icon = ImageDataWrappers.wrap(
        ImageData.ofResourceId(
            DrawableResources
                .headerSearchIcon
        )
    )
    val button2Type = ThemeColor.DARK_BLUE

    // Most arguments are positional, so their order must match IziTextField's parameter list.
    // Inserting or reordering one shifts the meaning of every argument after it.
    IziTextField(
        keyword, onKeywordChange, onTrailingIconClick, label, null, TextFieldLineLimits.SingleLine, false, true, null,
        button2Icon, true, false, button2Type, true, null, null, null, false, textFieldType, false, false,
        modifier,
        interactionSource = interactionSource,
        trailingIconId = DrawableResources.headerSearchIcon,
        accessibilityInfo = info
    )
}

@Composable
fun renderJobOfferListHeader(cell: JobOfferListHeaderCell, modifier: Modifier = Modifier, onEvent: (RowItem, RowEvent) -> Unit) {
    val search = cell.keyword
    val helpText = cell.label
    val badgeText = cell.filterChips

    // The keyword and label are turned into strings and the chips into an ImmutableList, because
    // renderHeaderLayout takes String and ImmutableList parameters.
    val keyword = search.toString()
    val label = helpText.toString()
    val filterChips = badgeText.toImmutableList()
    val info = cell.accessibilityInfo

    // The chip callback reports the tapped chip as the RowItem, not the header cell, so listeners
    // can tell which filter was pressed.
    renderHeaderLayout(
        keyword = keyword,
        label = label,
        filterChips = filterChips,
        onSearchClick = { onEvent(cell, RowEvent.Click) },
        onHelpClick = { onEvent(cell, RowEvent.SecondaryClick) },
        onChipClick = { chip ->
            onEvent(chip, RowEvent.Click)
        },
        onTrailingIconClick = { onEvent(cell, RowEvent.InputAction) },
        onValueChange = { text -> onEvent(cell, RowEvent.AfterTextChanged(text)) },
        modifier = modifier,
        info = info
    )
}

@Composable
fun renderHeaderLayout(
    keyword: String,
    label: String,
    filterChips: ImmutableList<ChatCategoryCell>,
    onSearchClick: () -> Unit,
    onHelpClick: () -> Unit,
    onChipClick: (ChatCategoryCell) -> Unit,
    onTrailingIconClick: () -> Unit,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    info: RowBasicAccessibilityInfo? = null
) {
    // Because background comes before padding, the 16dp vertical padding is filled with the
    // background color. spacedBy puts 16dp between the search row and the chip row.
    Column(
        modifier = modifier
            .background(ThemeAccessor.colors.neutral.background)
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // IntrinsicSize.Min sizes the row to its children's intrinsic height, so the help button's
        // fillMaxHeight matches the search field.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .padding(start = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            // weight(1f) gives the field all the width the help button leaves free.
            renderHeaderSearch(
                keyword = keyword,
                label = label,
                onKeywordChange = onValueChange,
                onSearchClick = onSearchClick,
                onTrailingIconClick = onTrailingIconClick,
                info = info,
                modifier = Modifier.weight(1f)
            )
            HelpIconButton(
                modifier = Modifier.fillMaxHeight(),
                onClick = onHelpClick
            )
        }
        // contentPadding insets the first and last chips by 16dp while still letting chips scroll
        // to the screen edge.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(filterChips) { currentItem ->
                val accessibility = currentItem.accessibilityInfo
                // A chip without accessibility info passes null to cellModifier.
                val chipModifier = Modifier.cellModifier(accessibility?.cell)
                // The default chip config is copied with a 40dp minimum height and a border chosen
                // by chip color.
                ChipAtom(
                    currentItem.chipText.toString(),
                    chipColors(currentItem.chipThemeColor),
                    chipModifier,
                    ImageDataWrappers.wrap(currentItem.chipIcon),
                    config = AtomDefaults.chipAtomConfig.copy(
                        minHeight = 40.dp,
                        borderStroke = if (currentItem.chipThemeColor == ThemeColor.WHITE) {
                            // Only chips themed WHITE get this 1dp muted grey outline.
                            BorderStroke(1.dp, ThemeAccessor.colors.grey.muted)
                        } else {
                            // All other chip colors are drawn with no border.
                            null
                        }
                    ),
                    onClick = { onChipClick(currentItem) }
                )
            }
        }
    }
}
