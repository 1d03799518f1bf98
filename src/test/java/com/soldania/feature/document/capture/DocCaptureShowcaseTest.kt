/*
 * Checks that a document capture configured without a country step opens straight on its
 * instruction showcase. The capture is configured by posting JSON to the server's
 * AgencyDocumentCaptureSet function. A worker is then logged in, HomeActivity is started and the
 * capture route for the same document type is opened. The test polls until the title, instructions
 * and call-to-action from that JSON are all on screen, then checks the destination.
 * DocumentCaptureCountryTest uses the same set-up with a list of countries.
 */
package com.soldania.feature.document.capture

import android.net.Uri
import android.os.Looper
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
class DocCaptureShowcaseTest {
    @Test
    fun captureWithoutACountryStepOpensOnItsInstructionShowcase() {
        // The worker and the capture configuration are both created on the server before any
        // screen exists. The configuration call below runs synchronously and closes its response
        // without reading its status.
        server.addWorker("showcase@example.com", "secret-pass", "Sami", "Roux", "+33612345673")
        // The back office asks for a driving licence with its instructions and no country step.
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyDocumentCaptureSet")
            .post("""{"documentType":"DRIVING_LICENCE","title":"Your driving licence","instructions":"The front side, flat and sharp",
                "cta":"Photograph it"}""".toRequestBody("application/json".toMediaType()))
            .build()).execute().close()
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("showcase@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The last path segment, DRIVING_LICENCE, matches the documentType posted above.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/mirelia/DRIVING_LICENCE"))
        val expected = listOf("Your driving licence", "The front side, flat and sharp", "Photograph it")
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 5_000
        // containsAll needs every expected text visible at the same time, each matched as a whole
        // text. Polling stops after 5 seconds, and the asserts then report what was shown.
        while (!texts.containsAll(expected) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }

        // The destination is mireLiaShowcase rather than the country input, which shows that no
        // country step was put first.
        assertEquals(R.id.mireLiaShowcase, host.navController.currentDestination?.id)
        assertTrue(texts.toString(), texts.containsAll(expected))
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
