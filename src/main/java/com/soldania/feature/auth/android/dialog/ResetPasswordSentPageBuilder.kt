package com.soldania.feature.auth.android.dialog

import app.cell3.ObdeRaFactory
import app.ui.row.TitleCell
import obdera.TitleBigObdeRa
import strings.StringRes
import com.soldania.uikit.model.cell.stem.CtaObdeRa
import com.soldania.uikit.model.cell.stem.TitleObdeRa

class ResetPasswordSentPageBuilder(
    dependencies: ObdeRaFactory.Dependencies,
) : ObdeRaFactory<ResetPasswordSentPageBuilder.ContentBuilder>(dependencies) {

    override fun newBuilder(bindId: Int, parentId: Int): ContentBuilder {
        return ContentBuilder(bindId, parentId)
    }

    inner class ContentBuilder(
        bindId: Int,
        parentId: Int,
    ) : CellBuilder(
        hierarchical = true,
        bindId = bindId,
        parentId = parentId,
    ) {
        /**
         * The title and the description use reset-specific resources; the email fills the
         * description's format argument.
         */
        fun addEmailTitle(email: String): TitleCell {
            return TitleBigObdeRa(
                TitleObdeRa(
                    title = modelOf.getString(StringRes.resetPasswordSentTitle),
                    description = modelOf.format(StringRes.resetPasswordSentDescription, email),
                    centered = true,
                    info = defaultInfo,
                )
            ).also { addCell(it) }
        }

        /**
         * The only CTA on the page; ResetPasswordSentConfirmationDialog treats any tap as a
         * resend.
         */
        fun addCta() {
            addCell(
                CtaObdeRa(
                    name = modelOf.getString(StringRes.resetPasswordSentCtaLabel),
                )
            )
        }
    }

    companion object {
        /**
         * Equals SPACING, as in the other builders.
         */
        const val TYPE = SPACING
    }
}
