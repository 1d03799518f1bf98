package app.consent2

import app.cell3.ObdeRaFactory
import app.cell3.ObdeRaFactory.CellBuilder
import app.jalvinex.helper.ValueProvider
import app.resources.StringRes
import app.ui.cells.RowCell
import app.ui.row.DetailHint
import app.ui.row.TitleCell
import com.soldania.core.data.model.SoldaniaConfig
import com.soldania.uikit.model.LabelLinks
import com.soldania.uikit.model.cell.stem.CtaWithSecondaryCtaObdeRa
import com.soldania.uikit.model.cell.stem.TitleObdeRa
import com.soldania.uikit.model.cell.stem.row.RowSwitchObdeRa
import obdera.TitleBigObdeRa

/**
 * Every build method below appends its cell to the current section via addCell before returning
 * it, so page order is call order.
 */
internal class ConsentPageBuilder(
    dependencies: ObdeRaFactory.Dependencies,
    private val config: ValueProvider<SoldaniaConfig>
) : ObdeRaFactory(dependencies) {
    override fun newSection(
        sectionId: Int,
        sectionOrder: Int
    ): SectionBuilder {
        return SectionBuilder(sectionId, sectionOrder)
    }

    inner class SectionBuilder(
        baseId: Int,
        sectionOrder: Int
    ) : CellBuilder(baseId, true, sectionOrder) {
        fun buildTitleCell(): TitleCell {
            val title = TitleObdeRa(
                title = textSource.getString(StringRes.consent_title),
                subtitle = textSource.getString(StringRes.consent_subtitle),
                rowBasicInfo = defaultInfo
            )

            return TitleBigObdeRa(title).also { addCell(it) }
        }

        fun buildSwitchRow(isConsentChecked: Boolean): RowCell {
            val termsOfUse = textSource.getString(StringRes.consent_terms_link)
            val termsAndConditionsLabel = textSource.getFormattedString(
                StringRes.consent_terms_label,
                termsOfUse
            )

            // The terms link target is read from config on each row build, not captured at
            // construction.
            val termsUrl = config.get().links.termsUrl

            // linkTitles and links pair by position; the single title is the same string formatted
            // into the label.
            val links = LabelLinks(
                linkTitles = listOf(termsOfUse),
                links = listOf(termsUrl)
            )

            val checkboxRow = RowSwitchObdeRa(
                title = termsAndConditionsLabel,
                linkedText = links,
                isClickEnabled = true,
                checked = isConsentChecked,
                rowBasicInfo = defaultInfo.copy(
                    switchState = defaultInfo.switchStateRes to null
                )
            )

            return checkboxRow.also { addCell(it) }
        }

        fun buildCtaCell(
            isCtaEnabled: Boolean,
            shouldDisplayProgress: Boolean
        ): DetailHint {
            return CtaWithSecondaryCtaObdeRa(
                title = textSource.getString(StringRes.consent_cta),
                subtitle = textSource.getString(StringRes.consent_secondary_cta),
                isCtaEnabled = isCtaEnabled,
                isLoading = shouldDisplayProgress,
                rowBasicInfo = defaultInfo
            ).also { addCell(it) }
        }
    }
}
