/*
 * Supplies the cells of a page with a centered big title over a fixed description and a pair of
 * CTA buttons, with every text taken from string resources. Callers pass a block to build, which
 * runs it with a ContentBuilder as receiver. Inside that block, addTitle and addCtaPair each add
 * one cell. The cast in build works only while newSection keeps returning ContentBuilder, so the
 * two must change together.
 */
package com.soldania.feature.auth.android.dialog

import app.cell3.StemCellFactory
import javax.inject.Inject
import app.ui.row.RowItem
import app.ui.row.TitleCell
import obdera.TitleBigStemCell
import strings.StringRes
import com.soldania.uikit.model.cell.stem.CtaWithSecondaryCtaStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell

class CtaPairPageBuilder @Inject constructor(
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
         * Wraps the title cell in the big variant, adds that wrapper and returns the same object,
         * so the caller holds the cell that was actually added.
         */
        fun addTitle(): TitleCell {
            return TitleBigStemCell(
                TitleStemCell(
                    title = textSource.getString(StringRes.defaultTitle),
                    description = textSource.getString(StringRes.ctaPairDescription),
                    isCentered = true,
                    accessibilityInfo = defaultInfo,
                )
            ).also { addCell(it) }
        }

        fun addCtaPair() {
            addCell(
                CtaWithSecondaryCtaStemCell(
                    cta = textSource.getString(StringRes.ctaPairPrimaryLabel),
                    secondaryCta = textSource.getString(StringRes.ctaPairSecondaryLabel),
                )
            )
        }
    }

    companion object {
        const val TYPE = SPACING
    }
}
