/*
 * Builds the cells of a modal made of a centered title and body, a call-to-action cell and an
 * error-animation indicator. Its sections take their text from textSource, using the stem string
 * resources. Cells are added through addCell as each builder method runs, so the order of the
 * calls sets the order of the cells.
 */
package app.obdera

import app.cell3.StemCellFactory
import app.extensions.AnimationResources
import app.strings.StringRes
import app.ui.row.IconItem
import app.ui.row.RowItem
import app.ui.row.TitleCell
import com.soldania.uikit.model.cell.stem.CtaStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import obdera.TitleBigStemCell

class StemPageBuilder:
  StemCellFactory {

  constructor(deps: StemCellFactory.Dependencies): super(deps)

  override
  fun newSection(i1: Int, i2: Int) = StemSection(i1, i2)

  // The modal's cells, built in one root section of this builder.
  fun build(builder: StemSection.() -> Unit): List<RowItem> =
    buildCells { (this as StemSection).builder() }

  inner class StemSection(compress: Int, index: Int) : StemCellFactory.CellBuilder(compress, true, index) {

    /**
     * The TitleStemCell is wrapped in a TitleBigStemCell, and the wrapper is what gets added and
     * returned.
     */
    fun buildTitleCell(): TitleCell {
      val cell = TitleStemCell(
        title = textSource.getString(StringRes.stemTitle),
        description = textSource.getString(StringRes.stemBody),
        isCentered = true,
        accessibilityInfo = defaultInfo,
      )
      val item = TitleBigStemCell(cell)
      addCell(item)
      return item
    }

    fun addCtaCell() {
      addCell(
        CtaStemCell(
          cta = textSource.getString(StringRes.stemCta),
        )
      )
    }

    /**
     * The indicator is built from the error animation and returned to the caller.
     */
    fun createFooter(): IconItem {
      return indicatorCell(AnimationResources.errorAnimation())
    }

  }
}
