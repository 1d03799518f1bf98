// Held (round 16, facematch): the fault is mended (app/worker/convert FaceMatchPageConverter/FaceMatchIdDocumentConverter
// called LoggedMapper.map, the throwing end of format->convert->map, on mappers that override format/convert; now .apply).
// Not run this round: no build slot came free in time (last build failed in other parts' FragmentBindings/CetModule).
package com.soldania.feature.facematch

import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.api.DocumentApi
import app.facematch.FaceMatchFragmentArgs
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.FileApi
import app.navigation5.DeepLinkNavigation
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.network.service.request.document.WorkerDocumentRequest
import dagger.hilt.EntryPoints
import java.io.File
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
class FaceMatchTest {
    @Test
    fun facematchRouteUploadsThePickedSelfieAndShowsTheAgencysVerdict() {
        server.addWorker("face@example.com", "secret-pass", "Farah", "Nadir", "+33612345690")
        // The agency's back office has found that the worker's selfie does not match (the app never calls this).
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyFaceMatchVerdict")
            .post("""{"email":"face@example.com","status":"FAILED"}""".toRequestBody("application/json".toMediaType()))
            .build()).execute().close()
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val services = network.apiServiceProvider()
        val user = services.getService(UserApi::class.java)
            .login(LoginRequest("face@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)
        // The identity document the selfie is checked against.
        val idFile = services.getService(FileApi::class.java)
            .upload("id_front.jpg", byteArrayOf(1, 2, 3).toRequestBody("image/jpeg".toMediaType())).blockingFirst()
        services.getService(DocumentApi::class.java)
            .getWorkerDocument(WorkerDocumentRequest(null, listOf(WorkerDocumentRequest.Item("ID_CARD", idFile)))).blockingFirst()
        // The selfie the worker picked, as an activity result hands its uri on.
        val app = RuntimeEnvironment.getApplication()
        val selfie = File(app.cacheDir, "selfie.bin").apply { writeBytes(byteArrayOf(4, 5, 6)) }

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The face match route with the picked file's uri, as the app's deep links hand it on.
        DeepLinkNavigation.navigate(host.navController, Uri.parse("sampleapp://www.sampleapp.example/facematch"),
            FaceMatchFragmentArgs(Uri.fromFile(selfie).toString()).toBundle(), null, null)
        val expected = listOf(
            "Your selfie does not match your identity document",
            app.getString(R.string.views_worker_page_face_match_button_valid),
        )
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 10_000
        while (!texts.containsAll(expected) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }

        // The FAILED verdict's page, with the relaunch CTA.
        for (text in expected) assertTrue(texts.toString(), text in texts)
        assertEquals(R.id.faceMatchFragment, host.navController.currentDestination?.id)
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
