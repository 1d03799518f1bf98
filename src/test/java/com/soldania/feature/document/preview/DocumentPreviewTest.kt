/*
 * Checks that the mydocuments/<id> deep link opens the document preview for that document and
 * shows its title. The test signs a worker in and sends a passport through the app's own services.
 * It then opens HomeActivity on the link with the new document's id. Finally it polls the visible
 * texts for up to five seconds, idling the main looper on each turn.
 */
package com.soldania.feature.document.preview

import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.api.DocumentApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.FileApi
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.network.service.request.document.WorkerDocumentRequest
import dagger.hilt.EntryPoints
import okhttp3.MediaType.Companion.toMediaType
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
class DocumentPreviewTest {
    @Test
    fun documentLinkShowsTheStandInDocumentsTitle() {
        // The password must match the login just below.
        server.addWorker("preview@example.com", "secret-pass", "Paul", "Martin", "+33612345671")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val services = network.apiServiceProvider()
        val user = services.getService(UserApi::class.java)
            .login(LoginRequest("preview@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)
        // A passport (its front uploaded first), as the capture flow sends it.
        val file = services.getService(FileApi::class.java)
            .upload("passport.jpg", byteArrayOf(1, 2, 3).toRequestBody("image/jpeg".toMediaType())).blockingFirst()
        // single() throws on an empty or longer list, so this also checks the worker has exactly
        // this one document.
        val documentId = services.getService(DocumentApi::class.java)
            .getWorkerDocument(WorkerDocumentRequest(null, listOf(WorkerDocumentRequest.Item("PASSPORT", file))))
            .blockingFirst().list.single().objectId

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The id in the path selects which document the preview loads.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/mydocuments/$documentId"))
        var texts = AppDriver.visibleTexts(activity)
        // Five seconds; on timeout the loop simply ends and the assertions below report the
        // failure with the last texts.
        val deadline = System.currentTimeMillis() + 5_000
        while ("Passport" !in texts && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            // Runs the queued main-thread work so results posted to the UI appear in the next
            // visibleTexts read.
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }

        // The destination is checked only after the wait, when the link has had time to resolve.
        assertEquals(R.id.document_preview, host.navController.currentDestination?.id)
        // The toolbar shows the title of the stand-in's document, loaded by its id.
        assertTrue(texts.toString(), "Passport" in texts)
    }

    companion object {
        /**
         * Set in startServer and read by the test's addWorker call.
         */
        private lateinit var server: ApiServer

        // The server URL is read when the app's network layer is built, before the test runs.
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
