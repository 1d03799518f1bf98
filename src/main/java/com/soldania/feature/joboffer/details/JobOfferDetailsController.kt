/*
 * Turns a JobOfferDetail into the cells of the details screen. The controller extends
 * StemCellFactory, and through newSection it hands callers a ContentBuilder tied to one section
 * title and code. The builder creates a header, a tab strip and a relevancy card, registers each
 * with addCell and also returns it. Tab content, closed notices and offline notices come from the
 * three injected page builders and are attached with addSection. Two private extension properties
 * map the offer status to a title text and an icon, used by statusText and the header.
 */
package com.soldania.feature.joboffer.details

import accessibility.AccessibilityIds
import cardcells.CardCellModel
import app.cell3.StemCellFactory
import cellfactory.toChipCell
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.mission.job.JobOffer
import com.soldania.core.data.model.mission.job.JobOfferDetail
import com.soldania.core.data.model.mission.job.JobOfferRelevancy
import com.soldania.uikit.model.cell.stem.TabStemCell
import com.soldania.uikit.model.cell.stem.card.RelevancyProgressCardStemCell
import app.res.drawables.DrawableResources
import cells.HeaderCell
import resources.CellIds
import app.joboffers.FilterStringIds
import app.ui.mapping.StringResources
import app.mission.sections.AltNoticeSection
import app.mission.sections.NoticeSection
import ixsazo.StemCellModel
import strings.StringRes
import cyrino.JobOfferTabPageBuilder
import textutils.hasText
import textutils.orEmptyText

/**
 * Builds the cells of the job offer details screen.
 */
