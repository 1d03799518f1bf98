package app.ui.row

import java.io.Serializable

/**
 * The cell that TabStemCell implements; its renderers read these members.
 */
interface TabsItem : RowItem {
    val resId: Int

    val isSmallMargin: Boolean

    val selectedTab: Int

    val tabsTextAndContentDescription: List<Serializable>

    override val isChecked: Boolean?
        get() = null
}
