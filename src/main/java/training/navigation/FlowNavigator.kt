package training.navigation

import com.soldania.core.data.model.secutraining.SecurityTraining

/** Where the security-training flow goes next; TrainingNavigator posts it to the navigation stream. */
interface FlowNavigator {
    fun openTrainingDeepLink(securityTraining: SecurityTraining)

    fun navigateToDashboard()

    fun navigateToQuizAnswer(quizId: String, answerId: String)

    fun openTrainingResult(securityTraining: SecurityTraining)

    fun openTrainingDetail(securityTraining: SecurityTraining)

    fun navigateAfterTraining(securityTraining: SecurityTraining)
}
