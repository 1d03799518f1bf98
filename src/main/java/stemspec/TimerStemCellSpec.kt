package stemspec

import app.ui.row.RowItem
import com.soldania.uikit.model.animation.AnimationRes

/**
 * A row that counts time: elapsed out of a duration, with its label switching once it is done.
 */
interface TimerStemCellSpec : RowItem {
    val resId: Int

    val timeElapsed: Long

    val timeDuration: Long

    val animationRes: AnimationRes

    val label: CharSequence

    val labelWhenFinished: CharSequence

    override val isChecked: Boolean?
        get() = null
}
