/*
 * Adapts the dropdown text field to the CellComposer contract: Compose renders an
 * EditableFieldBase through textFieldDropdown and passes each row event, together with its cell,
 * to the injected dispatcher.
 */
package ui.textfield

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.row.RowItem
import app.uimodel.EditableFieldBase
import app.ui.composer.CellComposer

class TextFieldDropdownCellComposer(
    private val eventListener: RowItem.RowEventDispatcher,
) : CellComposer<EditableFieldBase> {

    @Composable
    override fun Compose(
        item: EditableFieldBase,
        modifier: Modifier,
    ) {
        textFieldDropdown(
            cell = item,
            modifier = modifier,
            onEvent = { cell, event -> eventListener.dispatch(cell, event) }
        )
    }
}
