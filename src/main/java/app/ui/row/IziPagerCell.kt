package app.ui.row


/**
 * The cell that IziPagerStemCell implements; its renderers read these members.
 */
interface IziPagerCell : RowItem {
    val cellList: List<Any?>

    val hasStableIds: Boolean

    val resId: Int

    override val isChecked: Boolean?
        get() = null
}
