/*
 * Checks that the certificate selection page, opened with a hand-built CERTIFICATE capture result,
 * lists only the certificates of the captured document's type. A worker is registered on the test
 * server and logged in through the app's network entry point, so the screens built later start
 * signed in. The result then goes to the certificate graph as a navigation argument. The visible
 * texts are polled on the main looper until the wanted names show or five seconds pass.
 */
package com.soldania.feature.workercv.certificate

import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.data.model.DocumentPickerMethod
import com.soldania.core.data.model.document.DocCapture
import com.soldania.core.data.model.document.DocCaptureConfig
import com.soldania.core.data.model.document.DocCaptureConfigResult
import com.soldania.core.data.model.document.DocCaptureFlow
import com.soldania.core.data.model.document.DocCaptureFlowResult
import com.soldania.core.data.model.document.PickDocumentResult
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import dagger.hilt.EntryPoints
import org.junit.Assert.assertFalse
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
import java.io.File

/**
 * The 2000dp height gives a much taller window than a phone's, so more of each page is laid out
 * for the text checks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class CertificateDocumentTypeTest {
    @Test
    fun capturedDocumentListsTheCertificatesOfItsType() {
        server.addWorker("caces@example.com", "secret-pass", "Hugo", "Petit", "+33612345674")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("caces@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        // What the capture hands its CERTIFICATE flow: the flow's result with the picked file.
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.cacheDir, "caces.bin").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val config = DocCaptureConfig("caces", listOf("CACES"), null, null, "CACES", false)
        val flow = DocCaptureFlow(DocCaptureFlow.FlowType.CERTIFICATE, null, configList = listOf(config))
        // The capture's only flow is the one above, and the single config result pairs that flow's
        // one config with the picked file.
        val result = DocCaptureFlowResult(DocCapture(setOf("CACES"), listOf(flow)), flow,
            listOf(DocCaptureConfigResult(config, PickDocumentResult(DocumentPickerMethod.FILE, Uri.fromFile(file).toString()))))

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The key "mireLiaFlowResult" must match the argument name the graph reads the result
        // from.
        host.navController.navigate(R.id.certificateGraph, Bundle().apply { putParcelable("mireLiaFlowResult", result) })

        // The stand-in's certificates proved by a CACES document show, the others don't.
        val wanted = listOf("CACES R489 cat. 1", "CACES R489 cat. 3", "CACES R489 cat. 5")
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 5_000
        // Each pass sleeps so background work can progress, then idles to run the main looper's
        // due tasks; after five seconds the assertion below fails with the texts seen as its
        // message.
        while (!texts.containsAll(wanted) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }
        assertTrue(texts.toString(), texts.containsAll(wanted))
        // Checked only after the wanted names show, so a page still loading cannot pass this
        // absence check.
        assertFalse(texts.toString(), "Sauveteur secouriste du travail" in texts)
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Runs once before the class's tests, so the system property holds the server url
            // before a test first reaches the network entry point.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
