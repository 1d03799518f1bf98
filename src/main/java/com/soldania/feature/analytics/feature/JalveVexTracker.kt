package com.soldania.feature.analytics.feature

import com.soldania.core.data.model.cv.experience.WorkerExperience
import com.soldania.core.data.model.cv.experience.WorkerExperienceReviewExperiencePage
import com.soldania.core.data.model.worker.UserModalFlow
import com.soldania.core.data.model.worker.UserModalType

interface JalveVexTracker {
    fun trackCvHomeView()
    /**
     * The cell and listIsEmpty arguments default to null. The cell status is the only required
     * argument.
     */
    fun trackCvHomeCellClick(
        cell: WorkerExperience? = null,
        cellStatus: JalveVexHomeTrackerCellType,
        listIsEmpty: Boolean? = null,
    )

    fun trackCvHomeCta(ctaText: JalveVexHomeTrackerCtaTextAction, fromDocument: Boolean)
    fun trackCvListView()
    fun trackCvDisplayed(experienceCount: Int)
    fun trackCvValidated(experienceCount: Int)
    fun trackExperienceReviewView(page: WorkerExperienceReviewExperiencePage)
    fun trackExperienceEdit(target: WorkerExperience)

    fun trackAddExpAction(origin: JalveVexAddExpTrackerAction)

    fun trackAddExperience(
        mode: JalveVexAddExpTrackerMode,
        experience: WorkerExperience?
    )

    /**
     * This takes JalveVexAddExpTrackerAction despite the parameter name mode.
     * JalveVexAddExpTrackerMode is used only by trackAddExperience.
     */
    fun trackAddExpSubmit(mode: JalveVexAddExpTrackerAction)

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

    /**
     * The flow may be null.
     */
    fun trackCvModal(eventClick: UserModalType, flow: UserModalFlow?)

    /**
     * The listIsEmpty parameter is a JalveVexListTrackerStatus, not a Boolean. The count travels
     * in listSize.
     */
    fun trackCvListStatus(listSize: Int, listIsEmpty: JalveVexListTrackerStatus)

    enum class JalveVexListTrackerStatus {
        TO_COMPLETE,
        TO_REVIEW
    }

    enum class JalveVexHomeTrackerCellType {
        CV,
        EXPERIENCE
    }

    enum class JalveVexHomeTrackerCtaTextAction {
        IMPORT_CV,
        REPLACE_CV,
        ADD_XP,
        VERIFY_XP
    }

    enum class JalveVexAddExpTrackerMode {
        ADD,
        EDIT,
        REVIEW
    }

    enum class JalveVexAddExpTrackerAction {
        SAVE,
        REVIEW,
        ADD
    }


}
