package app.obdera

import app.cell3.ObdeRaFactory
import app.extensions.AnimationResources
import app.res.CellResources
import app.strings.StringRes
import app.ui.row.IconItem
import app.ui.row.TitleCell
import com.soldania.uikit.model.cell.stem.CtaObdeRa
import com.soldania.uikit.model.cell.stem.TitleObdeRa
import obdera.TitleBigObdeRa

class StemPageBuilder:
  ObdeRaFactory {

  constructor(deps: ObdeRaFactory.Dependencies): super(deps)

  override
  fun newSection(i1: Int, i2: Int) = StemSection(i1, i2)

  /**
   * Every section passes true to CellBuilder; only compress and index vary between sections.
   */
  inner class StemSection(compress: Int, index: Int) : ObdeRaFactory.CellBuilder(compress, true, index) {

    // Title and body are centered and reuse the section's default accessibility info.
    fun buildTitleCell(): TitleCell {
      val cell = TitleObdeRa(
        text = textSource.getString(StringRes.stemTitle),
        body = textSource.getString(StringRes.stemBody),
        isCentered = true,
        customAccessibilityInfo = defaultInfo,
      )
      // The big title wrapper is what gets added, and that same instance is returned to the
      // caller.
      val item = TitleBigObdeRa(cell)
      add(item)
      return item
    }

    fun addCtaCell() {
      add(
        CtaObdeRa(
          title = textSource.getString(StringRes.stemCta),
          pressScope = CellResources.ctaIcon,
        )
      )
    }

    fun createFooter(): IconItem {
      return buildIconItem(AnimationResources.instance.errorAnimation())
    }

  }
}
