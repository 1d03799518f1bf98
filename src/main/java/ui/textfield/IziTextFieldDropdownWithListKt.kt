/*
 * Shows a dropdown text field whose menu lists the cell's items, and reports user actions to the
 * caller through onEvent. The text field shows the cell's text and icon, with a fixed expand-more
 * icon as its trailing icon. A transparent clickable surface is stacked over the field and opens
 * or closes a cascade dropdown menu. Picking an entry sends DropdownSerializableSelected with that
 * entry's value and then closes the menu. Edits send AfterTextChanged and trailing-icon clicks
 * send InputAction. The remembered expanded flag is shared by the overlay tap, each entry's click
 * and the menu's dismiss callback.
 */
package ui.textfield

import app.res.drawables.DrawableResources
import app.tag.AtomDefaults
import app.tag.LabelAtom
import app.tag.IconAtom
import app.ui.atoms.ThemeAccessor
import app.ui.tokens.MediumIconSize
import app.ui.mapping.ImageDataWrappers.wrap
import app.ui.row.RowItem
import app.uimodel.ListItemModel
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.compose.cell.textfield.IziTextFieldType
import com.soldania.uikit.model.ImageDataWrapper
import com.soldania.uikit.model.ThemeColor
import com.soldania.uikit.model.cell.textfield.DropdownMenuItem
import me.saket.cascade.CascadeDropdownMenu
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.material.DropdownMenuItem as MaterialDropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material3.MaterialTheme as Material3Theme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun IziTextFieldDropdownWithList(
    cell: ListItemModel,
    modifier: Modifier = Modifier,
    onEvent: (ListItemModel, RowItem.RowEvent) -> Unit
) = run {
    // The wrapper is built on first composition only and is then reused on every recomposition, so
    // the resource is not wrapped again on each redraw.
    val imageDataDropdownIcon: ImageDataWrapper = remember {
        wrap(
            ImageData.ofResourceId(
                DrawableResources.arrow_expand_more
            )
        )
    }
    // Every element of cell.items must be a DropdownMenuItem. Because of type erasure this cast
    // checks only the List itself, so a wrong element fails later, when its value, icon or label
    // is read inside the menu.
    val dropdownItems = cell.items as List<DropdownMenuItem>
    // Starts closed and survives recomposition. Writing to it from any of the three callbacks
    // below recomposes the menu with the new state.
    val dropdownExpanded = remember { mutableStateOf(false) }

    // IntrinsicSize.Min makes the Box as tall as the text field's intrinsic height. The
    // fillMaxSize overlay then covers exactly the field instead of growing to the available
    // height.
    Box(modifier = Modifier.height(IntrinsicSize.Min).padding(ThemeAccessor.cells.contentPadding)) {
        IziTextField(
            text = cell.text.toString(),
            onValueChange = { newValue -> onEvent(cell, RowItem.RowEvent.AfterTextChanged(newValue)) },
            onTrailingIconClick = { onEvent(cell, RowItem.RowEvent.InputAction) },
            label = "",
            trailingText = null,
            lineLimits = TextFieldLineLimits.SingleLine,
            isMultiline = false,
            isEnabled = cell.isEnabled,
            leading = wrap(cell.icon),
            trailing = imageDataDropdownIcon,
            isTrailingIconEnabled = true,
            hideTrailingWhenEmpty = false,
            trailingColor = ThemeColor.DARK_BLUE,
            isClearable = false,
            maxLength = null,
            supportText = null,
            errorText = null,
            showErrorWhenEmpty = false,
            type = IziTextFieldType.DROPDOWN,
            autoFocus = false,
            shouldClear = false,
            modifier = modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions.Default,
            accessibilityInfo = cell.accessibilityInfo
        )

        // Transparent overlay that toggles the dropdown when the text field is tapped
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .clip(MaterialTheme.shapes.small)
                .clickable(cell.isEnabled) {
                    // Each tap flips the flag: a closed menu opens and an open menu closes. When
                    // cell.isEnabled is false the clickable is disabled, so the menu cannot be
                    // opened.
                    dropdownExpanded.value = !dropdownExpanded.value
                },
            color = Color.Transparent
        ) {
            // Only the surface colour of the inherited Material 3 scheme is replaced with the
            // theme's colour. The menu below and its content read this scheme.
            Material3Theme(
                colorScheme = Material3Theme.colorScheme.copy(
                    surface = ThemeAccessor.colors.material.surface
                )
            ) {
                // The menu is placed inside the overlay surface, so it is positioned relative to
                // the text field's area. Tapping outside or pressing back calls onDismissRequest,
                // which only closes the menu.
                CascadeDropdownMenu(
                    expanded = dropdownExpanded.value,
                    onDismissRequest = { dropdownExpanded.value = false }
                ) {
                    // Adds one entry per item, in list order. An empty list gives a menu with no
                    // entries.
                    dropdownItems.forEach { item ->
                        MaterialDropdownMenuItem(
                            onClick = {
                                onEvent(cell, RowItem.RowEvent.DropdownSerializableSelected(item.value))
                                dropdownExpanded.value = false
                            }
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(16.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {

                                // Entries without an icon show only the label; spacedBy adds its
                                // 16 dp gap only between children that are present.
                                if (item.icon != null) {
                                    IconAtom(
                                        wrapper = wrap(item.icon),
                                        modifier = Modifier.size(
                                            MediumIconSize
                                        )
                                    )
                                }

                                LabelAtom(
                                    text = item.label
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
