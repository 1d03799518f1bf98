package decorationcell

import app.ui.row.RowItem
import com.soldania.uikit.model.SectionType

/**
 * The cell that SectionHeaderStemCell implements; its renderers read these members.
 */
interface DocumentSectionItem : RowItem {
    val sectionType: SectionType

    override val isChecked: Boolean?
        get() = null
}
