/*
 * Drives the city autocomplete from the job offer alerts screen through the real home activity
 * against a local API server. A worker is logged in and the alerts are opened by deep link. The
 * test then registers its own listener for the "autocomplete" fragment result and types into the
 * query field until the Nantes suggestion shows. It taps that suggestion and checks the returned
 * City and the navigation back. Every wait goes through await, which alternates polling with
 * draining the main looper.
 */
package com.soldania.feature.autocomplete

import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.data.model.City
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.joboffer.alerts.JobOfferAlertsFragment
import dagger.hilt.EntryPoints
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
class AutocompleteCityTest {
    @Test
    fun typedCityShowsSuggestionsAndThePickReturnsToTheCaller() {
        // The worker exists only on the server, and the login plus updateUser below give the app a
        // signed-in user before any screen is built.
        server.addWorker("city@example.com", "secret-pass", "Lea", "Roux", "+33612345674")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        network.networkManager().updateUser(
            network.apiServiceProvider().getService(UserApi::class.java)
                .login(LoginRequest("city@example.com", "secret-pass")).blockingFirst()
        )
        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/joboffer/alerts"))
        // The job alerts hold the autocomplete navigator and take the "autocomplete" result. They
        // listen again each time their view comes back, so the test takes their place at once.
        val alerts = await { host.childFragmentManager.primaryNavigationFragment as? JobOfferAlertsFragment }
        var result: Bundle? = null
        // The listener is registered on the nav host's child fragment manager with the activity as
        // owner, and the lambda keeps the bundle that is delivered.
        host.childFragmentManager.setFragmentResultListener("autocomplete", activity) { _, bundle -> result = bundle }

        alerts.autocompleteHelper.openAutocomplete("city")
        val query = await { activity.findViewById<EditText>(R.id.edit_query) }
        assertEquals(R.id.viewOverlay, host.navController.currentDestination?.id)
        // The screen clears the field as it settles into its first mode; type once it is clear.
        await {
            // The field is typed into only when it is empty, so if the screen clears it after the
            // first pass, a later poll types the query again.
            if (query.text.isEmpty()) query.setText("nan")
            AppDriver.visibleTexts(activity).takeIf { "Nantes (44000), FR" in it }
        }

        AppDriver.tap(activity, "Nantes (44000), FR")
        // This returns as soon as the listener has stored a bundle, and the !! fails the test if
        // the bundle holds no "result" parcelable.
        val picked = await { result }.getParcelable<AutocompleteResult>("result")!!
        assertEquals("Nantes", (picked.payload as City).name)
        assertEquals(47.2184, (picked.payload as City).location.latitude, 1e-6)
        // takeIf yields the id only once the destination is the alerts, so await keeps polling
        // until the navigation back has run.
        await { R.id.joboffer_alerts.takeIf { it == host.navController.currentDestination?.id } }
    }

    /**
     * The first probe runs before any idling. Each miss then checks the 5 s deadline, sleeps 50 ms
     * and runs the main looper's queued tasks. Past the deadline, check throws
     * IllegalStateException "timed out".
     */
    private fun <T : Any> await(probe: () -> T?): T {
        val deadline = System.currentTimeMillis() + 5_000
        while (true) {
            probe()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Runs once before any test in the class, and the tests read the server through the
            // lateinit field.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
