/*
 * Reports mission checklist screen events to a UsageTracker by implementing
 * MissionCheckListTracker, with each method making exactly one trackEvent call. Each
 * pre-application method has a post-application twin that sends the same screen, item, action and
 * properties and differs only in the Feature constant. The status click is the one event that
 * exists only in the pre-application flow. No state is kept apart from the injected tracker, so
 * the methods may be called in any order and any number of times.
 */
package com.soldania.feature.mission.checklist

import com.soldania.core.data.model.mission.preapplication.MissionCheckListCertificateAdd
import com.soldania.core.data.model.mission.preapplication.MissionCheckListCertificateAddPage
import com.soldania.core.data.model.mission.preapplication.MissionCheckListPageCertificateRule
import com.soldania.feature.analytics.Action
import com.soldania.feature.analytics.Feature
import com.soldania.feature.analytics.Item
import com.soldania.feature.analytics.Screen
import app.tracking.UsageTracker

internal class AnalyticsMissionCheckListTracker(
    private val usageTracker: UsageTracker
) : MissionCheckListTracker {
    /**
     * Sends the ids in page.list order. For example, certificates with ids a and b give
     * document_required = [a, b], and an empty page still sends the key with an empty list.
     */
    override fun trackPreApplicationPageView(
        page: MissionCheckListCertificateAddPage
    ) {
        usageTracker.trackEvent(
            feature = Feature.PRE_APPLICATION_CHECKLIST,
            screen = Screen.DOCUMENT_ADD,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "document_required" to page.list.map { certificate -> certificate.id }
            )
        )
    }

    /**
     * Sends the tapped cell's id together with the value field of its type, not the type object
     * itself, so the reported string comes from that value.
     */
    override fun trackPreApplicationDocumentClick(
        document: MissionCheckListCertificateAdd
    ) {
        usageTracker.trackEvent(
            feature = Feature.PRE_APPLICATION_CHECKLIST,
            screen = Screen.DOCUMENT_ADD,
            item = Item.CELL,
            action = Action.CLICK,
            properties = mapOf(
                "id" to document.id,
                "document_type" to document.type.value
            )
        )
    }

    /**
     * The parameter is named status here but state in the interface, so a named argument given
     * through the interface type must be spelled state.
     */
    override fun trackPreApplicationStatusClick(
        status: MissionCheckListTracker.PreApplicationState
    ) {
        usageTracker.trackEvent(
            feature = Feature.PRE_APPLICATION_CHECKLIST,
            screen = Screen.DOCUMENT_ADD,
            item = Item.CTA,
            action = Action.CLICK,
            properties = mapOf(
                "status" to status.value
            )
        )
    }

    override fun trackPreApplicationDocumentView() {
        // This call passes no properties argument; only the screen, item and action identify the
        // document page view.
        usageTracker.trackEvent(
            feature = Feature.PRE_APPLICATION_CHECKLIST,
            screen = Screen.DOCUMENT,
            item = Item.PAGE,
            action = Action.VIEW
        )
    }

    override fun trackPreApplicationRequirementsClick(
        required: List<MissionCheckListPageCertificateRule>,
        desired: List<MissionCheckListPageCertificateRule>
    ) {
        // Each rule adds one entry holding its ids unchanged, so nothing is flattened or merged.
        // For example, rules with ids [1, 2] and [3] give required = [[1, 2], [3]], and empty
        // lists send empty entries.
        usageTracker.trackEvent(
            feature = Feature.PRE_APPLICATION_CHECKLIST,
            screen = Screen.DOCUMENT,
            item = Item.CTA,
            action = Action.CLICK,
            properties = mapOf(
                "required" to required.map { rule -> rule.ids },
                "desired" to desired.map { rule -> rule.ids }
            )
        )
    }

    override fun trackPostApplicationPageView(
        page: MissionCheckListCertificateAddPage
    ) {
        // This sends the same payload as the pre-application page view, tagged
        // POST_APPLICATION_CHECKLIST so the two flows can be told apart.
        usageTracker.trackEvent(
            feature = Feature.POST_APPLICATION_CHECKLIST,
            screen = Screen.DOCUMENT_ADD,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "document_required" to page.list.map { certificate -> certificate.id }
            )
        )
    }

    override fun trackPostApplicationDocumentClick(
        document: MissionCheckListCertificateAdd
    ) {
        usageTracker.trackEvent(
            feature = Feature.POST_APPLICATION_CHECKLIST,
            screen = Screen.DOCUMENT_ADD,
            item = Item.CELL,
            action = Action.CLICK,
            properties = mapOf(
                "id" to document.id,
                "document_type" to document.type.value
            )
        )
    }

    override fun trackPostApplicationDocumentView() {
        usageTracker.trackEvent(
            feature = Feature.POST_APPLICATION_CHECKLIST,
            screen = Screen.DOCUMENT,
            item = Item.PAGE,
            action = Action.VIEW
        )
    }

    override fun trackPostApplicationRequirementsClick(
        required: List<MissionCheckListPageCertificateRule>,
        desired: List<MissionCheckListPageCertificateRule>
    ) {
        // This sends the same nested per-rule ids as the pre-application requirements click.
        usageTracker.trackEvent(
            feature = Feature.POST_APPLICATION_CHECKLIST,
            screen = Screen.DOCUMENT,
            item = Item.CTA,
            action = Action.CLICK,
            properties = mapOf(
                "required" to required.map { rule -> rule.ids },
                "desired" to desired.map { rule -> rule.ids }
            )
        )
    }
}
