/*
 * Supplies onboarding page cells: a centered big title over a description the caller provides, and
 * four kinds of single CTA button. build runs the caller's block with a ContentBuilder as receiver
 * and relies on newSection to create that type. Each CTA gets its own ViewIds resId, so the
 * continue, primary, secondary and retry buttons differ by id as well as by label.
 */
package com.soldania.feature.auth.android.dialog

import app.auth.inject.ViewIds
import app.cell3.StemCellFactory
import javax.inject.Inject
import app.ui.row.RowItem
import app.ui.row.TitleCell
import obdera.TitleBigStemCell
import strings.StringRes
import com.soldania.uikit.model.cell.stem.CtaStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell

class OnboardingPageBuilder @Inject constructor(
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
         * Only the title text is fixed. The description is shown as given.
         */
        fun addTitle(description: String): TitleCell {
            return TitleBigStemCell(
                TitleStemCell(
                    title = textSource.getString(StringRes.defaultTitle),
                    description = description,
                    isCentered = true,
                    accessibilityInfo = defaultInfo,
                )
            ).also { addCell(it) }
        }

        /**
         * Each add...Cta call builds a new button cell and adds it. Calling two of them gives two
         * buttons, and calling the same one twice builds two cells with the same resId.
         */
        fun addContinueCta() {
            addCell(
                CtaStemCell(
                    cta = textSource.getString(StringRes.continueCtaLabel),
                    resId = ViewIds.continueCta
                )
            )
        }

        fun addPrimaryCta() {
            addCell(
                CtaStemCell(
                    cta = textSource.getString(StringRes.primaryCtaLabel),
                    resId = ViewIds.primaryCta,
                )
            )
        }

        fun addSecondaryCta() {
            addCell(
                CtaStemCell(
                    cta = textSource.getString(StringRes.secondaryCtaLabel),
                    resId = ViewIds.secondaryCta,
                )
            )
        }

        fun addRetryCta() {
            addCell(
                CtaStemCell(
                    cta = textSource.getString(StringRes.retryCtaLabel),
                    resId = ViewIds.retryCta,
                )
            )
        }
    }

    companion object {
        const val TYPE = SPACING
    }
}
