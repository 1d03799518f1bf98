/*
 * Supplies the cells of an error page: a centered big title with a fixed error heading over a
 * message the caller provides. build runs the caller's block against a ContentBuilder. newSection
 * must keep producing that type for the cast in build to succeed.
 */
package com.soldania.feature.auth.android.dialog

import app.cell3.StemCellFactory
import javax.inject.Inject
import app.ui.row.RowItem
import app.ui.row.TitleCell
import obdera.TitleBigStemCell
import strings.StringRes
import com.soldania.uikit.model.cell.stem.TitleStemCell

class ErrorPageBuilder @Inject constructor(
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
         * errorMessage goes into the description exactly as given, with no resource lookup or
         * formatting, so the caller supplies the final display text.
         */
        fun addErrorTitle(errorMessage: String): TitleCell {
            return TitleBigStemCell(
                TitleStemCell(
                    title = textSource.getString(StringRes.errorTitle),
                    description = errorMessage,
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
