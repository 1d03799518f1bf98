package app.joboffer

import app.cell3.CellListBuilder
import app.cell3.ObdeRaFactory
import app.joboffers.CellIds
import app.joboffers.HeaderAccessibilityStrings
import app.res.drawables.DrawableResources
import app.ixsazo.StemCardCell
import app.ixsazo.ObdeRa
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
import com.soldania.uikit.model.cell.stem.ChipObdeRa
import com.soldania.uikit.model.cell.stem.FabButtonObdeRa
import com.soldania.uikit.model.cell.stem.TitleObdeRa
import com.soldania.uikit.model.cell.stem.card.JobOfferListHeaderObdeRa
import com.soldania.uikit.model.cell.stem.card.JobOfferSuggestionStemCardCell

public class JobOfferPageBuilder(
    dependencies: ObdeRaFactory.Dependencies,
) : ObdeRaFactory(dependencies) {

    override fun createSection(
        id: Int,
        index: Int,
    ): JobOfferPageSection =
        JobOfferPageSection(id, index)

    /**
     * Sections built here are always sticky; the id and index are passed through unchanged from
     * createSection.
     */
    public inner class JobOfferPageSection(
        sectionId: Int,
        sectionIndex: Int,
    ) : ObdeRaFactory.CellBuilder(
        id = sectionId,
        sticky = true,
        sectionIndex = sectionIndex,
    ) {

        // Fallback chips, used only when the filter list is null. They are returned without
        // addCell, so they appear only inside a header.
        public fun createDefaultChips(): List<ChipObdeRa> = listOf(
            ChipObdeRa(
                text = resourceProvider.getString(StringRes.defaultChipFirst),
                chipBackgroundColor = ThemeColor.WHITE,
            ),
            ChipObdeRa(
                text = resourceProvider.getString(StringRes.defaultChipSecond),
                chipBackgroundColor = ThemeColor.WHITE,
            ),
            ChipObdeRa(
                text = resourceProvider.getString(StringRes.defaultChipThird),
                chipBackgroundColor = ThemeColor.WHITE,
            ),
            ChipObdeRa(
                text = resourceProvider.getString(StringRes.defaultChipFourth),
                chipBackgroundColor = ThemeColor.WHITE,
            ),
            ChipObdeRa(
                text = resourceProvider.getString(StringRes.defaultChipFifth),
                chipBackgroundColor = ThemeColor.WHITE,
            ),
        )

        // Adds the button to this section as a side effect. The returned cell is the same instance
        // that was added.
        public fun createFabCell(): FabButtonObdeRa {
            val cell = FabButtonObdeRa(
                id = CellIds.fabButton,
                text = resourceProvider.getString(StringRes.fabButtonText),
                iconId = DrawableResources.fabIcon,
                info = defaultInfo.copy(
                    contentDescription = defaultInfo.buttonLabel to emptyList(),
                ),
            )

            addCell(cell)
            return cell
        }

        public fun buildHeaderCell(filters: List<JobOfferFilter>?): ObdeRa {
            // Null when filters is null or holds no SEARCH filter. In that case the header title
            // becomes an empty string.
            val filter = filters?.findFilter(JobOfferFilterType.SEARCH)

            // The SEARCH filter supplies the title, so it is left out of the chips. A null list
            // falls back to the defaults, but an empty non-null list yields no filter chips.
            val filterChipsIxsaZo = filters?.filterNot { it.type == JobOfferFilterType.SEARCH }
                ?.map {
                    ChipObdeRa(
                        text = it.title,
                        chipBackgroundColor = if (it.isActive) {
                            ThemeColor.DARK_BLUE
                        } else {
                            ThemeColor.WHITE
                        },
                        data = it,
                        info = defaultInfo,
                    )
                } ?: createDefaultChips()

            // The icon chip is always at index 0, so chips is never empty even when there are no
            // filter chips.
            val chips = buildList {
                // Icon-only chip placed before the filter chips
                val filterIcon = ImageData.fromResource(DrawableResources.filterIcon)
                add(
                    ChipObdeRa(
                        id = CellIds.filterChip,
                        text = "",
                        imageData = filterIcon,
                        chipBackgroundColor = ThemeColor.DARK_BLUE,
                    )
                )
                addAll(filterChipsIxsaZo)
            }

            val cell = JobOfferListHeaderObdeRa(
                id = CellIds.header,
                title = filter?.title.orEmpty(),
                subTitle = resourceProvider.getString(StringRes.headerSubtitle),
                categories = chips,
                info = defaultInfo.copy(
                    contentDescription = HeaderAccessibilityStrings.headerDescription to emptyList(),
                    hintRes = HeaderAccessibilityStrings.headerHint,
                )
            )

            addCell(cell)
            return cell
        }

        public fun addTitleSection(
            isFirst: Boolean,
            section: JobOfferListPageSection,
            sectionBuilder: CellListBuilder.Section.() -> Unit,
        ) {
            // Only the first title section gets spacing before it. The state description pairs the
            // section label with the current position.
            addSection(
                cell = TitleObdeRa(
                    title = section.title,
                    data = section,
                    info = defaultInfo.copy(
                        stateDescription = defaultInfo.sectionLabel to position.toString(),
                    )
                ),
                spacingBefore = isFirst,
                sectionType = SectionType.RAW,
                dividerType = DividerType.CARD_SPACER,
                sectionBuilder = sectionBuilder,
            )
        }

        // Inserted at the given index rather than appended, so the cells after it shift by one.
        public fun buildSuggestionsCard(
            suggestions: List<JobOfferSuggestion>,
            index: Int,
        ): StemCardCell {
            val cell = JobOfferSuggestionStemCardCell(
                id = CellIds.suggestionsCard,
                title = resourceProvider.getString(StringRes.suggestionsTitle),
                categories = suggestions.map {
                    ChipObdeRa(
                        text = "${it.title} (${it.count})",
                        data = it,
                        info = defaultInfo.copy(
                            contentDescription = defaultInfo.chip.label to listOf(it.id),
                        )
                    )
                },
                info = defaultInfo.copy(
                    contentDescription = defaultInfo.cardLabel to listOf("suggestions"),
                )
            )

            addCellAt(cell, index)
            return cell
        }
    }
}
