package navigation.worker

import com.soldania.core.data.model.worker.Worker

/**
 * Navigation of the worker flows: the auth screens call it after each step, WorkerNavigator posts
 * the matching events.
 */
interface Navigator {

    fun navigateToStart()

    fun navigateToWorkerSetup(clearBackStack: Boolean)

    fun navigateToWelcome()

    fun navigateToSplash()

    fun navigateToEmailVerification(email: String)

    fun navigateAfterLogin(worker: Worker, withReferral: Boolean)

    fun navigateToPermissions()

    fun navigateToOnboarding()

    fun navigateToSettings()

    /**
     * Does nothing by default; WorkerNavigator, its one implementer, only calls this super and
     * nothing calls it.
     */
    fun onDefaultNavigation(start: Boolean) {}

    fun navigateToHome()

    fun navigateToSignUp()

    /** The sign-in/sign-up choice (the auth home), from the job offers browsed before signing up. */
    fun openAuthentication()

    fun navigateToSignIn(email: String)

    fun openSignIn(email: String)

    fun navigateToSocialDetails(prefilled: Boolean)

    fun navigateToWorker(worker: Worker, withReferral: Boolean = false)

    fun openWorker(worker: Worker)

    fun goToNextStep(worker: Worker)

    fun navigateNext()

    fun openNextStep()

    fun navigate()

    fun back()

    fun close()
}
