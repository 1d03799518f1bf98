/*
 * Checks the DISABILITY form end to end. The test builds the capture result the form receives: one
 * flow with one config, plus a proof file written to the cache dir as the picked document. It
 * opens the form with that result, sets the slider to 60 and presses the button. Once the form has
 * left its graph, it reads the disability through HealthApi and expects rate 60 and a document of
 * type DISABILITY_PROOF. Here idle is a single 50 ms sleep plus one looper drain, so each wait
 * loop calls it repeatedly.
 */
package com.soldania.feature.document.disability

import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.api.HealthApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.google.android.material.slider.Slider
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class InputDisabilityTest {
    @Test
    fun chosenRateAndCapturedProofAreSaved() {
        // Adds and logs in a worker of its own on the class-wide server.
        server.addWorker("disability@example.com", "secret-pass", "Nina", "Petit", "+33612345690")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val services = network.apiServiceProvider()
        network.networkManager().updateUser(services.getService(UserApi::class.java)
            .login(LoginRequest("disability@example.com", "secret-pass")).blockingFirst())

        // What the capture hands its DISABILITY form: the flow's result with the picked proof.
        val app = RuntimeEnvironment.getApplication()
        // Writes a 3-byte file so the picked Uri points at a real file.
        val file = File(app.cacheDir, "disability.bin").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val config = DocCaptureConfig("proof", listOf("DISABILITY_PROOF"), null, null, "Disability proof", false)
        // The config list holds the single proof config that the result below pairs with its
        // picked file.
        val flow = DocCaptureFlow(DocCaptureFlow.FlowType.DOCUMENT_WITH_FORM, DocCaptureFlow.FormType.DISABILITY, configList = listOf(config))
        // The one config result records a FILE pick whose value is the file's Uri as a string.
        val result = DocCaptureFlowResult(DocCapture(setOf("DISABILITY_PROOF"), listOf(flow)), flow,
            listOf(DocCaptureConfigResult(config, PickDocumentResult(DocumentPickerMethod.FILE, Uri.fromFile(file).toString()))))

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The form's graph receives the whole result as a Parcelable under this bundle key.
        host.navController.navigate(R.id.disabilityFormGraph, Bundle().apply { putParcelable("mireLiaFlowResult", result) })
        val title = app.getString(R.string.disability_input_title)
        var deadline = System.currentTimeMillis() + 10_000
        // The loop ends when the title is visible or after 10 s. There is no assert here, so a
        // missing form makes the slider's !! fail next.
        while (title !in AppDriver.visibleTexts(activity) && System.currentTimeMillis() < deadline) idle()
        activity.findViewById<Slider>(R.id.slider)!!.value = 60f
        idle()
        // The button is found by id as a plain View, so any view type with that id works.
        activity.findViewById<android.view.View>(R.id.button)!!.performClick()

        // Saved, the form finishes the capture, which closes it.
        deadline = System.currentTimeMillis() + 10_000
        // Waits up to 10 s for the form's graph to stop being the current destination. No assert
        // follows, so a save that is still pending shows up as a wrong rate below.
        while (host.navController.currentDestination?.id == R.id.disabilityFormGraph && System.currentTimeMillis() < deadline) idle()
        val saved = services.getService(HealthApi::class.java).getDisability().blockingFirst()
        assertEquals(60, saved.rate)
        // A null document makes the comparison false, and saved.toString() explains the failure.
        assertTrue(saved.toString(), saved.document?.type == "DISABILITY_PROOF")
    }

    /**
     * One step of every wait here: 50 ms of wall time, then all main-looper work that is due.
     */
    private fun idle() {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            // Publishes the server url under NetworkModule's property key once, before the test
            // builds its services.
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
