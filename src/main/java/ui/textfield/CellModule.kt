/*
 * Each factory returns a Pair of a model KClass and a composer built around the given
 * RowEventDispatcher. This links each model type to the composer that draws it.
 */
package ui.textfield

import app.ui.composer.CellComposer

import app.ui.row.RowItem
import app.uimodel.EditableFieldBase
import app.uimodel.EditableFieldModel
import app.uimodel.ListItemModel
import app.uimodel.SelectableListModel

object CellModule {
    /**
     * The four factories use four distinct model classes, so no two pairs share a key.
     */
    fun textFieldCell(
        eventListener: RowItem.RowEventDispatcher
    ) = EditableFieldModel::class to TextFieldCellComposer(eventListener)

    fun secondCell(eventListener: RowItem.RowEventDispatcher
    ) = EditableFieldBase::class to TextFieldDropdownCellComposer(eventListener)

    fun thirdCell(eventListener: RowItem.RowEventDispatcher
    ) = ListItemModel::class to TextFieldDropdownWithListCellComposer(eventListener)

    fun fourthCell(eventListener: RowItem.RowEventDispatcher
    ) = SelectableListModel::class to TextFieldNumberUnitCellComposer(eventListener)

}
