package row

import app.ui.row.RowItem
import com.soldania.uikit.model.animation.AnimationRes

/**
 * The cell that ContentStateAnimationStemCell implements; its renderers read these members.
 */
interface ContentStateAnimationCell : RowItem {
    val animationRes: AnimationRes

    override val isChecked: Boolean?
        get() = null
}
