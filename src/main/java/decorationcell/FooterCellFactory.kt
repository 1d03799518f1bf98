package decorationcell

import app.ui.row.RowItem
import com.soldania.uikit.model.SectionType

/**
 * The cell that SectionFooterStemCell implements; its renderers read these members.
 */
interface FooterCellFactory : RowItem {
    val sectionType: SectionType

    override val isChecked: Boolean?
        get() = null
}
