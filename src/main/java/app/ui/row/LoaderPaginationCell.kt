package app.ui.row


/**
 * The cell that LoaderPaginationStemCell implements; its renderers read these members.
 */
interface LoaderPaginationCell : RowItem {
    val resId: Int

    override val isChecked: Boolean?
        get() = null
}
