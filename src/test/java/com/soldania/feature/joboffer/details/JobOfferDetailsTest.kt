/*
 * Exercises the job offer detail screen end to end under Robolectric, against an ApiServer started
 * once for the class. The test registers a worker and an offer on that server, logs in through the
 * app's own UserApi, and hands the user to the network manager so later screen requests run as
 * that worker. It then builds HomeActivity, deep-links to the offer, reads rendered text through
 * AppDriver, and taps the Salary tab and the apply button. Finally it follows the success dialog
 * to the application detail. Every wait goes through await, which runs queued main-looper work
 * before each probe.
 */
package com.soldania.feature.joboffer.details

import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import dagger.hilt.EntryPoints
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

/**
 * The qualifier gives a 411dp by 2000dp screen, so much more of each page is laid out at once than
 * on a phone-sized default.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class JobOfferDetailsTest {
    @Test
    fun theOfferShowsItsTabsAndApplyingLeadsThroughTheConfirmationToTheApplication() {
        // These are the credentials the login below sends, so the worker has to exist on the
        // server before that call.
        server.addWorker("details@example.com", "secret-pass", "Léa", "Martin", "+33612345670")
        // The returned id feeds the deep link and the final argument check; "12,50" and "€/h" come
        // back joined as "12,50 €/h" on the Salary tab.
        val offerId = server.addJobOffer("Waiter", "Lyon", 45.764, 4.8357, "TEMPORARY", "12,50", "€/h")
        // blockingFirst waits on the test thread for the login reply, so the user is stored before
        // any screen asks for data.
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        network.networkManager().updateUser(network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("details@example.com", "secret-pass")).blockingFirst())

        // This runs before the activity is built, so whatever AppDriver installs is in place when
        // HomeActivity creates its fragments.
        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/joboffer/$offerId"))
        // takeIf yields null until every listed text is showing, which keeps await polling;
        // "Waiter - Lyon" is the title and city joined.
        await { AppDriver.visibleTexts(activity).takeIf { it.containsAll(listOf("Waiter", "Lyon", "Waiter - Lyon", "Mission", "Apply")) } }
        // The salary tab shows the offer's pay.
        AppDriver.tap(activity, "Salary")
        await { AppDriver.visibleTexts(activity).takeIf { "12,50 €/h" in it } }

        // The button is clicked by its view id, not through AppDriver.tap by text.
        activity.findViewById<View>(R.id.bt_cta)!!.performClick()
        // Each step of the chain is null until the fragment tagged "app_success_dialog" has a
        // shown window, so the probe keeps returning null until then. Once both texts appear, the
        // dialog's decor view is returned.
        val dialog = await {
            (activity.supportFragmentManager.findFragmentByTag("app_success_dialog") as DialogFragment?)?.dialog?.window?.decorView
                ?.takeIf { AppDriver.visibleTexts(it).containsAll(listOf("Application sent", "Follow my application")) }
        }
        // The tap goes to the dialog's own view tree, because the dialog draws in a window
        // separate from the activity's.
        AppDriver.tap(dialog, "Follow my application")
        await { host.navController.currentDestination?.takeIf { it.id == R.id.applications_detail } }
        // The application reached the stand-in: its detail shows the sent step.
        await { AppDriver.visibleTexts(activity).takeIf { "Application processing" in it } }
        // The destination's arguments name the offer, which shows the application that opened
        // belongs to the offer created above.
        assertEquals(offerId, host.navController.currentBackStackEntry?.arguments?.getString("jobOfferId"))
    }

    /**
     * The probe is retried every 50 ms until it returns non-null. After ten seconds, check throws
     * IllegalStateException("timed out").
     */
    private fun <T : Any> await(probe: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            // Idling first lets posted UI work and delivered responses run before each probe looks
            // at the screen.
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(50)
        }
    }

    companion object {
        /**
         * This is shared by every test in the class and set once in startServer.
         */
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            // The server's url is published under NetworkModule's key before any test builds the
            // network graph, so the app talks to this server.
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
