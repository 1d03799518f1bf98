package obdera

import app.ui.row.RowItem
import com.soldania.core.data.model.ImageData

/**
 * A hint signed by a staffer: their picture, name and job above the hint's text.
 */
interface StafferHintStem : RowItem {
    val resId: Int

    val picture: ImageData?

    val name: CharSequence

    val job: CharSequence

    val description: CharSequence

    val customState: List<Int>

    override val isChecked: Boolean?
        get() = null
}
