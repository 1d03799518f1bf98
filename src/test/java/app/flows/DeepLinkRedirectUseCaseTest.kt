/*
 * Tests how DeepLinkRedirectUseCase routes a flagged deep link by sign-in and onboarding state: a
 * signed-out user goes to the CV review list and the link is saved in preferences, a signed-in
 * worker not yet onboarded goes to onboarding, and an onboarded worker keeps the link. A plain
 * Application backs real shared preferences, and a reflection proxy stands for DeepLinkFactory, so
 * each result's path names the builder method the use case called. FakeUsers supplies only
 * currentUser, and every other repository call returns an empty observable.
 */
package app.flows

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.repository.UserRepository
import com.soldania.core.data.model.User
import com.soldania.core.data.model.system.EnabledFeatures
import com.soldania.core.navigation.deeplink.DeepLink
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.preference.CommonAppPreferences
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeepLinkRedirectUseCaseTest {

    private val preferences = CommonAppPreferences(
        ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("redirect-test", Context.MODE_PRIVATE)
    )

    // Every factory builder gives a link whose path is the builder's name.
    private val factory = Proxy.newProxyInstance(
        DeepLinkFactory::class.java.classLoader, arrayOf(DeepLinkFactory::class.java)
    ) { _, method, _ -> DeepLink.Builder().apply { path = method.name } } as DeepLinkFactory

    /**
     * A use case is built per call with the given current user, the proxy factory, the shared
     * preferences and default EnabledFeatures.
     */
    private fun useCase(user: User?) = DeepLinkRedirectUseCase(
        FakeUsers(user), factory, preferences, Provider { EnabledFeatures() }
    )

    /**
     * The link all three tests route; its path "missions" is what the onboarded case expects back
     * unchanged.
     */
    private fun authRequiredLink() = DeepLink.Builder().apply { path = "missions"; isFlagged = true }

    @Test
    fun signedOutUserOnAuthRequiredLinkGoesToTheCvListAndTheLinkIsKept() {
        val link = authRequiredLink()

        // Passing null as the current user gives the signed-out case; the use case is invoked
        // directly on the link.
        val result = useCase(null)(link)

        assertEquals("buildCvReviewList", result.path)
        // The kept link is checked by comparing its built URL with the first element of the pair
        // parseRegisteredDeeplink returns.
        assertEquals(link.buildUrl(), preferences.parseRegisteredDeeplink()?.first)
    }

    @Test
    fun signedInWorkerNotOnboardedGoesToOnboarding() {
        preferences.isOnBoarded = false

        val result = useCase(worker())(authRequiredLink())

        // Either onboarding builder is accepted; the path is the failure message, so a wrong route
        // shows which builder was picked.
        assertTrue(result.path, result.path.startsWith("newOnBoardingDeepLink") || result.path == "buildOnBoarding")
    }

    @Test
    fun signedInOnboardedWorkerKeepsTheLink() {
        preferences.isOnBoarded = true
        val link = authRequiredLink()

        // The result's path is still "missions", so the onboarded worker is sent to the link's own
        // target.
        assertEquals("missions", useCase(worker())(link).path)
    }

    /**
     * A signed-in worker: authenticated, workerId set, companyId null, and no phone or email
     * verification pending.
     */
    private fun worker() = User(
        id = "u1", email = "a@b.c", firstname = "A", lastname = "B", isAuthenticated = true,
        isPhoneVerificationRequired = false, isEmailVerificationRequired = false, additional = "",
        workerId = "w1", companyId = null
    )

    /**
     * Only currentUser varies between tests; every stream-returning member completes at once
     * without values.
     */
    private class FakeUsers(override val currentUser: User?) : UserRepository {
        override fun deleteAccount() = Observable.empty<Unit>()
        override val user: Observable<User> = Observable.empty()
        override val userIfLoggedIn: Observable<User> = Observable.empty()
        override fun loginWithSocial(id: String, idToken: String, email: String) = Observable.empty<User>()
        override fun login(email: String, password: String) = Observable.empty<User>()
        override fun handleSignInResult(token: String) = Observable.empty<User>()
        override fun resetPassword(email: String, token: String, password: String) = Observable.empty<Any>()
        override fun requestPasswordReset(email: String) = Observable.empty<Any>()
        override fun checkPasswordToken(email: String, token: String) = Observable.empty<Any>()
        override fun logout() = Observable.empty<Any>()
    }
}
