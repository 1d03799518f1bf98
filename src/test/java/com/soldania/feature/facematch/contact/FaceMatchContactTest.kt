// Held (round 16, facematch): written, never run. Needs the joins first: AppComponent (FaceMatchContactModule.Keys in the
// activity component, FaceMatchContactInjector in the fragment component, FaceMatchContactModule.ViewModels in the view-model
// component) and a home_navigation destination @id/faceMatchContactFragment for sampleapp://www.sampleapp.example/facematch/contact.
package com.soldania.feature.facematch.contact

import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.api.DocumentApi
import app.api.WorkerApi
import app.facematch.injection.FaceMatchContactFragmentArgs
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.navigation5.DeepLinkNavigation
import app.network2.FileApi
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.network.service.request.document.WorkerDocumentRequest
import com.soldania.feature.network.service.request.worker.WorkerSecurityFaceMatchRequest
import contact.FaceMatchContactRows
import dagger.hilt.EntryPoints
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertNotEquals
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
class FaceMatchContactTest {
    @Test
    fun contactPageSendsTheWorkersCommentOnTheFailedFaceMatch() {
        server.addWorker("contact@example.com", "secret-pass", "Farah", "Nadir", "+33612345691")
        // The agency's back office has found that the worker's selfie does not match (the app never calls this).
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyFaceMatchVerdict")
            .post("""{"email":"contact@example.com","status":"FAILED"}""".toRequestBody("application/json".toMediaType()))
            .build()).execute().close()
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val services = network.apiServiceProvider()
        network.networkManager().updateUser(services.getService(UserApi::class.java)
            .login(LoginRequest("contact@example.com", "secret-pass")).blockingFirst())
        // The identity document and the selfie sent for the face match that the worker comments on.
        val files = services.getService(FileApi::class.java)
        val idFile = files.upload("id_front.jpg", byteArrayOf(1, 2, 3).toRequestBody("image/jpeg".toMediaType())).blockingFirst()
        services.getService(DocumentApi::class.java)
            .getWorkerDocument(WorkerDocumentRequest(null, listOf(WorkerDocumentRequest.Item("ID_CARD", idFile)))).blockingFirst()
        val selfie = files.upload("selfie.jpg", byteArrayOf(4, 5, 6).toRequestBody("image/jpeg".toMediaType())).blockingFirst()
        val faceMatchId = services.getService(WorkerApi.WorkerFaceMatchApi::class.java)
            .getWorkerFaceMatch(WorkerSecurityFaceMatchRequest(selfie)).blockingFirst().objectId!!

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The face match page's "send a comment" link (DeepLinkFactory.buildSendCommentLink).
        DeepLinkNavigation.navigate(host.navController, Uri.parse("sampleapp://www.sampleapp.example/facematch/contact"),
            FaceMatchContactFragmentArgs(faceMatchId).toBundle(), null, null)
        val expected = listOf(R.string.facematch_contact_title, R.string.facematch_contact_subtitle,
            R.string.facematch_contact_comment, R.string.facematch_contact_send).map { activity.getString(it) }
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 10_000
        while (!texts.containsAll(expected) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }
        for (text in expected) assertTrue(texts.toString(), text in texts)

        // The worker types a comment and sends it; once the agency has it, the page closes.
        val page = host.childFragmentManager.primaryNavigationFragment as FaceMatchContactFragment
        val (field, send) = FaceMatchContactRows.build(activity)
        page.onAfterTextChanged(field, "The light was poor, I can send another selfie")
        page.onClick(send)
        val closeDeadline = System.currentTimeMillis() + 10_000
        while (host.navController.currentDestination?.id == R.id.faceMatchContactFragment &&
            System.currentTimeMillis() < closeDeadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertNotEquals(R.id.faceMatchContactFragment, host.navController.currentDestination?.id)
    }

    companion object {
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
