package row

import android.os.Parcelable
import app.ui.row.RowItem
import com.soldania.uikit.model.RowBasicAccessibilityInfo

/**
 * The cell that SearchButtonObdeRa implements; its renderers read these members.
 */
interface SearchButtonItem : RowItem {
    fun getIndent(): Int

    fun getPayload(): Parcelable?

    fun getAccessibilityInfo(): RowBasicAccessibilityInfo?

    fun getLabel(): CharSequence

    fun getSubItems(): List<Number>

    override val isChecked: Boolean?
        get() = null
}
