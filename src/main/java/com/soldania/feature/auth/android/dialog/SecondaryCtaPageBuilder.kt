package com.soldania.feature.auth.android.dialog

import app.auth.inject.ViewIds
import app.cell3.ObdeRaFactory
import app.ui.row.DetailHint
import app.ui.row.TitleCell
import obdera.TitleBigObdeRa
import com.soldania.uikit.model.cell.stem.CtaWithSecondaryCtaObdeRa
import com.soldania.uikit.model.cell.stem.TitleObdeRa

class SecondaryCtaPageBuilder(
    dependencies: ObdeRaFactory.Dependencies,
) : ObdeRaFactory<SecondaryCtaPageBuilder.ContentBuilder>(dependencies) {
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
         * mainCta chooses between two bind ids so two pairs on one page stay distinct. primaryName
         * and secondaryName are string resource ids, resolved here.
         */
        fun addCtaPair(primaryName: Int, secondaryName: Int, mainCta: Boolean): DetailHint {
            val bindId = if (mainCta) {
                ViewIds.ctaPairTitleClicked
            } else {
                ViewIds.ctaPairTitleClicked2
            }
            return CtaWithSecondaryCtaObdeRa(
                primaryName = modelOf.getString(primaryName),
                secondaryName = modelOf.getString(secondaryName),
                bindId = bindId,
                info = defaultInfo,
            ).also { addCell(it) }
        }

        /**
         * Both texts arrive already resolved, unlike the other builders, which read resources.
         */
        fun addTitle(title: String, description: String): TitleCell {
            return TitleBigObdeRa(
                TitleObdeRa(
                    title = title,
                    description = description,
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
