package app.ui.row

import android.content.res.ColorStateList
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.ThemeColor

/**
 * The cell that ChipStemCell implements; its renderers read these members.
 */
interface ChatCategoryCell : RowItem {
    val chipText: CharSequence

    val chipBackgroundColor: ColorStateList?

    val chipThemeColor: ThemeColor?

    val chipIcon: ImageData?

    val customState: List<Number>

    val isTag: Boolean

    val isClickable: Boolean

    val resId: Int
}
