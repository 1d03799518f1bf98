/*
 * Checks that a capture configured with a list of countries first asks for the issuing country.
 * The test posts a RESIDENCE_PERMIT configuration with countries, a countryTitle and a countryText
 * to the server's AgencyDocumentCaptureSet function. It then logs a worker in, starts HomeActivity
 * and opens the capture route for that type. It polls until the country title, the country text
 * and the app's own hint are shown. Last, it checks the destination and that the country button
 * starts disabled.
 */
package com.soldania.feature.document.capture

import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import dagger.hilt.EntryPoints
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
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

@RunWith(RobolectricTestRunner::class)
class DocumentCaptureCountryTest {
    @Test
    fun captureWithACountryStepAsksForTheIssuingCountry() {
        server.addWorker("country@example.com", "secret-pass", "Cara", "Petit", "+33612345672")
        // The back office asks for the issuing country of a residence permit before its showcase.
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyDocumentCaptureSet")
            .post("""{"documentType":"RESIDENCE_PERMIT","title":"Your residence permit","instructions":"Both sides, in full",
                "cta":"Take the photo","countries":["FR:France","BE:Belgium"],"countryTitle":"Which country issued it?",
                "countryText":"The country written on the permit"}""".toRequestBody("application/json".toMediaType()))
            .build()).execute().close()
        // Login and updateUser follow the configuration call, so the session is in place before
        // HomeActivity is built.
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("country@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // RESIDENCE_PERMIT in the path matches the documentType posted above.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/mirelia/RESIDENCE_PERMIT"))
        // The hint comes from the app's string resources, not from the posted JSON, so the list
        // mixes server texts with app texts.
        val expected = listOf("Which country issued it?", "The country written on the permit",
            RuntimeEnvironment.getApplication().getString(R.string.capture_country_hint))
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 5_000
        while (!texts.containsAll(expected) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }

        // With countries posted, the first step is mireLiaInputCountry; DocCaptureShowcaseTest
        // gets mireLiaShowcase when none are posted.
        assertEquals(R.id.mireLiaInputCountry, host.navController.currentDestination?.id)
        assertTrue(texts.toString(), texts.containsAll(expected))
        // The !! fails the test with an exception if the button is not in the current layout. The
        // button should be disabled at this point because no country has been picked yet.
        assertTrue("no country chosen yet", !activity.findViewById<View>(R.id.capture_country_cta)!!.isEnabled)
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
