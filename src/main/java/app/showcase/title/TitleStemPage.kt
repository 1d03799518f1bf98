/*
 * Builds the title page's cells: a header indicator playing the error animation and a big title
 * cell with the page title and subtitle. build runs the caller's block through buildCells and
 * returns the list of RowItem it produces. Each create method adds its cell to the section with
 * addCell and returns it.
 */
package app.showcase.title

import app.cell3.StemCellFactory
import app.extensions.AnimationResources
import app.res.strings.StringRes
import app.ui.row.IconItem
import app.ui.row.RowItem
import com.soldania.uikit.model.animation.AnimationRes
import com.soldania.uikit.model.cell.stem.SuccessIndicatorStemCell
import app.ui.row.TitleCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import obdera.TitleBigStemCell

class TitleStemPage(dependencies: StemCellFactory.Dependencies) : StemCellFactory(dependencies) {
    override fun newSection(baseId: Int, sectionIndex: Int): TitleStemSection = TitleStemSection(baseId, sectionIndex)

    /**
     * The cast holds only because newSection always returns TitleStemSection; any other section
     * type would throw ClassCastException here.
     */
    fun build(builder: TitleStemSection.() -> Unit): List<RowItem> = buildCells { (this as TitleStemSection).builder() }

    inner class TitleStemSection(baseId: Int, sectionIndex: Int) : CellBuilder(baseId, true, sectionIndex) {
        fun createHeader(): IconItem {
            return iconItem(animation = AnimationResources.errorAnimation())
        }

        /**
         * Only the animation is set; both other indicator arguments are null.
         */
        private fun iconItem(animation: AnimationRes): IconItem = SuccessIndicatorStemCell(animation, null, null).also { addCell(it) }

        fun createTitleCell(): TitleCell {
            return TitleBigStemCell(
                TitleStemCell(
                    title = textSource.getString(StringRes.titlePageTitle),
                    description = textSource.getString(StringRes.titlePageSubtitle),
                    accessibilityInfo = defaultInfo
                )
            ).also {
                addCell(it)
            }
        }
    }


    companion object {
        @JvmField
        val PAGE_TYPE = SPACING
    }
}
