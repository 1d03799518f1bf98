/*
 * Builds the cells of a consent screen: a large title, a switch row whose label embeds a terms
 * link, and a pair of call-to-action buttons. newSection hands out the inner SectionBuilder, whose
 * build methods each create a cell, add it to the section through addCell and return it. The order
 * of calls therefore sets the order in which cells are added. The config Provider is read on each
 * switch-row build, so the link follows the configuration current at that moment.
 */
package app.consent2

import app.cell3.StemCellFactory
import app.cell3.StemCellFactory.CellBuilder
import app.resources.StringRes
import rowcell.RowCell
import row.CtaWithSecondaryCtaCell as DetailHint
import app.ui.row.TitleCell
import com.soldania.core.data.model.SoldaniaConfig
import com.soldania.uikit.model.LabelLinks
import kotlinx.collections.immutable.persistentListOf
import com.soldania.uikit.model.cell.stem.CtaWithSecondaryCtaStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.row.RowSwitchStemCell
import obdera.TitleBigStemCell
import javax.inject.Provider

internal class ConsentPageBuilder(
    dependencies: StemCellFactory.Dependencies,
    private val config: Provider<SoldaniaConfig>
) : StemCellFactory(dependencies) {
    override fun newSection(
        sectionId: Int,
        sectionOrder: Int
    ): SectionBuilder {
        return SectionBuilder(sectionId, sectionOrder)
    }

    /**
     * Passes its id and order straight to CellBuilder; each build method both returns its cell and
     * adds it, so calling one twice adds two cells.
     */
    inner class SectionBuilder(
        baseId: Int,
        sectionOrder: Int
    ) : CellBuilder(baseId, true, sectionOrder) {
        fun buildTitleCell(): TitleCell {
            val title = TitleStemCell(
                title = textSource.getString(StringRes.consent_title),
                description = textSource.getString(StringRes.consent_subtitle),
                accessibilityInfo = defaultInfo
            )

            return TitleBigStemCell(title).also { addCell(it) }
        }

        fun buildSwitchRow(isConsentChecked: Boolean): RowCell {
            val termsOfUse = textSource.getString(StringRes.consent_terms_link)
            // The link text is substituted into the label string, so the same text appears in the
            // label and as the link text given to LabelLinks.
            val termsAndConditionsLabel = textSource.getFormattedString(
                StringRes.consent_terms_label,
                termsOfUse
            )

            val termsUrl = config.get().links.cguIzicheck

            // Each list holds one item, with the link text and its URL at the same position.
            val links = LabelLinks(
                linkText = persistentListOf(termsOfUse),
                hyperlinks = persistentListOf(termsUrl)
            )

            val checkboxRow = RowSwitchStemCell(
                label = termsAndConditionsLabel,
                labelLinks = links,
                isClickable = true,
                isChecked = isConsentChecked,
                accessibilityInfo = defaultInfo.copy(
                    control = defaultInfo.switch to null
                )
            )

            return checkboxRow.also { addCell(it) }
        }

        fun buildCtaCell(
            isCtaEnabled: Boolean,
            shouldDisplayProgress: Boolean
        ): DetailHint {
            return CtaWithSecondaryCtaStemCell(
                cta = textSource.getString(StringRes.consent_cta),
                secondaryCta = textSource.getString(StringRes.consent_secondary_cta),
                isEnabled = isCtaEnabled,
                isInProgress = shouldDisplayProgress,
                accessibilityInfo = defaultInfo
            ).also { addCell(it) }
        }
    }
}
