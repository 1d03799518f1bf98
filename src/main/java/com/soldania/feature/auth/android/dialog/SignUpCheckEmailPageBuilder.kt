package com.soldania.feature.auth.android.dialog

import app.cell3.ObdeRaFactory
import app.ui.row.TitleCell
import obdera.TitleBigObdeRa
import strings.StringRes
import com.soldania.uikit.model.cell.stem.CtaWithSecondaryCtaObdeRa
import com.soldania.uikit.model.cell.stem.TitleObdeRa

class SignUpCheckEmailPageBuilder(
    dependencies: ObdeRaFactory.Dependencies,
) : ObdeRaFactory<SignUpCheckEmailPageBuilder.ContentBuilder>(dependencies) {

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
         * Default title; the email is formatted into the sign-up description.
         */
        fun addEmailTitle(email: String): TitleCell {
            return TitleBigObdeRa(
                TitleObdeRa(
                    title = modelOf.getString(StringRes.defaultTitle),
                    description = modelOf.format(StringRes.signUpCheckEmailDescription, email),
                    centered = true,
                    info = defaultInfo,
                )
            ).also { addCell(it) }
        }

        /**
         * SignUpCheckEmailDialog maps a tap to continue and a swipe to back-to-sign-in. No bindId
         * is passed.
         */
        fun addCtaPair() {
            addCell(
                CtaWithSecondaryCtaObdeRa(
                    primaryName = modelOf.getString(StringRes.signUpCheckEmailPrimaryLabel),
                    secondaryName = modelOf.getString(StringRes.signUpCheckEmailSecondaryLabel),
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
