package app.ui.row

import android.content.res.ColorStateList
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.Severity

/**
 * The cell that BlocInfoObdeRa implements; its renderers read these members.
 */
interface DsBlocCell : RowItem {
    val severity: Severity

    val title: CharSequence

    val text: CharSequence

    val icon: ImageData?

    val iconTint: ColorStateList?

    val cta: CharSequence

    val secondaryCta: CharSequence

    val customState: List<Number>

    val isClickable: Boolean

    val resId: Int

    override val isChecked: Boolean?
        get() = null
}
