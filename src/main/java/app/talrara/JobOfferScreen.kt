package app.talrara

import app.auth.inject.ViewIds
import app.cell3.ObdeRaFactory
import app.res.drawables.DrawableResources
import app.resources.StringRes
import app.ui.cells.HeaderSectionFooterCell
import app.ui.cells.HeaderSectionHeaderCell
import app.ui.cells.HeaderTitleCell
import app.ui.cells.LocationCell
import app.ui.row.CtaCell
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.ds.DSBlocInfoAction
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.stem.CtaObdeRa
import com.soldania.uikit.model.cell.stem.decoration.DividerObdeRa
import com.soldania.uikit.model.cell.stem.decoration.DividerWithTextObdeRa
import com.soldania.uikit.model.cell.stem.decoration.SectionFooterObdeRa
import com.soldania.uikit.model.cell.stem.decoration.SectionHeaderObdeRa
import java.util.Locale

class JobOfferScreen(
    dependencies: ObdeRaFactory.Dependencies,
) : ObdeRaFactory(dependencies) {

    /**
     * Section builder that adds the job offer helpers on top of the shared cell builder.
     */
    inner class JobOfferSections(baseId: Int,sectionStartIndex: Int) : ObdeRaFactory.CellBuilder(baseId,true,sectionStartIndex) {

        fun emptyBlocInfo() = dsBlocInfo(
            DSBlocInfo(
                "AUTH_JOB_OFFER_EMPTY_BLOC_INFO",
                textSource.getString(StringRes.emptyBlocText),
                textSource.getString(StringRes.emptyBlocTitle),
                "WARNING",
                DrawableResources.iconWarning,
                DSBlocInfoAction("TEXT", textSource.getString(StringRes.emptyBlocAction), ""),
            )
        )

        /**
         * The cell is added with unary plus before it is returned, so the returned reference is
         * the instance already in the list.
         */
        fun ctaSecondary(isEnabledFlag: Boolean, isInProgress: Boolean): CtaCell {

            val cta = CtaObdeRa(
                cta = textSource.getString(StringRes.secondaryCta),
                isInProgress = isInProgress,
                isEnabledFlag = isEnabledFlag,
               resId = ViewIds.ctaSecondaryId
            )
            +cta
            return cta
        }

        fun ctaPrimary(isEnabledFlag: Boolean, isInProgress: Boolean): CtaCell {

            val cta = CtaObdeRa(
                cta = textSource.getString(StringRes.primaryCta),
                isInProgress = isInProgress,
                isEnabledFlag = isEnabledFlag,
                resId = ViewIds.ctaPrimaryId
            )

            +cta
            return cta
        }


        /**
         * Uses the same title resource as addCitySection; only the card style and header and
         * footer cells differ.
         */
        fun addTitledSection(sectionBuilder: ObdeRaFactory.CellBuilder.() -> Unit) {
            val title = titleCell(textSource.getString(StringRes.sectionTitle))
            addSection(
                headerCell = HeaderTitleCell(title),
                sectionStyle = SectionType.CARD_FLOATING,
                headerFactory = { sectionIndex ->
                    HeaderSectionHeaderCell(SectionHeaderObdeRa(sectionIndex))
                },
                footerFactory = { sectionIndex ->
                    HeaderSectionFooterCell(SectionFooterObdeRa(sectionIndex))
                },
                builder = sectionBuilder,
            )
        }

        fun addCityBloc(cityName: String) {
            +LocationCell(
                ViewIds.cityBlocId,
                cityName,
            )
        }

        /**
         * With showDivider, items are separated by a text divider; otherwise by a plain card
         * spacer. Both receive the item and section index.
         */
        fun addCitySection(showDivider: Boolean, sectionBuilder: ObdeRaFactory.CellBuilder.() -> Unit) {
            val sectionTitleCell = titleCell(textSource.getString(StringRes.sectionTitle))
            addSection(
                headerCell = HeaderTitleCell(sectionTitleCell),
                dividerFactory = { sectionItemIndex, sectionIndex ->
                    if (showDivider) {
                        DividerWithTextObdeRa(sectionItemIndex, sectionIndex, cityString)
                    } else {
                        DividerObdeRa(
                            sectionItemIndex, sectionIndex,
                            DividerType.CARD_SPACER
                        )
                    }
                },
                builder = sectionBuilder,
            )
        }
    }

    /**
     * Overridden so each new section is a JobOfferSections and exposes the helpers above.
     */
    override fun newSection(baseId:Int,startIndex: Int): JobOfferSections = JobOfferSections(baseId,startIndex)

    /**
     * Matches on the country code only, so the language is ignored. A locale with no country falls
     * back to the default flag. The Boolean is true only for that fallback.
     */
    fun flagForLocale(locale: Locale): Pair<Int, Boolean> {
        return when (locale.country) {
            Locale.FRANCE.country -> DrawableResources.flagFrance to false
            Locale.ITALY.country -> DrawableResources.flagItaly to false
            Locale.US.country -> DrawableResources.flagUs to false
            else -> DrawableResources.flagDefault to true
        }
    }
}
