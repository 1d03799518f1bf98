package rowcell

import app.ui.row.RowItem

/**
 * The cell that RowCheckboxGroupStemCell implements; its renderers read these members.
 */
interface CheckboxGroupCell : RowItem {
    val choices: List<Any?>

    val isClickable: Boolean

    val resId: Int

    override val isChecked: Boolean?
        get() = null
}
