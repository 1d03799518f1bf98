package com.soldania.feature.applications

import cards.ApplicationToBeCompletedCard
import cards.JobOfferCard
import com.soldania.core.data.model.mission.job.JobOffer
import com.soldania.core.data.model.mission.job.JobOfferRelevancy
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.card.JobOfferCardContent
import com.soldania.uikit.model.cell.stem.SegmentedControlObdeRa
import com.soldania.uikit.model.cell.stem.card.ApplicationToBeCompletedStemCardCell
import com.soldania.uikit.model.cell.stem.card.JobOfferStemCardCell
import common.Icons
import keys.ApplicationCells
import keys.ApplicationTabs
import res.StringRes
import rows.SegmentedControlRow
import app.cell3.Section
import app.cell3.ObdeRaFactory
import ixsazo.toChipCell
import text.hasText
import java.util.Locale

/**
 * Builds the application screen's cells: the tab control, the sections, the job offer cards and
 * the to-be-completed cards.
 */
internal class ApplicationCellFactory(
    dependencies: ObdeRaFactory.Dependencies
) : ObdeRaFactory(dependencies) {

    override fun createBuilder(
        virtualId: Int,
        indent: Int
    ): ApplicationCellBuilder = ApplicationCellBuilder(virtualId, indent)

    /**
     * Every cell built here uses a hard separator.
     */
    inner class ApplicationCellBuilder(
        virtualId: Int,
        indent: Int
    ) : ObdeRaFactory.CellBuilder(
        virtualId = virtualId,
        hasHardSeparator = true,
        indent = indent
    ) {

        fun addSection(
            title: String,
            value: Int,
            block: Section.() -> Unit
        ) {
            // The divider receives value + 1, so a section value of 0 is passed as 1. Sections are
            // raw and separated by card spacers.
            buildSection(
                labeledDivider(title, value + 1),
                sectionType = SectionType.RAW,
                dividerType = DividerType.CARD_SPACER,
                block = block
            )
        }

        // Uses ApplicationCells.segmentedControl as its indent, which is the only indent
        // ApplicationFragment.onPageSelected reacts to. The tabs are listed left, middle, right.
        fun addSegmentedControl(value: Int): SegmentedControlRow = SegmentedControlObdeRa(
            indent = ApplicationCells.segmentedControl,
            hasHardSeparator = true,
            virtualId = value,
            items = listOf(
                Pair(
                    stringProvider.getString(StringRes.leftTabLabel),
                    ApplicationTabs.leftTab
                ),
                Pair(
                    stringProvider.getString(StringRes.middleTabLabel),
                    ApplicationTabs.middleTab
                ),
                Pair(
                    stringProvider.getString(StringRes.rightTabLabel),
                    ApplicationTabs.rightTab
                )
            )
        ).also { addCell(it) }

        fun addJobOfferCard(
            jobOffer: JobOffer,
            value: Int
        ): JobOfferCard = JobOfferStemCardCell(
            jobOffer = jobOffer,
            content = JobOfferCardContent(
                id = jobOffer.id,
                title = jobOffer.title,
                subtitle = stringProvider.getString(StringRes.jobOfferCardSubtitle),
                location = jobOffer.location,
                salary = jobOffer.salary,
                type = jobOffer.salaryUnit.replaceFirstChar {
                    // Capitalises the first letter with the default locale, e.g. "hour" becomes
                    // "Hour". An empty unit stays empty.
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                },
                tags = jobOffer.tags?.map { it.toChipCell(sharedInfo) },
                selected = false
            ),
            accessibilityInfo = sharedInfo.copy(
                neighbours = Pair(
                    first = sharedInfo.positionFormat,
                    second = listOf(
                        sectionIndex.toString(),
                        value.toString()
                    )
                )
            )
        ).also { addCell(it) }

        fun addToBeCompletedCard(
            jobOffer: JobOffer,
            jobOfferRelevancy: JobOfferRelevancy,
            value: Int
        ): ApplicationToBeCompletedCard = ApplicationToBeCompletedStemCardCell(
            jobOffer = jobOffer,
            title = jobOffer.title,
            location = jobOffer.location,
            // The salary unit is appended only when it has text
            type = jobOffer.salary + ((" " + jobOffer.salaryUnit).takeIf {
                // E.g. salary "12" with unit "hour" gives "12 hour". A unit without text leaves
                // just "12".
                jobOffer.salaryUnit.hasText()
            } ?: ""),
            subtitle = jobOfferRelevancy.title,
            description = jobOfferRelevancy.subtitle,
            actionLabel = jobOfferRelevancy.actionToPerform,
            actionLabelValue = jobOfferRelevancy.totalAction,
            accessibilityInfo = sharedInfo.copy(
                neighbours = Pair(
                    first = sharedInfo.positionFormat,
                    second = listOf(
                        sectionIndex.toString(),
                        value.toString()
                    )
                )
            )
        ).also { addCell(it) }

        fun showDiscardDialog() {
            // The dialog is not dismissible, so it stays open until one of its actions is chosen.
            showDialog(
                icon = Icons.discard(),
                title = StringRes.discardDialogTitle,
                statusCode = StringRes.discardDialogMessage,
                dismissible = false
            )
        }
    }
}
