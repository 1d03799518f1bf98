/*
 * Builds title rows on top of StemCellFactory. newSection supplies a TitleSectionBuilder, and
 * build runs the caller's block against it. In that block, addTitleCell wraps a title and
 * description in a big title cell and adds it to the section.
 */
package com.soldania.feature.document.docparsing

import app.cell3.StemCellFactory
import app.ui.row.RowItem
import app.ui.row.TitleCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import obdera.TitleBigStemCell

class TitleCellFactory(dependencies: StemCellFactory.Dependencies) : StemCellFactory(dependencies) {

    inner class TitleSectionBuilder constructor(sectionId: Int, view: Int) : CellBuilder(sectionId, true, view) {

        fun addTitleCell(title: String, description: String): TitleCell {
            val cell = TitleStemCell(title, description, accessibilityInfo = defaultInfo)
            return TitleBigStemCell(cell).also { addCell(it) }
        }
    }

    /**
     * The block runs on the receiver cast to TitleSectionBuilder, the type newSection here
     * returns. A receiver of any other type would throw ClassCastException.
     */
    fun build(builder: TitleSectionBuilder.() -> Unit): List<RowItem> = buildCells { (this as TitleSectionBuilder).builder() }

    override fun newSection(sectionId: Int, spacing: Int): TitleSectionBuilder {
        return TitleSectionBuilder(sectionId, spacing)
    }
}
