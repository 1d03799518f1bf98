/*
 * Renders an EditableFieldModel through IziTextField and forwards each cell event to the
 * dispatcher passed in at construction.
 */
package ui.textfield

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.composer.CellComposer
import app.ui.row.RowItem
import app.ui.row.RowItem.RowEvent
import app.uimodel.EditableFieldModel

class TextFieldCellComposer(
    private val eventListener: RowItem.RowEventDispatcher
) : CellComposer<EditableFieldModel> {

    @Composable
    override fun Compose(item: EditableFieldModel, modifier: Modifier) {
        // Keying remember on this keeps the same lambda across recompositions until the composer
        // instance changes.
        val onEvent = remember(this) { { cell: EditableFieldModel, event: RowEvent ->
                eventListener.dispatch(cell, event) } }
        IziTextField(cell = item, modifier = modifier, onEvent = onEvent)
    }

}
