/*
 * Turns each navigation request of the worker flow into a NavigationEvent and posts it on the
 * shared NavigationStream, without navigating directly. Most requests target a destination or
 * graph by resource id, and several first pop workerGraph off the back stack so back cannot return
 * into it. navigateAfterLogin is the one branching path: it inspects the Worker to choose
 * verification, onboarding, an onboarding deep link or the feed, records the worker's onboarding
 * state in CommonAppPreferences, then posts the event. Many overrides are aliases that forward to
 * these methods.
 */
package navigation.worker

import androidx.core.os.bundleOf
import androidx.navigation.navOptions
import auth.signin.SignInPasswordFragmentArgs
import com.soldania.core.data.model.system.EnabledFeatures
import com.soldania.core.data.model.worker.Worker
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.preference.CommonAppPreferences
import prefs.store.edit
import javax.inject.Provider

class WorkerNavigator(
    private val navigationStream: NavigationStream,
    private val deepLinkFactory: DeepLinkFactory,
    private val enabledFeatures: Provider<EnabledFeatures>,
    private val commonAppPreferences: CommonAppPreferences
) : Navigator {

    override fun navigateToStart() {
        val event = NavigationEvent.navGraph(
            resId = R.id.payoverGraph,
            navOptions = navOptions {
                // With inclusive set, workerGraph itself is popped as well as everything above it,
                // so back from payoverGraph does not land in the worker graph.
                popUpTo(R.id.workerGraph) {
                    inclusive = true
                }
            }
        )
        navigationStream.postEvent(event)
    }

    override fun navigateToWorkerSetup(clearBackStack: Boolean) {
        // When clearBackStack is false no navOptions are passed and the existing back stack stays;
        // when true, workerGraph and all above it are popped first.
        val event = NavigationEvent.navGraph(
            resId = R.id.workerSetupGraph,
            navOptions = if (clearBackStack) {
                navOptions {
                    popUpTo(R.id.workerGraph) {
                        inclusive = true
                    }
                }
            } else null
        )
        navigationStream.postEvent(event)
    }

    override fun navigateToWelcome() {
        val event = NavigationEvent.navGraph(
            resId = R.id.authGraph
        )
        navigationStream.postEvent(event)
    }

    override fun navigateToSplash() {
        val event = NavigationEvent.navGraph(
            resId = R.id.workerSetupFragment
        )
        navigationStream.postEvent(event)
    }

    override fun navigateToEmailVerification(email: String) {
        // The generated args class builds the bundle, so the argument key follows
        // SignInPasswordFragmentArgs instead of a literal string.
        val bundle = SignInPasswordFragmentArgs(email).toBundle()

        val event = NavigationEvent.navGraph(
            resId = R.id.signInPasswordFragment,
            args = bundle,
        )
        navigationStream.postEvent(event)
    }

    override fun navigateAfterLogin(
        worker: Worker,
        withReferral: Boolean
    ) {
        // Branches are tested top to bottom and the first true one wins, so verification outranks
        // everything. Example: a worker with onboarding progress 1, no referral code, withReferral
        // false and the referral feature on gets onboardingEvent; with withReferral true the same
        // worker skips that branch and, if onboarding isn't missing, gets the onboarding deep
        // link.
        val event = when {
            worker.user.isVerificationRequired -> verificationEvent(worker)
            // Each takeIf turns the chain to null when its test fails, so this matches only with a
            // non-null onBoarding passing all four tests; enabledFeatures.get() runs only if the
            // first three pass.
            worker.onBoarding
                ?.takeIf { it.progress == 1 }
                ?.takeIf { !worker.hasReferralCode }
                ?.takeIf { !withReferral }
                ?.takeIf { enabledFeatures.get().isReferral } != null -> onboardingEvent()

            !worker.isOnBoardingMissing -> {
                // Both deep-link branches set clearTask and newTask on the builder before build,
                // whereas the navGraph branches pop workerGraph instead.
                deepLinkFactory.buildOnBoarding(worker.onBoarding)
                    .apply {
                        clearTask = true
                        newTask = true
                    }
                    .build()
                    .let { NavigationEvent.deepLink(it) }
            }

            else -> {
                deepLinkFactory.newFeedDeepLink()
                    .apply {
                        clearTask = true
                        newTask = true
                    }
                    .build()
                    .let { NavigationEvent.deepLink(it) }
            }
        }

        // Preferences are written on every branch, verification included, before the event is
        // posted; a null onBoarding stores progress 0.
        commonAppPreferences.edit {
            isOnBoarded = !worker.isOnBoardingMissing
            onBoardingProgress = worker.onBoarding?.progress ?: 0
            hasReferralCode = worker.hasReferralCode
        }

        navigationStream.postEvent(event)
    }

    /**
     * verificationType is "email" only when email verification is required, otherwise "phone";
     * workerGraph is popped inclusive here too.
     */
    private fun verificationEvent(worker: Worker) = NavigationEvent.navGraph(
        resId = R.id.inApplicationWebViewFragment,
        args = bundleOf(
            "verificationType" to if (worker.user.isEmailVerificationRequired) "email" else "phone"
        ),
        navOptions = navOptions {
            popUpTo(R.id.workerGraph) {
                inclusive = true
            }
        }
    )

    private fun onboardingEvent() = NavigationEvent.navGraph(
        resId = R.id.onboardingGraph,
        args = null,
        navOptions = navOptions {
            popUpTo(R.id.workerGraph) {
                inclusive = true
            }
        }
    )

    override fun navigateToPermissions() {
        val event = NavigationEvent.navGraph(
            resId = R.id.permissionsFragment
        )
        navigationStream.postEvent(event)
    }

    override fun onDefaultNavigation(start: Boolean) {
        super.onDefaultNavigation(start)
    }

    override fun navigateToOnboarding() {
        val event = NavigationEvent.navGraph(
            resId = R.id.onboardingFragment
        )
        navigationStream.postEvent(event)
    }

    override fun navigateToSettings() {
        val event = NavigationEvent.navGraph(
            resId = R.id.settingsGraph
        )
        navigationStream.postEvent(event)
    }
    /**
     * Home and start are one destination: payoverGraph with workerGraph popped.
     */
    override fun navigateToHome() = navigateToStart()

    override fun openAuthentication() {
        navigationStream.postEvent(NavigationEvent.navGraph(resId = R.id.authHomeFragment))
    }

    override fun navigateToSignUp() {
        navigationStream.postEvent(NavigationEvent.navGraph(resId = R.id.signUpIdentityFragment))
    }

    /**
     * Both sign-in entry points reuse the email path and land on signInPasswordFragment with the
     * email as its argument.
     */
    override fun navigateToSignIn(email: String) = navigateToEmailVerification(email)

    override fun openSignIn(email: String) = navigateToEmailVerification(email)

    // The identity step of sign-up holds the social details; the fields are already filled.
    override fun navigateToSocialDetails(prefilled: Boolean) = navigateToSignUp()

    /**
     * Every worker-opening alias runs the full navigateAfterLogin decision and preference write;
     * only this one can pass withReferral true.
     */
    override fun navigateToWorker(worker: Worker, withReferral: Boolean) =
        navigateAfterLogin(worker, withReferral)

    override fun openWorker(worker: Worker) = navigateAfterLogin(worker, false)

    override fun goToNextStep(worker: Worker) = navigateAfterLogin(worker, false)

    // After the identity step of sign-up comes its phone step.
    override fun navigateNext() {
        navigationStream.postEvent(NavigationEvent.navGraph(resId = R.id.signUpPhoneFragment))
    }

    // After the phone step of sign-up comes its password step, which creates the account.
    override fun openNextStep() {
        navigationStream.postEvent(NavigationEvent.navGraph(resId = R.id.signUpPasswordFragment))
    }

    // The sign-in password screen's other action: its forgotten-password link.
    override fun navigate() {
        navigationStream.postEvent(NavigationEvent.navGraph(resId = R.id.passwordForgottenFragment))
    }

    override fun back() {
        navigationStream.postEvent(NavigationEvent.back())
    }

    override fun close() {
        navigationStream.postEvent(NavigationEvent.close())
    }
}
