/*
 * Checks that the documents page's degree row opens a list of both the worker's certificates and
 * degrees, fetched from the server. A worker is logged in, then given a certificate with no
 * document or date and a dated degree through the certificate and degree APIs. The home activity's
 * host opens the documents page by deep link, and the degree row is tapped once its title shows.
 * The list's texts and destination are then checked.
 */
package com.soldania.feature.workercv.certificate.list

import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.api.CertificateApi
import app.api.DegreeApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.network.service.request.resume.certificat.WorkerCertificateAddFromTypesRequest
import com.soldania.feature.network.service.request.resume.degree.WorkerDegreeSetRequest
import dagger.hilt.EntryPoints
import java.util.Date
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
class CertificateListTest {
    @Test
    fun theDocumentsDegreeRowListsTheWorkersCertificatesAndDegrees() {
        server.addWorker("certificates@example.com", "secret-pass", "Lina", "Petit", "+33612345676")
        val app = RuntimeEnvironment.getApplication()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        val services = network.apiServiceProvider()
        val user = services.getService(UserApi::class.java)
            .login(LoginRequest("certificates@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)
        // A certificate without its document or date yet, and a dated degree.
        services.getService(CertificateApi::class.java).addCertificateFromTypes(
            WorkerCertificateAddFromTypesRequest(listOf(WorkerCertificateAddFromTypesRequest.Certificate("Forklift licence")))).blockingFirst()
        // The degree is given by its id "d-cap-cuisine" with a fixed epoch-millisecond date; the
        // list below expects it shown as category "CAP / BEP" and name "CAP Cuisine".
        services.getService(DegreeApi::class.java).setDegree(
            WorkerDegreeSetRequest(listOf(WorkerDegreeSetRequest.Degree(null, "d-cap-cuisine", Date(1_600_000_000_000L))))).blockingFirst()

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/document"))
        awaitTexts(activity, listOf(app.getString(R.string.views_degree_title)))
        // The row is tapped only after its title is visible, so the tap has a view to act on.
        AppDriver.tap(activity, app.getString(R.string.views_degree_title))

        // The undated certificate must appear with the to-verify status and the no-date label, and
        // the degree by its formatted category and name.
        awaitTexts(activity, listOf("Forklift licence", app.getString(R.string.certificate_status_to_verify),
            app.getString(R.string.certificate_no_date), app.getString(R.string.certificate_title_format, "CAP / BEP", "CAP Cuisine")))
        // The texts alone could come from another page; the destination pins them to the
        // certificates home.
        assertEquals(R.id.certificateHome, host.navController.currentDestination?.id)
    }

    private fun awaitTexts(activity: android.app.Activity, expected: List<String>) {
        var texts = AppDriver.visibleTexts(activity)
        // Polls for five seconds, sleeping for background work and idling the main looper between
        // reads; on timeout the assertion lists the texts seen.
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
            // Runs once before the class's tests so the server url property is set before any
            // network use.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
