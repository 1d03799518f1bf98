/*
 * Checks that a flow link offering several document types lists them, and that picking one starts
 * that type's capture. The test posts an id flow with ID_CARD and PASSPORT, plus a PASSPORT
 * capture configuration, then logs a worker in and starts HomeActivity. It posts a query link for
 * the flow on the dashboard's navigationStream and waits for the picker question and both types.
 * It then taps Passport and waits for the passport's instructions. The await helper does the
 * polling and fails by itself on timeout.
 */
package com.soldania.feature.document.collection.autocomplete

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.dashboard.DashboardFragment
import com.soldania.feature.home.HomeActivity
import dagger.hilt.EntryPoints
import deeplink.DeepLinkFactory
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
import start.AppDriver
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
class DocCollectionDocumentTypeAutocompleteTest {
    @Test
    fun flowLinkListsItsDocumentTypesAndAPickStartsTheirCapture() {
        server.addWorker("doctype@example.com", "secret-pass", "Nina", "Petit", "+33612345675")
        // The back office lets the ID flow take an ID card or a passport; the passport's capture
        // opens on its instructions.
        post("AgencyDocumentCollectionSet", """{"flow":"id","title":"Identity","documentTypes":["ID_CARD","PASSPORT"]}""")
        // This configuration has no countries field, as in DocCaptureShowcaseTest, so picking the
        // passport is expected to land on mireLiaShowcase.
        post("AgencyDocumentCaptureSet", """{"documentType":"PASSPORT","title":"Your passport",
            "instructions":"The photo page, flat and sharp","cta":"Photograph it"}""")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        network.networkManager().updateUser(
            network.apiServiceProvider().getService(UserApi::class.java)
                .login(LoginRequest("doctype@example.com", "secret-pass")).blockingFirst()
        )
        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The dashboard is the home screen's first destination. single() fails unless exactly one
        // DashboardFragment is among the host's child fragments.
        val dashboard = host.childFragmentManager.fragments.filterIsInstance<DashboardFragment>().single()

        // The link a job offer's identity requirement builds.
        dashboard.navigationStream.postDeepLinkRequest(DeepLinkFactory().buildQueryLink("id", false))
        // takeIf yields null until all three texts are shown, which keeps await polling. The flow
        // name "id" in the link matches the flow posted above.
        await { AppDriver.visibleTexts(activity).takeIf { it.containsAll(listOf("Which identity document do you have?", "Id card", "Passport")) } }
        assertEquals(R.id.docCollectionDocumentTypeAutocompleteFragment, host.navController.currentDestination?.id)

        // The row is found by its label. The capture it opens is the one posted for PASSPORT, so
        // its instructions are the text awaited next.
        AppDriver.tap(activity, "Passport")
        await { AppDriver.visibleTexts(activity).takeIf { "The photo page, flat and sharp" in it } }
        assertEquals(R.id.mireLiaShowcase, host.navController.currentDestination?.id)
    }

    /**
     * A synchronous back-office call, as in the other tests. The response is closed and its status
     * is not read.
     */
    private fun post(function: String, body: String) {
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/" + function)
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute().close()
    }

    /**
     * Calls probe before each wait, so a condition that already holds returns without sleeping.
     * Between tries it sleeps 50 ms and idles the main looper. Once 5 seconds pass without a
     * non-null result, check throws IllegalStateException with "timed out", failing the test at
     * that point rather than at a later assertion.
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
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
