package com.soldania.feature.auth.android.dialog

import app.cell3.ObdeRaFactory
import app.ui.row.TitleCell
import obdera.TitleBigObdeRa
import strings.StringRes
import com.soldania.uikit.model.cell.stem.CtaObdeRa
import com.soldania.uikit.model.cell.stem.TitleObdeRa

class EmailCtaPageBuilder(
    dependencies: ObdeRaFactory.Dependencies,
) : ObdeRaFactory<EmailCtaPageBuilder.ContentBuilder>(dependencies) {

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
         * The email is substituted into the description; the title stays the default.
         */
        fun addEmailTitle(email: String): TitleCell {
            return TitleBigObdeRa(
                TitleObdeRa(
                    title = modelOf.getString(StringRes.defaultTitle),
                    description = modelOf.format(StringRes.emailDescription, email),
                    centered = true,
                    info = defaultInfo,
                )
            ).also { addCell(it) }
        }

        /**
         * No bindId is given, so this CTA is not told apart by id.
         */
        fun addCta() {
            addCell(
                CtaObdeRa(
                    name = modelOf.getString(StringRes.emailCtaLabel),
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
