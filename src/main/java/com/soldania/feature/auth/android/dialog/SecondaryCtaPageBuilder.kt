/*
 * Supplies a page built from texts the caller chooses: a centered big title and a
 * primary/secondary CTA pair whose labels are given as string resource ids. build runs the
 * caller's block with a ContentBuilder as receiver. The cast there depends on newSection creating
 * ContentBuilder.
 */
package com.soldania.feature.auth.android.dialog

import app.auth.inject.ViewIds
import app.cell3.StemCellFactory
import javax.inject.Inject
import row.CtaWithSecondaryCtaCell
import app.ui.row.RowItem
import app.ui.row.TitleCell
import obdera.TitleBigStemCell
import com.soldania.uikit.model.cell.stem.CtaWithSecondaryCtaStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell

class SecondaryCtaPageBuilder @Inject constructor(
    dependencies: StemCellFactory.Dependencies,
) : StemCellFactory(dependencies) {
    override fun newSection(bindId: Int, parentId: Int): ContentBuilder {
        return ContentBuilder(bindId, parentId)
    }

    // The page's cells, built in one root section of this builder.
    fun build(builder: ContentBuilder.() -> Unit): List<RowItem> =
        buildCells { (this as ContentBuilder).builder() }

    inner class ContentBuilder(
        bindId: Int,
        parentId: Int,
    ) : CellBuilder(bindId, true, parentId) {
        /**
         * primaryName and secondaryName are resource ids resolved through textSource, not display
         * text. mainCta picks the cell's resId: true gives ViewIds.ctaPairTitleClicked and false
         * gives ctaPairTitleClicked2, so two pairs on one page can carry different ids. The local
         * bindId is passed as resId, not used as a section bind id.
         */
        fun addCtaPair(primaryName: Int, secondaryName: Int, mainCta: Boolean): CtaWithSecondaryCtaCell {
            val bindId = if (mainCta) {
                ViewIds.ctaPairTitleClicked
            } else {
                ViewIds.ctaPairTitleClicked2
            }
            return CtaWithSecondaryCtaStemCell(
                cta = textSource.getString(primaryName),
                secondaryCta = textSource.getString(secondaryName),
                resId = bindId,
                accessibilityInfo = defaultInfo,
            ).also { addCell(it) }
        }

        fun addTitle(title: String, description: String): TitleCell {
            return TitleBigStemCell(
                TitleStemCell(
                    title = title,
                    description = description,
                    isCentered = true,
                    accessibilityInfo = defaultInfo,
                )
            ).also { addCell(it) }
        }
    }

    companion object {
        const val TYPE = SPACING
    }
}
