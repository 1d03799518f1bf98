/*
 * Follows a document download from the preview's toolbar to the system's completion broadcast. The
 * test signs a worker in, then uploads a file and registers it as a passport document through the
 * same API services the app uses. It then opens the document's preview by deep link. Robolectric's
 * shadow DownloadManager records the request made by the download item. The test broadcasts
 * ACTION_DOWNLOAD_COMPLETE with that request's id, after which the preview must show the
 * downloaded message.
 */
package downloadevents

import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.appcompat.widget.Toolbar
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
class DownloadCompleteReceiverTest {
    @Test
    fun theSystemsDownloadCompletionTellsTheWorkerTheDocumentIsDownloaded() {
        server.addWorker("download@example.com", "secret-pass", "Paul", "Martin", "+33612345675")
        val app = RuntimeEnvironment.getApplication()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        val services = network.apiServiceProvider()
        network.networkManager().updateUser(services.getService(UserApi::class.java)
            .login(LoginRequest("download@example.com", "secret-pass")).blockingFirst())
        // Three bytes sent as image/jpeg are enough to create a file, and the upload's result is
        // passed on as the document item's file.
        val file = services.getService(FileApi::class.java)
            .upload("passport.jpg", byteArrayOf(1, 2, 3).toRequestBody("image/jpeg".toMediaType())).blockingFirst()
        // single() requires the response list to hold exactly one document, and that document's
        // objectId goes into the preview's deep link.
        val documentId = services.getService(DocumentApi::class.java)
            .getWorkerDocument(WorkerDocumentRequest(null, listOf(WorkerDocumentRequest.Item("PASSPORT", file))))
            .blockingFirst().list.single().objectId
        AppDriver.installProviders()
        AppDriver.cookieConsentGiven()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The document's id in the path selects which preview opens.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/mydocuments/$documentId"))
        // Seeing the document type's label shows that the preview has loaded before its menu is
        // used.
        await { "Passport" in AppDriver.visibleTexts(activity) }

        // The preview's download hands the document to the system's download manager...
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<Toolbar>(R.id.toolbar)!!
            .menu.performIdentifierAction(R.id.menu_download, 0)
        // The shadow keeps each request the app enqueues, so the download can be observed without
        // any real transfer.
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        // Exactly one request means the menu item enqueued a single download.
        await { downloads.requestCount == 1 }
        // The test does not choose the id, so it takes the first id from 0 to 10 that has a
        // request. first throws NoSuchElementException if none does.
        val id = (0L..10L).first { downloads.getRequest(it) != null }
        // ...which broadcasts the download's end; the home's receiver hands it to the waiting preview.
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        await { app.getString(R.string.document_preview_downloaded) in AppDriver.visibleTexts(activity) }
    }

    /**
     * Checks the condition before sleeping, then idles the main looper after each 50 ms sleep for
     * up to 10 s. The final assertTrue evaluates done once more and fails with no message.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(done())
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            // Port 0 picks a free port, and the property points NetworkModule at the server's URL.
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
