package app.ui.row

import android.content.res.ColorStateList
import com.soldania.uikit.model.animation.AnimationRes

/**
 * The cell that SuccessIndicatorStemCell implements; its renderers read these members.
 */
interface IconItem : RowItem {
    val animationRes: AnimationRes?

    val icon: Int?

    val iconTint: ColorStateList?

    override val isChecked: Boolean?
        get() = null
}
