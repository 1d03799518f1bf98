package app.ui.row

import com.soldania.uikit.model.animation.AnimationRes

/**
 * The cell that ToolbarAnimationStemCell implements; its renderers read these members.
 */
interface AnimationCell : RowItem {
    val resId: Int

    val animationRes: AnimationRes

    override val isChecked: Boolean?
        get() = null
}
