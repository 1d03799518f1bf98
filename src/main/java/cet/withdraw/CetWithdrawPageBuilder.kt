/*
 * Builds the cells of the withdraw-request page on top of StemCellFactory. newSection makes every
 * section a PageScope, and build runs the caller's lambda inside buildCells with the receiver cast
 * to PageScope. PageScope makes a title cell, indexed content rows and a sticky call-to-action
 * cell.
 */
package cet.withdraw

import rowcell.CellModel
import app.ui.row.RowItem
import app.ui.row.TitleCell
import com.soldania.core.data.model.finance.cet.CetPageConfirmationContent
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import app.cell3.StemCellFactory
import strings.StringRes

public class CetWithdrawPageBuilder(dependencies: StemCellFactory.Dependencies) : StemCellFactory(dependencies) {

  /**
   * Each section the factory opens is a PageScope, so the casts to PageScope in build and in the
   * view model hold.
   */
  override fun newSection(span: Int, padding: Int): PageScope =
      PageScope(span, padding)

  /** Builds the page's rows in one [PageScope]. */
  public fun build(builder: PageScope.() -> Unit): List<RowItem> = buildCells { (this as PageScope).builder() }

  public inner class PageScope(
      span: Int,
      builders: Int
  ) : CellBuilder(span, true, builders) {

    /**
     * Only creates the cell and does not add it, so the caller places it, for example as a section
     * header.
     */
    public fun addTitle(
        title: String,
        description: String
    ): TitleCell = TitleStemCell(
            title,
            description,
            accessibilityInfo = defaultInfo
    )

    /** Adds one content row; its accessibility label carries the section position and the row index. */
    public fun addContentRow(index: Int, content: CetPageConfirmationContent): CellModel {
      // The label pairs two strings, section index first. For example, the third row of section 1
      // gets "1" and "2".
      val cell = RowBasicStemCell(
          label = content.title,
          sublabel = content.subtitle,
          accessibilityInfo = defaultInfo.copy(
              cell = defaultInfo.itemListComposed to listOf(sectionIndex.toString(), index.toString())
          )
      )
      // The cell is added to this scope and also returned, so callers can keep a reference to it.
      addCell(cell)
      return cell
    }

    public fun addStickyCta(
        isLoading: Boolean,
        isEnabled: Boolean
    ): StickyCtaStemCell {
      // The button text comes from a string resource, and isLoading is passed on as the cell's
      // in-progress flag.
      val cell = StickyCtaStemCell(
          cta = hostContext.getString(StringRes.cet_withdraw_request_cta),
          isEnabled = isEnabled,
          isInProgress = isLoading,
          accessibilityInfo = defaultInfo,
      )
      addCell(cell)
      return cell
    }
  }
}
