/*
 * Builds the cell list for a cash advance page on top of StemCellFactory. newSection supplies a
 * SectionScope, and build casts its receiver to that type and runs the caller's block. The block's
 * helpers create header, title, row and call-to-action cells and add them, or call emptyStateCell.
 * Row cells come from the injected CashAdvanceRowFactory, text from textSource and the formatted
 * amount from dependencies.currencyFormatter.
 */
package app.cashadvance.section

import app.cell3.StemCellFactory
import app.core.value.PairFactory.pairOf
import app.extensions.AnimationResources
import app.resources.CashAdvanceRowFactory
import app.resources.StringRes
import app.resources.ViewIds
import com.soldania.core.data.model.finance.cashadvance.CashAdvance
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.stem.CtaStemCell
import com.soldania.uikit.model.cell.stem.CurrencyHeaderStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell

class CashAdvanceSection(dependencies: StemCellFactory.Dependencies, private val helper: CashAdvanceRowFactory) :
  StemCellFactory(dependencies) {

  /**
   * The casts in build and addTitleSection assume the builders they receive come from this
   * override returning SectionScope.
   */
  override fun newSection(baseId: Int, sectionIndex: Int) = SectionScope(baseId, sectionIndex)

  /** Builds a page's rows in one [SectionScope]. */
  fun build(builder: SectionScope.() -> Unit) = buildCells { (this as SectionScope).builder() }

  inner class SectionScope(baseId: Int, sectionIndex: Int) :
    StemCellFactory.CellBuilder(baseId, true, sectionIndex) {
    /**
     * The row is built by helper from the item, its index and this scope's sectionIndex, then
     * appended and also returned to the caller.
     */
    fun addCashAdvanceCell(index: Int, cashAdvance: CashAdvance) =
      helper.createRow(cashAdvance, index, sectionIndex).also { addCell(it) }

    fun addCtaCell() =
      CtaStemCell(
          cta = textSource.getString(StringRes.cashAdvanceCta),
          resId = ViewIds.cashAdvanceCta
        )
        .also { addCell(it) }

    /**
     * Adds no cell itself; it delegates to emptyStateCell with a spinner animation and hasCta
     * false.
     */
    fun addActionRow() {
      emptyStateCell(
        icon = AnimationResources.spinAnimation(),
        title = StringRes.cashAdvanceActionTitle,
        hasCta = false,
      )
    }

    /**
     * The raw Float is passed through dependencies.currencyFormatter before display; the cell is
     * appended and also returned.
     */
    fun addCurrencyHeader(amount: Float) =
      CurrencyHeaderStemCell(
          label = textSource.getString(StringRes.cashAdvanceHeaderLabel),
          netAmount = dependencies.currencyFormatter(amount),
          netChipText = textSource.getString(StringRes.cashAdvanceHeaderArrow),
          accessibilityInfo = defaultInfo,
          resId = ViewIds.cashAdvanceHeader,
        )
        .also { addCell(it) }

    // The description is hidden and the title is not clickable while in edit mode.
    fun addTitleSection(editMode: Boolean, sectionBuilder: SectionScope.() -> Unit) {
      // The section index is the single format argument for both the header action and the header
      // title, so with sectionIndex 2 each gets listOf("2").
      val title = TitleStemCell(
        title = textSource.getString(StringRes.cashAdvanceListTitle),
        description = textSource.getString(StringRes.cashAdvanceListDescription).takeUnless { editMode },
        isClickable = !editMode,
        accessibilityInfo = defaultInfo.copy(
          actionComposed = pairOf(defaultInfo.listHeaderAction, listOf("$sectionIndex")),
          titleComposed = pairOf(defaultInfo.listHeader, listOf("$sectionIndex"))
        ),
        resId = ViewIds.cashAdvanceTitle,
      )
      // The title heads a new RAW section, and the caller's block runs inside it, cast to
      // SectionScope so these helpers stay available.
      buildSection(
        title,
        sectionType = SectionType.RAW,
        dividerType = DividerType.DEFAULT,
        sectionBuilder = { (this as SectionScope).sectionBuilder() }
      )
    }
  }
}
