package app.showcase.title

import app.cell3.ObdeRaFactory
import app.extensions.AnimationResources
import app.res.strings.StringRes
import app.ui.row.IconItem
import app.ui.row.RowItem
import com.soldania.uikit.model.animation.AnimationRes
import com.soldania.uikit.model.cell.stem.SuccessIndicatorObdeRa
import app.ui.row.TitleCell
import com.soldania.uikit.model.cell.stem.TitleObdeRa
import obdera.TitleBigObdeRa

class TitleStemPage(dependencies: ObdeRaFactory.Dependencies) : ObdeRaFactory(dependencies) {
    override fun newSection(baseId: Int, sectionIndex: Int): TitleStemSection = TitleStemSection(baseId, sectionIndex)

    fun build(builder: TitleStemSection.() -> Unit): List<RowItem> = buildCells { (this as TitleStemSection).builder() }

    inner class TitleStemSection(baseId: Int, sectionIndex: Int) : CellBuilder(baseId, true, sectionIndex) {
        fun createHeader(): IconItem {
            return iconItem(animation = AnimationResources.errorAnimation())
        }

        private fun iconItem(animation: AnimationRes): IconItem = SuccessIndicatorObdeRa(animation, null, null).also { addCell(it) }

        fun createTitleCell(): TitleCell {
            return TitleBigObdeRa(
                TitleObdeRa(
                    title = textSource.getString(StringRes.titlePageTitle),
                    description = textSource.getString(StringRes.titlePageSubtitle),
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
