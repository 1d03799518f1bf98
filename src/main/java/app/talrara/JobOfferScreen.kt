/*
 * Builds the row list for a job-offer page: build runs a caller's block on a JobOfferSections
 * builder. That builder's methods add title, CTA, loader, bloc-info, location and offer-card
 * cells. addSection runs a nested builder first and only then wraps its rows in an optional title,
 * header, dividers and footer, so a section with no rows leaves nothing behind. newSection is
 * overridden to return JobOfferSections, which the receiver casts in noJobOfferSection and
 * jobOfferSection rely on, and build casts its receiver the same way. flagForLocale separately
 * maps a locale's country to a flag drawable.
 */
package app.talrara

import app.auth.inject.ViewIds
import app.cell3.StemCellFactory
import app.res.drawables.DrawableResources
import app.resources.StringRes
import app.ui.cells.HeaderSectionFooterCell
import app.ui.cells.HeaderSectionHeaderCell
import app.ui.cells.HeaderTitleCell
import app.ui.cells.LocationCell
import app.ui.row.CtaCell
import app.ui.row.RowItem
import app.ui.row.TitleCell
import com.soldania.core.data.model.mission.job.JobOffer
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.ds.DSBlocInfoAction
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.stem.CtaStemCell
import com.soldania.uikit.model.cell.stem.decoration.DividerStemCell
import com.soldania.uikit.model.cell.stem.decoration.DividerWithTextStemCell
import com.soldania.uikit.model.cell.stem.decoration.SectionFooterStemCell
import com.soldania.uikit.model.cell.stem.decoration.SectionHeaderStemCell
import java.util.Locale

