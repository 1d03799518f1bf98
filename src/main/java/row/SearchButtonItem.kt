package row

import app.ui.row.RowItem

/**
 * The cell that SearchButtonStemCell implements; its renderers read these members.
 */
interface SearchButtonItem : RowItem {
    fun getLabel(): CharSequence

    override val isChecked: Boolean?
        get() = null
}
