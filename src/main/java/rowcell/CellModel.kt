/*
 * Declares what a basic list row exposes: texts, a chip or tag, a status and caption, a pictogram
 * with tint and badge, an action icon, and border, click and focus flags. Checked state and bottom
 * margin have defaults, so implementers may omit them.
 */
package rowcell

import android.content.res.ColorStateList
import app.ui.row.RowItem
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.ThemeColor

/**
 * The cell that RowBasicStemCell implements; its renderers read these members.
 */
interface CellModel : RowItem {
    /**
     * Salary detail rows put the cell title here and the total, run through the currency
     * formatter, in status.
     */
    val label: CharSequence

    val sublabel: CharSequence?

    val chipText: CharSequence?

    val chipBackgroundColor: ColorStateList?

    val isTag: Boolean

    val themeColor: ThemeColor?

    val chipThemeColor: ThemeColor?

    val status: CharSequence?

    val caption: CharSequence?

    val bottomTagText: CharSequence?

    val pictoIcon: ImageData?

    val pictoIconTint: ColorStateList?

    val noPictoTint: Boolean

    val pictoVisible: Boolean

    val pictoBadge: Int?

    val hasLabelBadge: Boolean

    val actionIcon: ImageData?

    val hasBreadCrumbs: Boolean

    val hasBorder: Boolean

    val customState: List<Int>

    val isClickable: Boolean

    val isFocusable: Boolean?

    val resId: Int

    // The space under the row, a dimension resource (0: none).
    val marginBottom: Int
        get() = 0

    override val isChecked: Boolean?
        get() = null
}
