package com.soldania.feature.auth.android.dialog

import app.cell3.ObdeRaFactory
import app.ui.row.TitleCell
import obdera.TitleBigObdeRa
import strings.StringRes
import com.soldania.uikit.model.cell.stem.TitleObdeRa

class ErrorPageBuilder(
    dependencies: ObdeRaFactory.Dependencies,
) : ObdeRaFactory<ErrorPageBuilder.ContentBuilder>(dependencies) {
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
         * errorMessage is shown as given, under a fixed error title; an empty message leaves only
         * the title.
         */
        fun addErrorTitle(errorMessage: String): TitleCell {
            return TitleBigObdeRa(
                TitleObdeRa(
                    title = modelOf.getString(StringRes.errorTitle),
                    description = errorMessage,
                    centered = true,
                    info = defaultInfo,
                )
            ).also { addCell(it) }
        }
    }

    companion object {
        /**
         * Equals SPACING, as in the other builders.
         */
        const val TYPE = SPACING
    }
}
