package com.soldania.feature.auth.android.dialog

import app.auth.inject.ViewIds
import app.cell3.ObdeRaFactory
import app.ui.row.TitleCell
import obdera.TitleBigObdeRa
import strings.StringRes
import com.soldania.uikit.model.cell.stem.CtaObdeRa
import com.soldania.uikit.model.cell.stem.TitleObdeRa

/**
 * Every newBuilder call returns a fresh ContentBuilder, so cells never carry over between pages.
 */
class OnboardingPageBuilder(
    dependencies: ObdeRaFactory.Dependencies,
) : ObdeRaFactory<OnboardingPageBuilder.ContentBuilder>(dependencies) {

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
         * The title is always the default string; only the description varies. The added cell is
         * returned so the caller can keep a handle on it.
         */
        fun addTitle(description: String): TitleCell {
            return TitleBigObdeRa(
                TitleObdeRa(
                    title = modelOf.getString(StringRes.defaultTitle),
                    description = description,
                    centered = true,
                    info = defaultInfo,
                )
            ).also { addCell(it) }
        }

        /**
         * Each CTA here has its own ViewIds bind id, so taps can be told apart by id. Labels are
         * resolved when the method runs.
         */
        fun addContinueCta() {
            addCell(
                CtaObdeRa(
                    name = modelOf.getString(StringRes.continueCtaLabel),
                    bindId = ViewIds.continueCta
                )
            )
        }

        fun addPrimaryCta() {
            addCell(
                CtaObdeRa(
                    name = modelOf.getString(StringRes.primaryCtaLabel),
                    bindId = ViewIds.primaryCta,
                )
            )
        }

        fun addSecondaryCta() {
            addCell(
                CtaObdeRa(
                    name = modelOf.getString(StringRes.secondaryCtaLabel),
                    bindId = ViewIds.secondaryCta,
                )
            )
        }

        fun addRetryCta() {
            addCell(
                CtaObdeRa(
                    name = modelOf.getString(StringRes.retryCtaLabel),
                    bindId = ViewIds.retryCta,
                )
            )
        }
    }

    companion object {
        /**
         * Same value as every other builder in this package, so TYPE does not tell them apart.
         */
        const val TYPE = SPACING
    }
}