class JobOfferScreen(
    dependencies: StemCellFactory.Dependencies,
) : StemCellFactory(dependencies) {

    /**
     * Cells added through addCell or the unary plus go into this builder's list, and addSection
     * creates a child builder of the same type for each section's rows.
     */
    inner class JobOfferSections(baseId: Int,sectionStartIndex: Int) : StemCellFactory.CellBuilder(baseId,true,sectionStartIndex) {

        /**
         * Lets builder blocks add a row by writing +cell, as header, addCityBloc and the CTA
         * methods do.
         */
        operator fun RowItem.unaryPlus() = addCell(this)

        /** The label of the dividers between the city section's rows. */
        val cityString: String get() = textSource.getString(com.soldania.R.string.auth_joboffer_divider)

        fun titleCell(title: CharSequence): TitleCell = sectionTitleCell(title)

        fun dsBlocInfo(blocInfo: DSBlocInfo) = blocInfoCell(blocInfo)

        /** A section: its title, then its header, rows (divided by [dividerFactory]) and footer cells. */
        fun addSection(
            headerCell: TitleCell? = null,
            sectionStyle: SectionType = SectionType.DEFAULT,
            headerFactory: ((Int) -> RowItem)? = null,
            footerFactory: ((Int) -> RowItem)? = null,
            dividerFactory: ((Int, Int) -> RowItem)? = null,
            builder: StemCellFactory.CellBuilder.() -> Unit,
        ) {
            // Rows are built first in a separate section builder so the decorations below can be
            // placed around them, and only when at least one row exists.
            val rows = newSection(baseId, sectionIndex).apply(builder).cells
            // An empty section adds nothing, not even its title, header or footer.
            if (rows.isEmpty()) return
            // A title with empty text is dropped, while the header and footer factories still run.
            headerCell?.takeIf { it.title.isNotEmpty() }?.let(::addCell)
            headerFactory?.let { addCell(it(sectionIndex)) }
            rows.forEachIndexed { index, row ->
                if (index > 0) dividerFactory?.let { addCell(it(index, sectionIndex)) }
                addCell(row)
            }
            footerFactory?.let { addCell(it(sectionIndex)) }
        }

        /** The page's error message, in place of the page. */
        fun error(message: String) {
            createMessageState(message)
        }

        /** The page without offers: before a city is known ([initial]) or for a city without offers. */
        fun noJobOfferSection(initial: Boolean, sectionBuilder: JobOfferSections.() -> Unit) =
            addCitySection(!initial) { (this as JobOfferSections).sectionBuilder() }

        /**
         * Offers go in a floating-card section with a header cell and a footer cell around the
         * rows.
         */
        fun jobOfferSection(sectionBuilder: JobOfferSections.() -> Unit) =
            addTitledSection { (this as JobOfferSections).sectionBuilder() }

        /** The city the offers are near, none before one is known (a title: LocationCell has only a view holder). */
        fun header(cityName: String) {
            if (cityName.isNotEmpty()) +titleCell(cityName)
        }

        /** Locate me, or pick a city. */
        fun initialFooter(isLoading: Boolean, isRefreshing: Boolean) {
            // The primary CTA is disabled while loading and shows progress while loading or
            // refreshing, so refreshing alone gives an enabled CTA that is in progress.
            ctaPrimary(!isLoading, isLoading || isRefreshing)
            // The secondary CTA is enabled unless loading and never shows progress.
            ctaSecondary(!isLoading, false)
        }

        fun emptyFeedMessage() {
            emptyBlocInfo()
            // After the empty-feed bloc info, the secondary CTA is always enabled.
            ctaSecondary(isEnabledFlag = true, isInProgress = false)
        }

        fun jobOffer(jobOffer: JobOffer, selected: Boolean) {
            createJobOfferCard(jobOffer, selected)
        }

        /** A loader while the offers load, then picking another city. */
        fun jobOffersFooter(isLoading: Boolean, isRefreshing: Boolean) {
            // The loader is added before the secondary CTA, so it sits above it, and the CTA stays
            // enabled while only refreshing.
            if (isLoading || isRefreshing) loaderCell(progress = true)
            ctaSecondary(!isLoading, false)
        }

        /**
         * The texts are read from textSource on each call, while the key and style strings are
         * fixed.
         */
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
         * The cell is added before it is returned, so the caller holds a reference to a cell
         * already in the list.
         */
        fun ctaSecondary(isEnabledFlag: Boolean, isInProgress: Boolean): CtaCell {

            val cta = CtaStemCell(
                cta = textSource.getString(StringRes.secondaryCta),
                isInProgress = isInProgress,
                isEnabled = isEnabledFlag,
               resId = ViewIds.ctaSecondaryId
            )
            +cta
            return cta
        }

        /**
         * Same as ctaSecondary, but with the primary text and view id.
         */
        fun ctaPrimary(isEnabledFlag: Boolean, isInProgress: Boolean): CtaCell {

            val cta = CtaStemCell(
                cta = textSource.getString(StringRes.primaryCta),
                isInProgress = isInProgress,
                isEnabled = isEnabledFlag,
                resId = ViewIds.ctaPrimaryId
            )

            +cta
            return cta
        }


        fun addTitledSection(sectionBuilder: StemCellFactory.CellBuilder.() -> Unit) {
            // The same section-title string heads both the titled sections and the city sections.
            val title = titleCell(textSource.getString(StringRes.sectionTitle))
            addSection(
                headerCell = HeaderTitleCell(title),
                sectionStyle = SectionType.CARD_FLOATING,
                headerFactory = { sectionIndex ->
                    HeaderSectionHeaderCell(SectionHeaderStemCell(sectionIndex, SectionType.CARD_FLOATING))
                },
                footerFactory = { sectionIndex ->
                    HeaderSectionFooterCell(SectionFooterStemCell(sectionIndex, SectionType.CARD_FLOATING))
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
         * When showDivider is true, rows are separated by dividers labelled with cityString, and
         * when false by plain card spacers.
         */
        fun addCitySection(showDivider: Boolean, sectionBuilder: StemCellFactory.CellBuilder.() -> Unit) {
            val sectionTitleCell = titleCell(textSource.getString(StringRes.sectionTitle))
            addSection(
                headerCell = HeaderTitleCell(sectionTitleCell),
                dividerFactory = { sectionItemIndex, sectionIndex ->
                    if (showDivider) {
                        DividerWithTextStemCell(sectionItemIndex, sectionIndex, cityString)
                    } else {
                        DividerStemCell(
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
     * Returning JobOfferSections here is what lets nested section receivers be cast to
     * JobOfferSections, and a plain CellBuilder would make those casts throw ClassCastException.
     */
    override fun newSection(baseId:Int,startIndex: Int): JobOfferSections = JobOfferSections(baseId,startIndex)

    fun build(builder: JobOfferSections.() -> Unit): List<RowItem> = buildCells { (this as JobOfferSections).builder() }

    /**
     * Returns the flag drawable and whether it is the fallback: only the FR, IT and US countries
     * match, so Locale.CANADA or a locale with no country gives flagDefault to true, while
     * Locale.FRANCE gives flagFrance to false.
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
