package app.showcase.title

import app.cell3.ObdeRaFactory
import app.extensions.AnimationResources
import app.res.strings.StringRes
import app.ui.row.IconItem
import app.ui.row.TitleCell
import com.soldania.uikit.model.cell.stem.TitleObdeRa
import obdera.TitleBigObdeRa

class TitleStemPage(dependencies: ObdeRaFactory.Dependencies) : ObdeRaFactory(dependencies) {
    override fun newSection(baseId: Int, sectionIndex: Int): TitleStemSection = TitleStemSection(baseId, sectionIndex)

    inner class TitleStemSection(baseId: Int, sectionIndex: Int) : CellBuilder(baseId, isSpaced = true, sectionIndex) {
        fun createHeader(): IconItem {
            return iconItem(animation = AnimationResources.errorAnimation())
        }

        fun createTitleCell(): TitleCell {
            return TitleBigObdeRa(
                TitleObdeRa(
                    title = textSource.getString(StringRes.titlePageTitle),
                    subtitle = textSource.getString(StringRes.titlePageSubtitle),
                    isLargeText = true,
                    accessibilityInfo = defaultInfo
                )
            ).also {
                // Adds the cell to this section as it is built, so each call to createTitleCell
                // adds another cell.
                addCell(it)
            }
        }
    }


    companion object {
        @JvmField
        val PAGE_TYPE = SPACING
    }
}
