/*
 * Checks that applying for a job offer through MissionApplicationHelper shows a success dialog
 * whose "Follow my application" action opens that application's detail. A local ApiServer gets a
 * worker and one job offer, and the logged-in user is stored before HomeActivity is built. The
 * helper is assembled by hand from parts read from the activity's entry point and then asked to
 * apply. The test waits for the dialog, taps its action, and checks the destination, the shown
 * step and the offer id carried in the back stack.
 */
package com.soldania.feature.mission.details

import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import dagger.hilt.EntryPoints
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.AppDriver
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class MissionApplicationTest {
    @Test
    fun theHelperAppliesThenItsConfirmationLeadsToTheApplication() {
        server.addWorker("mission-apply@example.com", "secret-pass", "Léo", "Morel", "+33612345679")
        // The returned offer id is used both to apply and for the final argument check.
        val offerId = server.addJobOffer("Cook", "Nantes", 47.218, -1.5536, "TEMPORARY", "13,00", "€/h")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        // Storing the logged-in user makes the helper's application go out as this worker.
        network.networkManager().updateUser(network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("mission-apply@example.com", "secret-pass")).blockingFirst())

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // Nothing in the mission flow calls the helper yet: it is made of the activity component's parts.
        val parts = EntryPoints.get(activity, MissionApplicationEntryPoint::class.java)
        val helper = MissionApplicationHelper(parts.missionApplicationEventStream(), parts.missionApplicationHeadsUpStream(),
            parts.missionApplicationTracker(), parts.missionApplicationDataSource(), parts.missionApplyConfirmationFactory(),
            parts.missionApplicationNavigationStream(), { it }, CompositeDisposable())
        // Starts the application for the offer. The dialog and the navigation that follow are what
        // the test observes.
        helper.applyForMission(MissionApplicationHelper.Params(offerId, null))

        // The dialog is found by its tag, and await waits until its window shows both the title
        // and the action. The fragment can exist before its dialog or views are ready.
        val dialog = await {
            (activity.supportFragmentManager.findFragmentByTag("app_success_dialog") as DialogFragment?)?.dialog?.window?.decorView
                ?.takeIf { AppDriver.visibleTexts(it).containsAll(listOf("Application sent", "Follow my application")) }
        }
        AppDriver.tap(dialog, "Follow my application")
        // Waits until tapping the action has navigated to the application detail destination.
        await { host.navController.currentDestination?.takeIf { it.id == R.id.applications_detail } }
        // The application reached the stand-in: its detail shows the sent step.
        await { AppDriver.visibleTexts(activity).takeIf { "Application processing" in it } }
        // The jobOfferId argument on the current back stack entry must be the applied offer's id.
        // This shows the navigation carried the right application.
        assertEquals(offerId, host.navController.currentBackStackEntry?.arguments?.getString("jobOfferId"))
    }

    /**
     * Runs pending main-looper work before every probe, so a value that is ready once that work
     * runs returns without sleeping. After 10 s, check throws IllegalStateException with "timed
     * out".
     */
    private fun <T : Any> await(probe: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(50)
        }
    }

    companion object {
        /**
         * Shared by the class's tests. It is assigned in startServer before any test runs.
         */
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            // Points the app's network calls at the local server through the NetworkModule
            // property.
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
