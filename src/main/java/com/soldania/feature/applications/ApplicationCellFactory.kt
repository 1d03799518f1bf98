/*
 * Builds the cell list for the applications screen through a builder DSL. The factory overrides
 * newSection so the caller's block runs on an ApplicationCellBuilder. That builder adds raw
 * sections, the three-tab segmented control, job offer cards, to-be-completed cards and an empty
 * state. Each add method builds its cell, registers it with addCell and returns it. The card
 * methods copy sharedInfo and set the accessibility cell to the current section index plus a
 * position supplied by the caller.
 */
package com.soldania.feature.applications

import stemcard.StemCardCell as ApplicationToBeCompletedCard
import cells.ButtonCell as JobOfferCard
import com.soldania.core.data.model.mission.job.JobOffer
import com.soldania.core.data.model.mission.job.JobOfferRelevancy
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.card.JobOfferCardContent
import com.soldania.uikit.model.cell.stem.SegmentedControlStemCell
import com.soldania.uikit.model.cell.stem.card.ApplicationToBeCompletedStemCardCell
import com.soldania.uikit.model.cell.stem.card.JobOfferStemCardCell
import app.extensions.AnimationResources
import keys.ApplicationCells
import keys.ApplicationTabs
import res.StringRes
import row.SegmentedControlItem as SegmentedControlRow
import app.cell3.StemCellFactory
import app.cell3.toChipCell
import app.text5.TextUtils2
import java.util.Locale

class ApplicationCellFactory(
    dependencies: StemCellFactory.Dependencies
) : StemCellFactory(dependencies) {

    /**
     * Overridden so every new section is an ApplicationCellBuilder; the casts in build and
     * addSection need this type or they fail with ClassCastException.
     */
    override fun newSection(
        virtualId: Int,
        indent: Int
    ): ApplicationCellBuilder = ApplicationCellBuilder(virtualId, indent)

    /**
     * Runs the block on the builder inside buildCells and returns the resulting cells as an
     * untyped list.
     */
    fun build(block: ApplicationCellBuilder.() -> Unit): List<Any> = buildCells { block(this as ApplicationCellBuilder) }

    inner class ApplicationCellBuilder(
        virtualId: Int,
        indent: Int
    ) : StemCellFactory.CellBuilder(virtualId, true, indent) {

        fun addSection(
            title: String,
            value: Int,
            block: ApplicationCellBuilder.() -> Unit
        ) {
            // The title cell receives value + 1, so a section value of 0 is passed as 1. Sections are
            // raw and separated by card spacers.
            buildSection(
                sectionTitleCell(title, value + 1),
                sectionType = SectionType.RAW,
                dividerType = DividerType.CARD_SPACER,
                sectionBuilder = { block(this as ApplicationCellBuilder) }
            )
        }

        /**
         * The tabs are always listed left, middle, right, so value 0 selects the left tab and 2
         * the right one. Each pair gives the label text and the tab's content description key.
         */
        fun addSegmentedControl(value: Int): SegmentedControlRow = SegmentedControlStemCell(
            resId = ApplicationCells.segmentedControl,
            smallMargin = true,
            selectedIndex = value,
            segmentedTextAndContentDescription = listOf(
                Pair(
                    textSource.getString(StringRes.leftTabLabel),
                    ApplicationTabs.leftTab
                ),
                Pair(
                    textSource.getString(StringRes.middleTabLabel),
                    ApplicationTabs.middleTab
                ),
                Pair(
                    textSource.getString(StringRes.rightTabLabel),
                    ApplicationTabs.rightTab
                )
            )
        ).also { addCell(it) }

        /**
         * The salary unit's first character is title-cased in the default locale, so "hour"
         * becomes "Hour", and null tags give a null tag list. The accessibility cell pairs
         * rowInfo.itemListComposed with the section index and value; for example, section 1 and
         * value 3 give ["1", "3"].
         */
        fun addJobOfferCard(
            jobOffer: JobOffer,
            value: Int
        ): JobOfferCard = JobOfferStemCardCell(
            payload = jobOffer,
            content = JobOfferCardContent(
                id = jobOffer.id,
                title = jobOffer.title,
                locationSubtitle = textSource.getString(StringRes.jobOfferCardSubtitle),
                locationTitle = jobOffer.location,
                salary = jobOffer.salary,
                salaryUnit = jobOffer.salaryUnit.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                },
                tagList = jobOffer.tags?.map { it.toChipCell(rowInfo) },
                isDimmed = false
            ),
            accessibilityInfo = sharedInfo.copy(
                cell = Pair(
                    first = rowInfo.itemListComposed,
                    second = listOf(
                        sectionIndex.toString(),
                        value.toString()
                    )
                )
            )
        ).also { addCell(it) }

        /**
         * For example, salary "12" with unit "hour" reads "12 hour". The action label, sublabel
         * and counts come straight from the JobOfferRelevancy, and the accessibility info is built
         * the same way as in addJobOfferCard.
         */
        fun addToBeCompletedCard(
            jobOffer: JobOffer,
            jobOfferRelevancy: JobOfferRelevancy,
            value: Int
        ): ApplicationToBeCompletedCard = ApplicationToBeCompletedStemCardCell(
            payload = jobOffer,
            title = jobOffer.title,
            city = jobOffer.location,
            // The salary unit is appended only when it has text
            salary = jobOffer.salary + ((" " + jobOffer.salaryUnit).takeIf {
                TextUtils2.hasText(jobOffer.salaryUnit)
            } ?: ""),
            actionLabel = jobOfferRelevancy.title,
            actionSublabel = jobOfferRelevancy.subtitle,
            actionsToPerform = jobOfferRelevancy.actionToPerform,
            actionTotal = jobOfferRelevancy.totalAction,
            accessibilityInfo = sharedInfo.copy(
                cell = Pair(
                    first = rowInfo.itemListComposed,
                    second = listOf(
                        sectionIndex.toString(),
                        value.toString()
                    )
                )
            )
        ).also { addCell(it) }

        /**
         * Adds an empty-state cell with the shake animation, the discard title and message, and a
         * call-to-action button.
         */
        fun showDiscardDialog() {
            // Shown as the tab's empty state; its action (ViewIds.contentEmptyCta) leads to the feed.
            emptyStateCell(
                icon = AnimationResources.shakeAnimation(),
                title = StringRes.discardDialogTitle,
                description = StringRes.discardDialogMessage,
                hasCta = true
            )
        }
    }
}
