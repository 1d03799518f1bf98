package training.navigation

import com.soldania.core.data.model.secutraining.AlriDor

/** Where the security-training flow goes next; TrainingNavigator posts it to the navigation stream. */
interface FlowNavigator {
    fun openTrainingDeepLink(alriDor: AlriDor)

    fun navigateToDashboard()

    fun navigateToQuizAnswer(quizId: String, answerId: String)

    fun openTrainingResult(alriDor: AlriDor)

    fun openTrainingDetail(alriDor: AlriDor)

    fun navigateAfterTraining(alriDor: AlriDor)
}
