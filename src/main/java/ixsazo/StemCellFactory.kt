/*
 * Builds row lists out of stem cells. build runs the caller's lambda through the base factory's
 * buildCells, and newSection hands back a StemCellBuilder for each section. Each add method makes
 * one cell with its text from textSource and the shared defaultInfo, registers it with addCell,
 * and returns it so the caller can keep a reference.
 */
package ixsazo

import app.cell3.StemCellFactory as CellFactory
import app.cell3.StemCellFactory.Dependencies
import strings.Strings as StringRes
import rowcell.CellModel
import rowcell.RowCell
import app.ui.row.RowItem
import cetui.CetRowIds
import app.ui.row.CtaCell
import app.ui.row.TitleCell
import com.soldania.uikit.model.cell.stem.CtaStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import com.soldania.uikit.model.cell.stem.row.RowSwitchStemCell
import obdera.TitleBigStemCell

/**
 * Cell factory whose sections add stem title, CTA, row and switch cells.
 */
class StemCellFactory(
    dependencies: Dependencies
) : CellFactory(dependencies) {

  /**
   * Sections are made as StemCellBuilder here, which is what lets build treat its receiver as one.
   */
  override fun newSection(baseId: Int, sectionIndex: Int): StemCellBuilder {
    return StemCellBuilder(baseId, sectionIndex)
  }

  /**
   * The cast throws ClassCastException if the receiver buildCells supplies is not a
   * StemCellBuilder.
   */
  fun build(builder: StemCellBuilder.() -> Unit): List<RowItem> = buildCells { (this as StemCellBuilder).builder() }

  inner class StemCellBuilder(baseId: Int, sectionIndex: Int) : CellBuilder(baseId, true, sectionIndex) {
    fun addTitleCell(): TitleCell {
      val titleCell = TitleStemCell(
          title = "",
          description = textSource.getString(StringRes.stemTitle),
          accessibilityInfo = defaultInfo
      )
      addCell(titleCell)
      return titleCell
    }

    /**
     * Both flags pass straight into the CTA, and the cell is tagged with CetRowIds.DETAILS_ROW.
     */
    fun addCtaCell(enabled: Boolean, showProgress: Boolean): CtaCell {
      val cta = CtaStemCell(
          cta = textSource.getString(StringRes.stemCta),
          isEnabled = enabled,
          isInProgress = showProgress,
          resId = CetRowIds.DETAILS_ROW,
          accessibilityInfo = defaultInfo
      )
      addCell(cta)
      return cta
    }

    fun addBasicRowCell(): CellModel {
      val basicRow = RowBasicStemCell(
          label = textSource.getString(StringRes.stemRowBasic),
          accessibilityInfo = defaultInfo
      )
      addCell(basicRow)
      return basicRow
    }

    /**
     * The switch is always enabled and tagged CetRowIds.TOGGLE_ROW; only its checked state varies.
     */
    fun addSwitchRow(checked: Boolean): RowCell {
      val switchRow = RowSwitchStemCell(
          label = textSource.getString(StringRes.stemRowSwitch),
          isChecked = checked,
          isEnabled = true,
          resId = CetRowIds.TOGGLE_ROW,
          accessibilityInfo = defaultInfo
      )
      addCell(switchRow)
      return switchRow
    }

    /**
     * A null optTitle leaves the title empty; otherwise the string resource it names is resolved
     * through textSource.
     */
    fun addOptionalTitleCell(optTitle: Int? = null): TitleCell {
      val titleCell = TitleStemCell(
          title = optTitle?.let { textSource.getString(it) } ?: "",
          description = textSource.getString(StringRes.stemOptionalTitle),
          accessibilityInfo = defaultInfo
      )
      // Only a cell with a given title is wrapped
      val finalCell = if (optTitle != null) {
        TitleBigStemCell(titleCell)
      } else {
        titleCell
      }
      addCell(finalCell)
      return finalCell
    }
  }

  companion object {
    const val VIEW_TYPE = SPACING
  }
}
