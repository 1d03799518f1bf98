/*
 * Defines the analytics calls that mission checklist screens make: page views, certificate cell
 * taps, requirement taps and a pre-application status choice. AnalyticsMissionCheckListTracker
 * implements it by sending each call as one usage event.
 */
package com.soldania.feature.mission.checklist

import com.soldania.core.data.model.mission.preapplication.MissionCheckListCertificateAdd
import com.soldania.core.data.model.mission.preapplication.MissionCheckListCertificateAddPage
import com.soldania.core.data.model.mission.preapplication.MissionCheckListPageCertificateRule

interface MissionCheckListTracker {
    fun trackPreApplicationPageView(
        page: MissionCheckListCertificateAddPage
    )

    fun trackPreApplicationDocumentView()

    fun trackPostApplicationPageView(page: MissionCheckListCertificateAddPage)

    fun trackPostApplicationDocumentView()

    fun trackPreApplicationDocumentClick(
        document: MissionCheckListCertificateAdd
    )

    /**
     * Only the pre-application flow has a status call, and the post-application flow has no
     * counterpart.
     */
    fun trackPreApplicationStatusClick(
        state: PreApplicationState
    )

    fun trackPreApplicationRequirementsClick(
        required: List<MissionCheckListPageCertificateRule>,
        desired: List<MissionCheckListPageCertificateRule>
    )

    fun trackPostApplicationDocumentClick(
        document: MissionCheckListCertificateAdd
    )

    fun trackPostApplicationRequirementsClick(
        required: List<MissionCheckListPageCertificateRule>,
        desired: List<MissionCheckListPageCertificateRule>
    )

    /**
     * Each value spells its constant's name, so the reported string equals name. Renaming a
     * constant without changing its value keeps the analytics string the same.
     */
    enum class PreApplicationState(val value: String) {
        LATER("LATER"),
        NEXT("NEXT"),
        CONTINUE_LATER("CONTINUE_LATER")
    }
}
