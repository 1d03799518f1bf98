/*
 * Supplies the cells for the sign-up check-email page: a centered big title whose description
 * names the email address, and one primary/secondary CTA pair, with all labels from string
 * resources. build runs the caller's block with a ContentBuilder as receiver. The cast there holds
 * only while newSection returns ContentBuilder. SignUpCheckEmailDialog fills the page with an
 * indicator, addEmailTitle and addCtaPair.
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

class SignUpCheckEmailPageBuilder @Inject constructor(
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
        fun addEmailTitle(email: String): TitleCell {
            return TitleBigStemCell(
                TitleStemCell(
                    title = textSource.getString(StringRes.defaultTitle),
                    description = textSource.getFormattedString(StringRes.signUpCheckEmailDescription, email),
                    isCentered = true,
                    accessibilityInfo = defaultInfo,
                )
            ).also { addCell(it) }
        }

        /**
         * The pair is created without a resId or accessibilityInfo, so unlike the title it takes
         * whatever defaults CtaWithSecondaryCtaStemCell declares for those parameters.
         */
        fun addCtaPair() {
            addCell(
                CtaWithSecondaryCtaStemCell(
                    cta = textSource.getString(StringRes.signUpCheckEmailPrimaryLabel),
                    secondaryCta = textSource.getString(StringRes.signUpCheckEmailSecondaryLabel),
                )
            )
        }
    }

    companion object {
        const val TYPE = SPACING
    }
}
