/*
 * Supplies the cells for the reset-password-sent page: a centered big title whose description
 * names the email address, followed by one CTA. build runs the caller's block with a
 * ContentBuilder as receiver, and its cast depends on newSection creating ContentBuilder.
 * ResetPasswordSentConfirmationDialog calls indicatorCell, addEmailTitle and addCta inside that
 * block.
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

class ResetPasswordSentPageBuilder @Inject constructor(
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
         * Both the title and the description come from this page's own reset-password resources.
         * The email is passed into the formatted description string.
         */
        fun addEmailTitle(email: String): TitleCell {
            return TitleBigStemCell(
                TitleStemCell(
                    title = textSource.getString(StringRes.resetPasswordSentTitle),
                    description = textSource.getFormattedString(StringRes.resetPasswordSentDescription, email),
                    isCentered = true,
                    accessibilityInfo = defaultInfo,
                )
            ).also { addCell(it) }
        }

        fun addCta() {
            addCell(
                CtaStemCell(
                    cta = textSource.getString(StringRes.resetPasswordSentCtaLabel),
                )
            )
        }
    }

    companion object {
        const val TYPE = SPACING
    }
}
