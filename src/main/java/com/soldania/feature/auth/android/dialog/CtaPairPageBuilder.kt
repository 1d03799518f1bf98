package com.soldania.feature.auth.android.dialog

import app.cell3.ObdeRaFactory
import app.ui.row.TitleCell
import obdera.TitleBigObdeRa
import strings.StringRes
import com.soldania.uikit.model.cell.stem.CtaWithSecondaryCtaObdeRa
import com.soldania.uikit.model.cell.stem.TitleObdeRa

class CtaPairPageBuilder(
    dependencies: ObdeRaFactory.Dependencies,
) : ObdeRaFactory<CtaPairPageBuilder.ContentBuilder>(dependencies) {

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
         * Takes no arguments; both texts come from fixed resources.
         */
        fun addTitle(): TitleCell {
            return TitleBigObdeRa(
                TitleObdeRa(
                    title = modelOf.getString(StringRes.defaultTitle),
                    description = modelOf.getString(StringRes.ctaPairDescription),
                    centered = true,
                    info = defaultInfo,
                )
            ).also { addCell(it) }
        }

        /**
         * No bindId or info is passed, so the cell falls back to its constructor defaults. Returns
         * nothing, unlike addTitle.
         */
        fun addCtaPair() {
            addCell(
                CtaWithSecondaryCtaObdeRa(
                    primaryName = modelOf.getString(StringRes.ctaPairPrimaryLabel),
                    secondaryName = modelOf.getString(StringRes.ctaPairSecondaryLabel),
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
