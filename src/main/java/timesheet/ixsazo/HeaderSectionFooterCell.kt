package timesheet.ixsazo

import app.ui.cell.FooterCellFactory
import app.ui.row.BinderItem

/**
 * Delegates to the footer factory, and unwrap returns that same factory.
 */
data class HeaderSectionFooterCell(
    private val wrapped: FooterCellFactory
) : BinderItem, FooterCellFactory by wrapped {
    override fun unwrap() = wrapped
}
