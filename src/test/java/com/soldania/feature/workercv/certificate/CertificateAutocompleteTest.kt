/*
 * Walks the flow for adding a certificate from the profile. The certificates screen opens by deep
 * link and its add button is pressed. The degree-type autocomplete then lists the catalog's types
 * and narrows them as a query is typed, and picking the certificate type leads to its
 * certificates. Picking the SST certificate must open the capture screen whose texts were set
 * beforehand through the stub server's agency function, and await checks the visible texts after
 * each step, failing with what it saw.
 */
package com.soldania.feature.workercv.certificate

import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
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
 * The Robolectric qualifiers give a 411 by 2000 dp screen, much taller than a phone's, so more
 * rows of each list can be laid out at once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class CertificateAutocompleteTest {
    @Test
    fun addACertificateSearchesTheCatalogAndAPickStartsItsCapture() {
        server.addWorker("certsearch@example.com", "secret-pass", "Lina", "Morel", "+33612345677")
        // These capture texts for the SST document type are what the last step waits for, which
        // shows the pick reached the capture of that type.
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyDocumentCaptureSet")
            .post("""{"documentType":"SST","title":"Your SST card","instructions":"The card's front, flat and sharp",
                "cta":"Photograph it"}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
        val app = RuntimeEnvironment.getApplication()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        network.networkManager().updateUser(
            network.apiServiceProvider().getService(UserApi::class.java)
                .login(LoginRequest("certsearch@example.com", "secret-pass")).blockingFirst()
        )
        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/profile/certificats"))
        // Waits for the add label, read from resources, before clicking. primaryNavigationFragment
        // is the nav host's current screen, and requireViewById throws if that screen has no
        // bt_cta.
        await(activity) { app.getString(R.string.certificate_add_cta) in it }
        host.childFragmentManager.primaryNavigationFragment!!.requireView().requireViewById<View>(R.id.bt_cta).performClick()

        // The catalog's types: the certificates and each degree type; typing narrows them.
        await(activity) { it.containsAll(listOf("What would you like to add?", "Certificate", "CAP / BEP", "Bac +2")) }
        assertEquals(R.id.certificateDegreeTypeAutocomplete, host.navController.currentDestination?.id)
        val query = activity.requireViewById<EditText>(R.id.edit_query)
        query.setText("certif")
        // Idling delivers the text change to the screen before the wait starts.
        shadowOf(Looper.getMainLooper()).idle()
        // The query is expected to keep the certificate type and drop both degree types.
        await(activity) { "Certificate" in it && "Bac +2" !in it && "CAP / BEP" !in it }
        AppDriver.tap(activity, "Certificate")

        // The certificates of that type; the SST one starts the capture of an SST document.
        await(activity) { it.containsAll(listOf("Which Certificate do you have?", "CACES R489 cat. 1", "Sauveteur secouriste du travail")) }
        assertEquals(R.id.certificateDocumentTypeAutocomplete, host.navController.currentDestination?.id)
        AppDriver.tap(activity, "Sauveteur secouriste du travail")
        await(activity) { "The card's front, flat and sharp" in it }
        assertEquals(R.id.mireLiaShowcase, host.navController.currentDestination?.id)
    }

    /**
     * Tests the texts before each sleep, so a probe that is already true returns at once. Each
     * round sleeps 50 ms and idles the main looper, and past 10 s check throws an
     * IllegalStateException listing the texts then visible.
     */
    private fun await(activity: android.app.Activity, probe: (List<String>) -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!probe(AppDriver.visibleTexts(activity))) {
            check(System.currentTimeMillis() < deadline) { "timed out: " + AppDriver.visibleTexts(activity) }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            // Set once per class, before any test method runs.
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
