/*
 * Checks that a document uploaded as a PDF opens in the preview with its title and one image cell
 * per page. A two-page PDF built inline is uploaded as a proof of address, and the preview is
 * opened on the mydocuments/<id> link. The loop then waits until both the title and two page cells
 * are present. pdfPages finds those cells by walking every fragment, nested child managers
 * included, to the PdfPreviewFragment whose root view is a RecyclerView. ShadowPdfProcessor is
 * installed for this class through @Config.
 */
package com.soldania.feature.document.preview

import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.api.DocumentApi
import app.injection.PdfPreviewFragment
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.FileApi
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.network.service.request.document.WorkerDocumentRequest
import dagger.hilt.EntryPoints
import io.getstream.photoview.PhotoView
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
import org.robolectric.annotation.Config
import start.AppDriver
import start.ShadowPdfProcessor
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp", shadows = [ShadowPdfProcessor::class])
class PdfDocumentPreviewTest {
    @Test
    fun pdfDocumentLinkShowsItsTitleAndPages() {
        server.addWorker("pdf@example.com", "secret-pass", "Paul", "Martin", "+33612345672")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val services = network.apiServiceProvider()
        val user = services.getService(UserApi::class.java)
            .login(LoginRequest("pdf@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)
        // A proof of address sent as a two-page PDF.
        val file = services.getService(FileApi::class.java)
            .upload("address.pdf", TWO_PAGES.toByteArray().toRequestBody("application/pdf".toMediaType())).blockingFirst()
        // single() throws unless the worker has exactly one document, which fixes the id opened
        // below.
        val documentId = services.getService(DocumentApi::class.java)
            .getWorkerDocument(WorkerDocumentRequest(null, listOf(WorkerDocumentRequest.Item("PROOF_OF_ADDRESS", file))))
            .blockingFirst().list.single().objectId

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/mydocuments/$documentId"))
        var texts = AppDriver.visibleTexts(activity)
        // Starts empty, so the loop runs at least once while the page list hasn't been read yet.
        var pages = emptyList<PhotoView>()
        val deadline = System.currentTimeMillis() + 5_000
        // Loops while either the title or the second page cell is missing; both must be present
        // before the deadline.
        while (("Proof of address" !in texts || pages.size < 2) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
            // Re-read on every turn; pdfPages returns an empty list while the page list isn't
            // there yet.
            pages = pdfPages(activity.supportFragmentManager)
        }

        assertEquals(R.id.document_preview, host.navController.currentDestination?.id)
        assertTrue(texts.toString(), "Proof of address" in texts)
        // The PDF's pages, each drawn into the page cell's image.
        assertEquals(texts.toString(), 2, pages.size)
        // A null drawable would mean a cell exists but no page image was set on it.
        assertTrue(pages.all { it.drawable != null })
    }

    /** The page cells of the PDF page list that the preview's file page holds. */
    private fun pdfPages(manager: FragmentManager): List<PhotoView> {
        // Depth-first: each fragment comes before those in its child manager, so fragments nested
        // inside the nav host are reached.
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        // Any missing step, whether no such fragment, no view, or a root that isn't a
        // RecyclerView, gives an empty list, which the polling loop treats as not ready.
        val list = all(manager).filterIsInstance<PdfPreviewFragment>().firstOrNull()?.view as? RecyclerView ?: return emptyList()
        // Only children currently attached to the RecyclerView are counted, and children that
        // aren't PhotoViews are dropped.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it) as? PhotoView }
    }

    companion object {
        /**
         * A minimal PDF: the page tree's /Count 2 and its two /Kids page objects give the two
         * pages the test expects.
         */
        private const val TWO_PAGES = "%PDF-1.4\n" +
            "1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n" +
            "2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 /MediaBox [0 0 200 300] >> endobj\n" +
            "3 0 obj << /Type /Page /Parent 2 0 R >> endobj\n" +
            "4 0 obj << /Type /Page /Parent 2 0 R >> endobj\n" +
            "trailer << /Root 1 0 R >>\n%%EOF\n"

        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