class JobOfferDetailsController(
    dependencies: StemCellFactory.Dependencies,
    private val tabPageBuilder: JobOfferTabPageBuilder,
    private val closedPageBuilder: NoticeSection,
    private val offlinePageBuilder: AltNoticeSection
) : StemCellFactory(dependencies) {

    /**
     * The receiver is nullable, so a null status works here. CLOSED and OFFLINE share the
     * "unavailable" text, and null or any unlisted status falls to the default text.
     */
    private val JobOffer.Status?.statusTitleRes: Int
        get() = when (this) {
            JobOffer.Status.APPLIED -> StringRes.job_offer_status_applied
            JobOffer.Status.TO_BE_COMPLETED -> StringRes.job_offer_status_to_be_completed
            JobOffer.Status.CLOSED,
            JobOffer.Status.OFFLINE -> StringRes.job_offer_status_unavailable
            else -> StringRes.job_offer_status_default
        }

    /**
     * A null or unlisted status gives null, which listOfNotNull in the header turns into an empty
     * icon list.
     */
    private val JobOffer.Status?.statusIconRes: Int?
        get() = when (this) {
            JobOffer.Status.APPLIED -> FilterStringIds.status_applied
            JobOffer.Status.CLOSED -> FilterStringIds.status_closed
            JobOffer.Status.OFFLINE -> FilterStringIds.status_offline
            JobOffer.Status.TO_BE_COMPLETED -> FilterStringIds.status_to_be_completed
            else -> null
        }

    /**
     * Overrides the base factory hook so each section it creates is a ContentBuilder, exposing the
     * job-offer builder methods; title and code are passed through unchanged.
     */
    override fun newSection(title: Int, code: Int): ContentBuilder {
        return ContentBuilder(title, code)
    }

    /**
     * Resolves through statusTitleRes, so a CLOSED offer and an OFFLINE offer yield the same
     * string.
     */
    fun statusText(jobOfferDetail: JobOfferDetail): String =
        stringProvider.getString(jobOfferDetail.jobOffer.status.statusTitleRes)

    /**
     * Declared inner so its methods can reach the controller's stringProvider, defaultInfo and the
     * three page builders.
     */
    inner class ContentBuilder(
        sectionTitle: Int,
        code: Int,
    ) : StemCellFactory.CellBuilder(sectionTitle, true, code) {

        fun addTab(
            tab: JobOfferDetailsViewModel.Companion.Tab,
            jobOfferDetail: JobOfferDetail
        ) {
            // The lambda given to build calls addTabContent with the chosen tab and the detail,
            // and the resulting page is attached as a section.
            val tabPage = tabPageBuilder.build {
                addTabContent(tab, jobOfferDetail)
            }
            addSection(tabPage)
        }

        // Same shape as addOfflinePage and differs only in the builder used; a null jobOfferId is
        // forwarded as is.
        fun addClosedPage(jobOfferId: String?) {
            val closedPage = closedPageBuilder.build {
                addNotice(jobOfferId)
            }
            addSection(closedPage)
        }

        fun buildHeaderModel(jobOfferDetail: JobOfferDetail): HeaderCell {
            val offer = jobOfferDetail.jobOffer
            // APPLIED and TO_BE_COMPLETED get their own icons. CLOSED and OFFLINE share
            // ic_status_unavailable but keep separate labels, and any other status leaves both
            // label and image null.
            val (status, image) = when (offer.status) {
                JobOffer.Status.APPLIED ->
                    stringProvider.getString(StringRes.job_offer_label_applied) to
                        ImageData.ofResourceId(DrawableResources.ic_status_applied)
                JobOffer.Status.CLOSED ->
                    stringProvider.getString(StringRes.job_offer_label_closed) to
                        ImageData.ofResourceId(DrawableResources.ic_status_unavailable)
                JobOffer.Status.OFFLINE ->
                    stringProvider.getString(StringRes.job_offer_label_offline) to
                        ImageData.ofResourceId(DrawableResources.ic_status_unavailable)
                JobOffer.Status.TO_BE_COMPLETED ->
                    stringProvider.getString(StringRes.job_offer_label_to_be_completed) to
                        ImageData.ofResourceId(DrawableResources.ic_status_to_be_completed)
                else -> null to null
            }
            // The distance comes with its unit, for example "12 km"; no distance gives an empty
            // text.
            val distance = offer.distance.orEmpty()
            // Null tags become an empty chip list, and rightIcons holds at most one entry. The
            // accessibility action pairs jobOfferStatus with the status name, for example
            // "APPLIED", or null when there is no status. The cell is added before it is returned.
            return HeaderCell(
                imageId = CellIds.job_offer_header,
                statusLabel = status,
                statusDrawable = image,
                title = offer.title,
                description = offer.location,
                additionalDescription = distance,
                titles = offer.tags.orEmpty().map { it.toChipCell(defaultInfo) },
                rightIcons = listOfNotNull(offer.status.statusIconRes),
                basicAccessibilityInfo = defaultInfo.copy(action = AccessibilityIds.jobOfferStatus to offer.status?.name)
            ).also { addCell(it) }
        }

        // startPos is forwarded unchanged as the third constructor argument. The three
        // title/description pairs keep the fixed order first, second, third.
        fun buildTabCell(startPos: Int): StemCellModel = TabStemCell(
            CellIds.job_offer_tabs,
            false,
            startPos,
            listOf(
                stringProvider.getString(StringRes.job_offer_tab_first) to stringProvider.getString(StringResources.tab_first_description),
                stringProvider.getString(StringRes.job_offer_tab_second) to stringProvider.getString(StringResources.tab_second_description),
                stringProvider.getString(StringRes.job_offer_tab_third) to stringProvider.getString(StringResources.tab_third_description),
            )
        ).also { addCell(it) }

        fun addOfflinePage(jobOfferId: String?) {
            val offlinePage = offlinePageBuilder.build {
                addNotice(jobOfferId)
            }
            addSection(offlinePage)
        }

        // Copies four relevancy fields positionally into the card, passes true, and always uses
        // the fixed id CellIds.job_offer_relevancy.
        fun buildRelevancyCell(relevancy: JobOfferRelevancy): CardCellModel = RelevancyProgressCardStemCell(
                relevancy.title,
                relevancy.subtitle,
                relevancy.actionToPerform,
                relevancy.totalAction,
                true,
                id = CellIds.job_offer_relevancy
            ).also { addCell(it) }
    }
}
