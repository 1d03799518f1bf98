/*
 * Checks that the IBAN preview route shows the IBAN and the second value stored with it. A new
 * worker is logged in against the local ApiServer and the session is kept in the network manager.
 * Both values are then stored through DocumentApi.IbanApi. The test starts HomeActivity, opens the
 * route by URI and polls the visible texts until the IBAN appears, then checks the destination and
 * both values.
 */
package com.soldania.feature.document

import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.api.DocumentApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.network.service.request.document.iban.WorkerIbanSetRequest
import dagger.hilt.EntryPoints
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
class IbanPreviewTest {
    @Test
    fun ibanRouteShowsTheWorkersIbanAndBic() {
        server.addWorker("iban@example.com", "secret-pass", "Ines", "Bernard", "+33612345671")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val services = network.apiServiceProvider()
        val user = services.getService(UserApi::class.java)
            .login(LoginRequest("iban@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)
        // setIban is waited on with blockingFirst, so the values are on the server before the
        // preview first asks for them.
        services.getService(DocumentApi.IbanApi::class.java)
            .setIban(WorkerIbanSetRequest(IBAN, "AGRIFRPP")).blockingFirst()

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/document/preview/iban"))
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 5_000
        // Only the IBAN is polled for, and the loop gives up after 5 seconds. The asserts below
        // still check each value on its own and print the visible texts when one is missing.
        while (IBAN !in texts && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }

        assertEquals(R.id.document_iban_preview, host.navController.currentDestination?.id)
        assertTrue(texts.toString(), IBAN in texts)
        assertTrue(texts.toString(), "AGRIFRPP" in texts)
    }

    companion object {
        /**
         * Used both when storing and when matching visible texts, so the two always stay equal.
         */
        private const val IBAN = "FR7630006000011234567890189"
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Runs once per class before any activity is built, since the network layer takes its
            // server URL from this property.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
