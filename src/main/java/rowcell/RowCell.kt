/*
 * Declares what a switch row exposes: label and sublabel, optional link spans, a pictogram with
 * tint and badge, theme color, border and action icon. Unlike its sibling cells, it gives
 * isChecked no default here.
 */
package rowcell

import android.content.res.ColorStateList
import app.ui.row.RowItem
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.LabelLinks
import com.soldania.uikit.model.ThemeColor

/**
 * The cell that RowSwitchStemCell implements; its renderers read these members.
 */
interface RowCell : RowItem {
    val label: CharSequence

    val sublabel: CharSequence?

    val labelLinks: LabelLinks?

    val pictoIcon: ImageData?

    val pictoIconTint: ColorStateList?

    val pictoVisible: Boolean

    val pictoBadge: Int?

    val themeColor: ThemeColor?

    val hasBorder: Boolean

    val actionIcon: ImageData?

    val resId: Int
}
