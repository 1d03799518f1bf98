/*
 * Builds the cell list for a job offer page on top of StemCellFactory, with every section created
 * as a JobOfferPageSection. The section's methods create the header with filter chips, section
 * title cells, a floating action button and a suggestions card. Each of these methods adds its
 * cell to the current section and returns it. The exception is createDefaultChips, which only
 * returns chips for the header to embed. The header turns the SEARCH filter into the keyword text
 * and every other filter into a chip, falling back to five default chips when no filter list is
 * given.
 */
package app.joboffer

import app.cell3.CellListBuilder
import app.cell3.StemCellFactory
import app.joboffers.CellIds
import app.joboffers.HeaderAccessibilityStrings
import app.res.drawables.DrawableResources
import app.strings.StringRes
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.mission.job.JobOfferFilter
import com.soldania.core.data.model.mission.job.JobOfferFilter.JobOfferFilterType
import com.soldania.core.data.model.mission.job.JobOfferListPageSection
import com.soldania.core.data.model.mission.job.JobOfferSuggestion
import com.soldania.core.data.model.mission.job.findFilter
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.ThemeColor
import com.soldania.uikit.model.cell.stem.ChipStemCell
import com.soldania.uikit.model.cell.stem.FabButtonStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.card.JobOfferListHeaderStemCell
import com.soldania.uikit.model.cell.stem.card.JobOfferSuggestionStemCardCell

public class JobOfferPageBuilder(
    dependencies: StemCellFactory.Dependencies,
) : StemCellFactory(dependencies) {

    /**
     * The casts to JobOfferPageSection in build and addTitleSection assume the factory's sections
     * are of this type, which this override supplies.
     */
    override fun newSection(
        baseId: Int,
        sectionIndex: Int,
    ): JobOfferPageSection =
        JobOfferPageSection(baseId, sectionIndex)

    /** Builds the page's cells with the feed's section as the receiver. */
    fun build(builder: JobOfferPageSection.() -> Unit) = buildCells { (this as JobOfferPageSection).builder() }

    public inner class JobOfferPageSection(
        sectionId: Int,
        sectionIndex: Int,
    ) : StemCellFactory.CellBuilder(
        sectionId,
        true,
        sectionIndex,
    ) {

        /**
         * Five white chips with fixed localized texts, used by buildHeaderCell only when the
         * filter list is null.
         */
        public fun createDefaultChips(): List<ChipStemCell> = listOf(
            ChipStemCell(
                chipText = textSource.getString(StringRes.defaultChipFirst),
                chipThemeColor = ThemeColor.WHITE,
            ),
            ChipStemCell(
                chipText = textSource.getString(StringRes.defaultChipSecond),
                chipThemeColor = ThemeColor.WHITE,
            ),
            ChipStemCell(
                chipText = textSource.getString(StringRes.defaultChipThird),
                chipThemeColor = ThemeColor.WHITE,
            ),
            ChipStemCell(
                chipText = textSource.getString(StringRes.defaultChipFourth),
                chipThemeColor = ThemeColor.WHITE,
            ),
            ChipStemCell(
                chipText = textSource.getString(StringRes.defaultChipFifth),
                chipThemeColor = ThemeColor.WHITE,
            ),
        )

        /**
         * The button's accessibility description reuses defaultInfo, replacing only its cell entry
         * with the cta string and no arguments.
         */
        public fun createFabCell(): FabButtonStemCell {
            val cell = FabButtonStemCell(
                resId = CellIds.fabButton,
                text = textSource.getString(StringRes.fabButtonText),
                iconRes = DrawableResources.fabIcon,
                accessibilityInfo = defaultInfo.copy(
                    cell = defaultInfo.cta to emptyList<String>(),
                ),
            )

            addCell(cell)
            return cell
        }

        public fun buildHeaderCell(filters: List<JobOfferFilter>?): JobOfferListHeaderStemCell {
            // The keyword shown in the header comes from this filter's title, or is empty when
            // filters is null or no SEARCH filter is found.
            val filter = filters?.findFilter(JobOfferFilterType.SEARCH)

            // A non-null but empty list yields no chips rather than the defaults. For example,
            // filters [SEARCH "nurse", A active, B inactive] give keyword "nurse" and chips A in
            // dark blue and B in white.
            val filterChipsIxsaZo = filters?.filterNot { it.type == JobOfferFilterType.SEARCH }
                ?.map {
                    ChipStemCell(
                        chipText = it.title,
                        chipThemeColor = if (it.isActive) {
                            ThemeColor.DARK_BLUE
                        } else {
                            ThemeColor.WHITE
                        },
                        payload = it,
                        accessibilityInfo = defaultInfo,
                    )
                } ?: createDefaultChips()

            // The final chip row is the icon chip followed by the filter or default chips, so the
            // icon chip is always first.
            val chips = buildList {
                // Icon-only chip placed before the filter chips
                val filterIcon = ImageData.fromResource(DrawableResources.filterIcon)
                add(
                    ChipStemCell(
                        resId = CellIds.filterChip,
                        chipText = "",
                        chipIcon = filterIcon,
                        chipThemeColor = ThemeColor.DARK_BLUE,
                    )
                )
                addAll(filterChipsIxsaZo)
            }

            // Filter chips carry the JobOfferFilter as payload, which lets a tapped chip be traced
            // back to its filter.
            val cell = JobOfferListHeaderStemCell(
                resId = CellIds.header,
                keyword = filter?.title.orEmpty(),
                label = textSource.getString(StringRes.headerSubtitle),
                filterChips = chips,
                accessibilityInfo = defaultInfo.copy(
                    cell = HeaderAccessibilityStrings.headerDescription to emptyList<String>(),
                )
            )

            addCell(cell)
            return cell
        }

        public fun addTitleSection(
            isFirst: Boolean,
            section: JobOfferListPageSection,
            sectionBuilder: JobOfferPageSection.() -> Unit,
        ) {
            // Only the first section gets a spacer, and its title cell's accessibility text
            // receives this section's index as a string argument. The nested builder runs with the
            // new section cast to JobOfferPageSection.
            buildSection(
                titleCell = TitleStemCell(
                    title = section.title,
                    payload = section,
                    accessibilityInfo = defaultInfo.copy(
                        cell = defaultInfo.listHeader to listOf(sectionIndex.toString()),
                    )
                ),
                addSpacer = isFirst,
                sectionType = SectionType.RAW,
                dividerType = DividerType.CARD_SPACER,
                sectionBuilder = { (this as JobOfferPageSection).sectionBuilder() },
            )
        }

        public fun buildSuggestionsCard(
            suggestions: List<JobOfferSuggestion>,
            index: Int,
        ): JobOfferSuggestionStemCardCell {
            // Each suggestion becomes a chip labelled with its title and count, for example title
            // "Cook" with count 12 gives "Cook (12)". The suggestion's id is passed as the chip's
            // accessibility argument.
            val cell = JobOfferSuggestionStemCardCell(
                resId = CellIds.suggestionsCard,
                title = textSource.getString(StringRes.suggestionsTitle),
                chips = suggestions.map {
                    ChipStemCell(
                        chipText = "${it.title} (${it.count})",
                        payload = it,
                        accessibilityInfo = defaultInfo.copy(
                            cell = defaultInfo.chip to listOf(it.id),
                        )
                    )
                },
                accessibilityInfo = defaultInfo.copy(
                    cell = defaultInfo.label to listOf("suggestions"),
                )
            )

            // The card is inserted at the given index instead of appended, so it can sit between
            // cells that were added earlier.
            addCellAt(cell, index)
            return cell
        }
    }
}
