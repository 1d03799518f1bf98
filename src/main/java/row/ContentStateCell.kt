package row

import app.ui.row.RowItem
import com.soldania.uikit.model.animation.AnimationRes

/**
 * The cell that ContentStateStemCell implements; its renderers read these members.
 */
interface ContentStateCell : RowItem {
    val animationRes: AnimationRes?

    val text: CharSequence

    val cta: CharSequence

    val isClickable: Boolean

    val takeFullHeight: Boolean

    override val isChecked: Boolean?
        get() = null
}
