/*
 * Declares the analytics calls for the CV review flow: the home screen with its cells and buttons,
 * the experience list and review pages, adding or editing experiences, import, steps and modals.
 * Its enums fix the cell kind, button text, add mode, add action and list status a caller may
 * report.
 */
package com.soldania.feature.analytics.feature

import com.soldania.core.data.model.cv.experience.WorkerExperience
import com.soldania.core.data.model.cv.experience.WorkerExperienceReviewExperiencePage
import com.soldania.core.data.model.worker.UserModalFlow
import com.soldania.core.data.model.worker.UserModalType

interface CvReviewTracker {
    fun trackCvHomeView()
    /**
     * cellStatus is required and sits between two defaulted parameters, so a caller who omits cell
     * must name cellStatus and any later argument.
     */
    fun trackCvHomeCellClick(
        cell: WorkerExperience? = null,
        cellStatus: CvReviewHomeTrackerCellType,
        listIsEmpty: Boolean? = null,
    )

    fun trackCvHomeCta(ctaText: CvReviewHomeTrackerCtaTextAction, fromDocument: Boolean)
    fun trackCvListView()
    fun trackCvDisplayed(experienceCount: Int)
    fun trackCvValidated(experienceCount: Int)
    fun trackExperienceReviewView(page: WorkerExperienceReviewExperiencePage)
    fun trackExperienceEdit(target: WorkerExperience)

    fun trackAddExpAction(origin: CvReviewAddExpTrackerAction)

    fun trackAddExperience(
        mode: CvReviewAddExpTrackerMode,
        experience: WorkerExperience?
    )

    /**
     * mode is typed CvReviewAddExpTrackerAction, like trackAddExpAction's origin, and not
     * CvReviewAddExpTrackerMode as in trackAddExperience.
     */
    fun trackAddExpSubmit(mode: CvReviewAddExpTrackerAction)

    fun trackCvImport()
    fun trackCvReplace()
    fun trackCvSection(section: String)
    fun trackCvScore(score: Int)

    fun trackCvStep(currentStep: Int)
    fun trackCvStart()
    fun trackCvSave()
    fun trackCvBack()
    fun trackCvClose()
    fun trackCvFinish()
    fun trackCvDelete()

    fun trackCvModal(eventClick: UserModalType, flow: UserModalFlow?)

    /**
     * listIsEmpty here carries a CvReviewListTrackerStatus, not a Boolean as it does in
     * trackCvHomeCellClick.
     */
    fun trackCvListStatus(listSize: Int, listIsEmpty: CvReviewListTrackerStatus)

    enum class CvReviewListTrackerStatus {
        TO_COMPLETE,
        TO_REVIEW
    }

    enum class CvReviewHomeTrackerCellType {
        CV,
        EXPERIENCE
    }

    enum class CvReviewHomeTrackerCtaTextAction {
        IMPORT_CV,
        REPLACE_CV,
        ADD_XP,
        VERIFY_XP
    }

    enum class CvReviewAddExpTrackerMode {
        ADD,
        EDIT,
        REVIEW
    }

    enum class CvReviewAddExpTrackerAction {
        SAVE,
        REVIEW,
        ADD
    }


}
