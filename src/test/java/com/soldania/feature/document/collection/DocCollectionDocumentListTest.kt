/*
 * Checks that a document collection flow, opened from the document home, lists the document types
 * the back office asked for. The test posts an onboarding flow with ID_CARD and DRIVING_LICENCE to
 * AgencyDocumentCollectionSet, logs a worker in and opens the document home by URI. It then builds
 * a DocumentNavigator2 on that fragment's navigationStream and calls navigateToError with the flow
 * name. Last, it polls until the flow title and both labels are visible, then checks the checklist
 * destination.
 */
package com.soldania.feature.document.collection

import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.melnenor.DocCaptureFlowHelper
import app.network2.UserApi
import app.zaldavan.DocumentNavigator2
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.document.home.DocumentHomeFragment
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
class DocCollectionDocumentListTest {
    @Test
    fun collectionFlowShowsItsRequiredDocuments() {
        server.addWorker("collect@example.com", "secret-pass", "Lea", "Moreau", "+33612345679")
        // The back office asks the onboarding flow for an ID card and a driving licence.
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyDocumentCollectionSet")
            .post("""{"flow":"onboarding","title":"Documents to send","documentTypes":["ID_CARD","DRIVING_LICENCE"]}"""
                .toRequestBody("application/json".toMediaType()))
            .build()).execute().close()
        // The login comes after the configuration call, and both finish before HomeActivity is
        // built.
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("collect@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/document"))
        // Idling the main looper runs pending work before primaryNavigationFragment is read. The
        // cast on the next line fails the test at once if that fragment is not a
        // DocumentHomeFragment.
        shadowOf(Looper.getMainLooper()).idle()
        val documentHome = host.childFragmentManager.primaryNavigationFragment as DocumentHomeFragment
        // The documents' navigator opens a flow's checklist as the personal documents do.
        DocumentNavigator2(deeplink.DeepLinkFactory(), documentHome.navigationStream,
            dagger.Lazy<DocCaptureFlowHelper> { error("no capture here") }).navigateToError("onboarding")
        // The navigator's Lazy capture helper throws if it is asked for, so reaching the checklist
        // shows that navigateToError("onboarding") opens it without the capture helper. The title
        // and the two labels must all be visible together.
        val expected = listOf("Documents to send", "Id card", "Driving licence")
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 5_000
        while (!texts.containsAll(expected) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }

        // The destination check tells the checklist apart from any other screen that might show
        // the same labels.
        assertEquals(R.id.documentCollectionFlowFragment, host.navController.currentDestination?.id)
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
