/*
 * Closed set of user actions the CV screen can emit, handled exhaustively by `when`. Most are
 * payload-free objects, while display state, header source and the tapped experience carry data.
 */
package app.cv.screen

import com.soldania.core.data.model.cv.experience.WorkerExperience

sealed interface CvScreenAction {

    data class ScreenDisplayStateChange(val displayed: Boolean) : CvScreenAction

    data object YourExperienceHeaderClick : CvScreenAction

    data object CvImageClick : CvScreenAction

    data class YourCvHeaderClick(val isFromCta: Boolean) : CvScreenAction

    data object OnboardingLaterClick : CvScreenAction

    data class ExperienceClick(val experience: WorkerExperience) : CvScreenAction

    data object RefreshClick : CvScreenAction

}
