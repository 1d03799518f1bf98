/*
 * Checks that tapping a refused document in a collection checklist opens the reason for its
 * refusal. The test logs a worker in and creates one ID_CARD document from an uploaded file. It
 * then calls two back-office functions on the server: one refuses that document with a reason, the
 * other sets the onboarding flow to ask for ID_CARD. HomeActivity opens the document home, and a
 * DocumentNavigator2 built on that screen's navigationStream opens the onboarding checklist. The
 * test then taps the row and polls for the refusal texts, with waitFor doing the polling and
 * backOffice the server calls.
 */
package com.soldania.feature.document.collection

import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.api.DocumentApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.melnenor.DocCaptureFlowHelper
import app.network2.FileApi
import app.network2.UserApi
import app.zaldavan.DocumentNavigator2
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.document.home.DocumentHomeFragment
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.network.service.request.document.WorkerDocumentRequest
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
class DocCollectionErrorShowcaseTest {
    @Test
    fun refusedDocumentOfTheChecklistShowsWhyItWasRefused() {
        server.addWorker("refused@example.com", "secret-pass", "Hugo", "Petit", "+33612345678")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val services = network.apiServiceProvider()
        val user = services.getService(UserApi::class.java)
            .login(LoginRequest("refused@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)
        // The worker sent an ID card, which the back office refused; the onboarding flow asks for it.
        val file = services.getService(FileApi::class.java)
            .upload("id.jpg", byteArrayOf(1, 2, 3).toRequestBody("image/jpeg".toMediaType())).blockingFirst()
        // single() fails unless the answer lists exactly one document. Its objectId is the id the
        // refusal below names.
        val documentId = services.getService(DocumentApi::class.java)
            .getWorkerDocument(WorkerDocumentRequest(null, listOf(WorkerDocumentRequest.Item("ID_CARD", file))))
            .blockingFirst().list.single().objectId
        // The refusal has to come after the document is created, since it needs the document's id.
        // Both back-office calls finish before the activity reads anything.
        backOffice("AgencyDocumentRefuse", """{"documentId":"$documentId","reason":"The photo is blurred"}""")
        backOffice("AgencyDocumentCollectionSet", """{"flow":"onboarding","title":"Documents to send","documentTypes":["ID_CARD"]}""")

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/document"))
        shadowOf(Looper.getMainLooper()).idle()
        val documentHome = host.childFragmentManager.primaryNavigationFragment as DocumentHomeFragment
        // The Lazy capture helper throws if used, so this path has to open the checklist without
        // it.
        DocumentNavigator2(deeplink.DeepLinkFactory(), documentHome.navigationStream,
            dagger.Lazy<DocCaptureFlowHelper> { error("no capture here") }).navigateToError("onboarding")
        // The row has to be on screen before the tap below, so the test waits for it first. The
        // result is ignored, so a timeout here only shows up at the later checks.
        waitFor(activity, listOf("Id card"))
        // A refused document of the checklist opens the reason of its refusal.
        AppDriver.tap(activity, "Id card")
        // All three texts must be visible together. "The photo is blurred" is the reason posted
        // with AgencyDocumentRefuse.
        val expected = listOf("Id card refused", "The photo is blurred", "Send it again")
        val texts = waitFor(activity, expected)

        assertEquals(R.id.documentCollectionErrorFragment, host.navController.currentDestination?.id)
        assertTrue(texts.toString(), texts.containsAll(expected))
    }

    /**
     * Polls the visible texts about every 50 ms for up to 5 seconds, idling the main looper
     * between reads, until all expected texts are shown. It returns the last texts read even on
     * timeout and never fails by itself, so the caller's assertion can print what was on screen.
     */
    private fun waitFor(activity: HomeActivity, expected: List<String>): List<String> {
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 5_000
        while (!texts.containsAll(expected) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }
        return texts
    }

    /**
     * Posts the JSON body to the server's functions/ path for the named function and waits for the
     * answer. The response is closed and its status is not read, so a rejected call only shows up
     * later as missing texts.
     */
    private fun backOffice(function: String, body: String) {
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/$function")
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute().close()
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
