package ixsazo

import app.cell3.ObdeRaFactory as CellFactory
import app.cell3.ObdeRaFactory.Dependencies
import strings.Strings as StringRes
import rowcell.CellModel
import rowcell.RowCell
import app.ui.row.RowItem
import cetui.CetRowIds
import app.ui.row.CtaCell
import app.ui.row.TitleCell
import com.soldania.uikit.model.cell.stem.CtaObdeRa
import com.soldania.uikit.model.cell.stem.TitleObdeRa
import com.soldania.uikit.model.cell.stem.row.RowBasicObdeRa
import com.soldania.uikit.model.cell.stem.row.RowSwitchObdeRa
import obdera.TitleBigObdeRa

/**
 * Cell factory whose sections add stem title, CTA, row and switch cells.
 */
class ObdeRaFactory(
    dependencies: Dependencies
) : CellFactory(dependencies) {

  /**
   * The return type is narrowed to ObdeRaBuilder so callers reach the stem add methods without a
   * cast.
   */
  override fun newSection(baseId: Int, sectionIndex: Int): ObdeRaBuilder {
    return ObdeRaBuilder(baseId, sectionIndex)
  }

  fun build(builder: ObdeRaBuilder.() -> Unit): List<RowItem> = buildCells { (this as ObdeRaBuilder).builder() }

  inner class ObdeRaBuilder(baseId: Int, sectionIndex: Int) : CellBuilder(baseId, true, sectionIndex) {
    fun addTitleCell(): TitleCell {
      // The title stays empty; only the subtitle carries text.
      val titleCell = TitleObdeRa(
          title = "",
          description = textSource.getString(StringRes.stemTitle),
          accessibilityInfo = defaultInfo
      )
      // The cell is added and the same instance returned, so callers can keep a reference to
      // update it.
      addCell(titleCell)
      return titleCell
    }

    fun addCtaCell(enabled: Boolean, showProgress: Boolean): CtaCell {
      val cta = CtaObdeRa(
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
      val basicRow = RowBasicObdeRa(
          label = textSource.getString(StringRes.stemRowBasic),
          accessibilityInfo = defaultInfo
      )
      addCell(basicRow)
      return basicRow
    }

    fun addSwitchRow(checked: Boolean): RowCell {
      val switchRow = RowSwitchObdeRa(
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
     * optTitle is a string resource id; null leaves the title empty and skips the wrapper.
     */
    fun addOptionalTitleCell(optTitle: Int? = null): TitleCell {
      val titleCell = TitleObdeRa(
          title = optTitle?.let { textSource.getString(it) } ?: "",
          description = textSource.getString(StringRes.stemOptionalTitle),
          accessibilityInfo = defaultInfo
      )
      // Only a cell with a given title is wrapped
      val finalCell = if (optTitle != null) {
        // When optTitle is given, the wrapper, not the inner cell, is added and returned.
        TitleBigObdeRa(titleCell)
      } else {
        titleCell
      }
      addCell(finalCell)
      return finalCell
    }
  }

  companion object {
    /**
     * VIEW_TYPE takes the same value as SPACING, so the two cannot be told apart by value.
     */
    const val VIEW_TYPE = SPACING
  }
}
