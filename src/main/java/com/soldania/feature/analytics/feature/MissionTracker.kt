/*
 * Declares the mission analytics calls across the mission home, tabs, cells, detail pages,
 * instructions, application details and counts, plus two getters that each return a Tracker. Its
 * enums fix the home entry, tab, instruction and detail-cell values a caller may report.
 */
package com.soldania.feature.analytics.feature

import com.soldania.core.data.model.mission.MissionHome
import com.soldania.core.data.model.mission.MissionHomePage
import com.soldania.core.data.model.mission.MissionInstruction
import com.soldania.core.data.model.mission.details.MissionDetailPage
import com.soldania.core.data.model.mission.job.JobOffer
import com.soldania.core.data.model.mission.job.detail.JobApplicationDetail
import com.soldania.core.data.model.mission.job.detail.JobApplicationDetailPage
import com.soldania.core.data.model.mission.preapplication.MissionDetailPostApplicationCheckList
import com.soldania.core.data.model.tech.Tracker

interface MissionTracker {
    fun getMissionTracker(): Tracker
    fun getMissionDetailTracker(): Tracker
    fun trackApplicationDetailPage(page: JobApplicationDetailPage)

    enum class MissionCellType {
        HISTORY,
        MISSION
    }

    /**
     * tab resolves to MissionTracker.TabType, with the values TO_BE_COMPLETED, APPLIED and CLOSED,
     * not to the ContractTracker or HomeTracker enum of the same name.
     */
    fun trackMissionTab(tab: TabType)

    fun trackMissionCell(id: String?, cellType: MissionCellType)

    fun trackMissionView()
    fun trackMissionClose()
    fun trackMissionBack()
    fun trackMissionRefresh()
    fun trackMissionSearch(query: String)
    fun trackMissionDetailView(page: MissionDetailPage)
    fun trackMissionScore(rate: Int)
    fun trackMissionEnd()
    fun trackMissionDone()
    fun trackMissionDismiss()
    fun trackInstruction(pdfOrLink: InstructionType, instruction: MissionInstruction)
    fun trackInstructionClose()
    /**
     * checkList defaults to null, so a caller can report a detail cell without a check-list type.
     */
    fun trackDetailCellClick(type: MissionDetailCellType, checkList: MissionDetailPostApplicationCheckList.Type? = null)
    fun trackApplicationDetail(
        applicationDetailFlow: JobApplicationDetail.ApplicationDetailFlow,
        applicationDetailStatus: JobApplicationDetail.ApplicationDetailStatus
    )

    /**
     * Only id is required; status, resultType and resultCount may each be null.
     */
    fun trackMissionStatus(id: String, status: JobOffer.Status?, resultType: Int?, resultCount: Int?)
    fun trackMissionHomePage(missionHomePage: MissionHomePage)

    /**
     * badgeValue defaults to null, and overriding implementations cannot redefine that default.
     */
    fun trackMissionHomeClick(
        missionHomeType: MissionHomeType,
        missionStatus: MissionHome.MissionHomeStatus,
        badgeValue: Int? = null,
    )

    /**
     * This method takes page names as Strings, not the MissionHomePage type used by
     * trackMissionHomePage, and the detail page may be null.
     */
    fun trackMissionPair(missionHomePage: String, missionDetailPage: String?)
    fun trackMissionCount(nextCount: Int, previousCount: Int, topCount: Int)
    fun trackMissionStep(step: Int)

    enum class MissionHomeType {
        SEARCH,
        SAVED_SEARCH,
        MY_APPLICATION,
        MY_MISSION,
        ABSENCE_LATE,
        FACE_MATCH
    }

    enum class TabType {
        TO_BE_COMPLETED,
        APPLIED,
        CLOSED
    }

    enum class InstructionType() {
        LINK, PDF
    }

    enum class MissionDetailCellType {
        COPY_ADDRESS,
        INSTRUCTION,
        ITINERARY,
        POACL,
        SECURITY_TRAINING
    }
}
