/*
 * Each test signs a new worker in on the shared ApiServer and builds HomeActivity, then changes
 * the server's state: expired sessions, an onboarding requirement or an outage status. It then
 * fires one API call whose own error callback is empty, so any reaction has to come from the
 * app-wide handling. Finally it waits for the activity to start the expected screen. awaitStarted
 * reads the activity's recorded starts one at a time and skips any that are not the target.
 */
package errors

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.api.SystemApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network.ApiServiceProvider
import app.network2.UserApi
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.onboarding.OnBoardingActivity
import com.soldania.feature.signout.SignOutActivity
import com.soldania.feature.status.OutageActivity
import com.soldania.preference.CommonAppPreferences
import dagger.hilt.EntryPoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import stubs.server.ApiServer

/** The app-wide handlers of failed API calls, each through a call of the running app. */
@RunWith(RobolectricTestRunner::class)
class ApiErrorHandlingTest {
    @Test
    fun anExpiredSessionSignsOutWithTokenExpired() {
        val (activity, services) = signedInHome("expired@example.com")
        server.expireSessions("expired@example.com")
        // The empty error consumer keeps the failure from going unhandled in RxJava, so the
        // SignOutActivity start comes from the app's own handling.
        services.getService(UserApi::class.java).getCurrentUser().subscribe({}, {})
        val started = awaitStarted(activity, SignOutActivity::class.java, 10_000)
        // The extra defaults to false when absent, so the assertion needs the flag to be set to
        // true.
        assertTrue(started.getBooleanExtra("tokenExpired", false))
    }

    @Test
    fun aWorkerNotOnboardedRestartsOnboarding() {
        val (activity, services) = signedInHome("newcomer@example.com")
        val preferences = CommonAppPreferences(RuntimeEnvironment.getApplication()
            .getSharedPreferences("13374242aca20d0a6b87bd93e725ff7f", Context.MODE_PRIVATE))
        // Progress is set to 1 first, so the 0 checked at the end shows the handler reset it.
        preferences.onBoardingProgress = 1
        server.requireOnboarding("BootScript")
        services.getService(SystemApi::class.java).getBootScript().subscribe({}, {})
        awaitStarted(activity, OnBoardingActivity::class.java, 10_000)
        // Both the onboarded flag and the progress are read back through the same preferences
        // object.
        assertFalse(preferences.isOnBoarded)
        assertEquals(0, preferences.onBoardingProgress)
    }

    @Test
    fun aServerDownForMaintenanceOpensTheOutagePage() {
        val (activity, services) = signedInHome("outage@example.com")
        server.setMonitoringStatus("OUTAGE")
        try {
            // The 503 is retried with back-off (1, 2, 4 s) before the handler reads the status page.
            services.getService(SystemApi::class.java).getBootScript().subscribe({}, {})
            // The 25 s bound covers the 1 + 2 + 4 = 7 s of back-off, then the status-page read and
            // the start of OutageActivity.
            awaitStarted(activity, OutageActivity::class.java, 25_000)
        } finally {
            // The outage is lifted even when the wait fails, so later tests on the shared server
            // are not affected.
            server.setMonitoringStatus("NONE")
        }
    }

    /**
     * Registers and logs in the worker, installs the providers and records cookie consent, all
     * before building the activity. It returns the activity together with the same
     * ApiServiceProvider, so the test's calls go through the app's own handling.
     */
    private fun signedInHome(email: String): Pair<Activity, ApiServiceProvider> {
        server.addWorker(email, "secret-pass", "Lea", "Morel", "+33612345670")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val services = network.apiServiceProvider()
        network.networkManager().updateUser(
            services.getService(UserApi::class.java).login(LoginRequest(email, "secret-pass")).blockingFirst())
        AppDriver.installProviders()
        AppDriver.cookieConsentGiven()
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get() to services
    }

    /** Waits for the activity to start [target] (other starts are passed over); returns its intent. */
    private fun awaitStarted(activity: Activity, target: Class<out Activity>, timeoutMs: Long): Intent {
        // The package manager resolves implicit intents, which carry no component class.
        val packageManager = RuntimeEnvironment.getApplication().packageManager
        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            // Each call takes the next recorded start or returns null. When it is null the loop
            // waits another round.
            val next = shadowOf(activity).nextStartedActivity ?: continue
            // An explicit component gives the class name directly. Otherwise the name comes from
            // the activity the intent resolves to, and stays null if nothing resolves.
            val name = next.component?.className ?: packageManager.resolveActivity(next, 0)?.activityInfo?.name
            if (name == target.name) return next
        }
        // The timeout fails with an AssertionError that names the screen that never started.
        throw AssertionError("${target.simpleName} was not started")
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            // Port 0 picks a free port, and the property points NetworkModule at the server's URL.
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
