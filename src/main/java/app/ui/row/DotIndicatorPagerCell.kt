package app.ui.row


/**
 * The cell that DotIndicatorPagerStemCell implements; its renderers read these members.
 */
interface DotIndicatorPagerCell : RowItem {
    val totalIndicator: Int

    val selectedIndex: Int

    val resId: Int

    override val isChecked: Boolean?
        get() = null
}
