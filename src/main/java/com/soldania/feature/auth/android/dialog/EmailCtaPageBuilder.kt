/*
 * Supplies the cells of a page that names an email address under a centered big title and offers a
 * single CTA. build runs the caller's block with a ContentBuilder as receiver. Its cast of the
 * section relies on newSection returning ContentBuilder. Every text except the email itself comes
 * from string resources.
 */
package com.soldania.feature.auth.android.dialog

import app.cell3.StemCellFactory
import javax.inject.Inject
import app.ui.row.RowItem
import app.ui.row.TitleCell
import obdera.TitleBigStemCell
import strings.StringRes
import com.soldania.uikit.model.cell.stem.CtaStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell

class EmailCtaPageBuilder @Inject constructor(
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
         * The email is inserted into the description through the formatted string resource. The
         * title stays the same whatever email is given.
         */
        fun addEmailTitle(email: String): TitleCell {
            return TitleBigStemCell(
                TitleStemCell(
                    title = textSource.getString(StringRes.defaultTitle),
                    description = textSource.getFormattedString(StringRes.emailDescription, email),
                    isCentered = true,
                    accessibilityInfo = defaultInfo,
                )
            ).also { addCell(it) }
        }

        fun addCta() {
            addCell(
                CtaStemCell(
                    cta = textSource.getString(StringRes.emailCtaLabel),
                )
            )
        }
    }

    companion object {
        const val TYPE = SPACING
    }
}
