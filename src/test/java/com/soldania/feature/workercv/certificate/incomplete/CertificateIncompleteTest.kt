/*
 * Checks that a certificate added without its document or date opens a page listing what it lacks,
 * and that completing it starts the document capture set up for its type. Before login, the test
 * posts a capture description for "Forklift licence" straight to the server with a bare OkHttp
 * client. After login it adds that certificate through the certificate API. It then opens the
 * certificates list by deep link, taps the certificate and checks the incomplete page before
 * tapping its call to action. The capture page must then show the title, instructions and call to
 * action from the posted description.
 */
package com.soldania.feature.workercv.certificate.incomplete

import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.api.CertificateApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.network.service.request.resume.certificat.WorkerCertificateAddFromTypesRequest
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
import org.robolectric.annotation.Config
import start.AppDriver
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class CertificateIncompleteTest {
    @Test
    fun aCertificateToCompleteShowsWhatItLacksAndItsCompletionCapturesItsDocument() {
        server.addWorker("incomplete@example.com", "secret-pass", "Noa", "Blanc", "+33612345677")
        // The back office's capture of the certificate's document.
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyDocumentCaptureSet")
            .post("""{"documentType":"Forklift licence","title":"Your forklift licence","instructions":"The card, flat and sharp",
                "cta":"Photograph it"}""".toRequestBody("application/json".toMediaType()))
            .build()).execute().close()
        // The capture description was sent synchronously and its response closed above, so the
        // server holds it before the app can ask for it.
        val app = RuntimeEnvironment.getApplication()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        val services = network.apiServiceProvider()
        val user = services.getService(UserApi::class.java)
            .login(LoginRequest("incomplete@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)
        // Adding it by type name only leaves it with no document and no date, the two properties
        // the page below must list as missing.
        services.getService(CertificateApi::class.java).addCertificateFromTypes(
            WorkerCertificateAddFromTypesRequest(listOf(WorkerCertificateAddFromTypesRequest.Certificate("Forklift licence")))).blockingFirst()

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/profile/certificats"))
        awaitTexts(activity, listOf("Forklift licence"))
        // The certificate lacks its document and date: it opens the page that completes it.
        AppDriver.tap(activity, "Forklift licence")
        // The title is formatted with the certificate's name, and both missing properties must be
        // listed.
        awaitTexts(activity, listOf(app.getString(R.string.certificate_incomplete_title, "Forklift licence"),
            app.getString(R.string.certificate_property_document), app.getString(R.string.certificate_property_date_get)))
        assertEquals(R.id.certificate_incomplete, host.navController.currentDestination?.id)

        // requireViewById throws if the call to action is not among the activity's views, so the
        // test fails at once instead of after a wait.
        activity.requireViewById<View>(R.id.certificate_incomplete_cta).performClick()
        awaitTexts(activity, listOf("Your forklift licence", "The card, flat and sharp", "Photograph it"))
        // The texts awaited above are the ones posted to the server, so the showcase destination
        // must have been built from that description.
        assertEquals(R.id.mireLiaShowcase, host.navController.currentDestination?.id)
    }

    private fun awaitTexts(activity: android.app.Activity, expected: List<String>) {
        var texts = AppDriver.visibleTexts(activity)
        // Five-second polling: sleep for background work, idle the main looper, read the texts
        // again; on timeout the assertion lists the texts seen.
        val deadline = System.currentTimeMillis() + 5_000
        while (!texts.containsAll(expected) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }
        assertTrue(texts.toString(), texts.containsAll(expected))
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Runs once before the class's tests, setting the server url property before the
            // network entry point is first used.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
