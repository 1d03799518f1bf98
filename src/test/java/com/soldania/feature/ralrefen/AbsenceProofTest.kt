/*
 * Drives an absence proof end to end against the local ApiServer. A worker is created, staffed on
 * a mission through the server's back-office function, signed in through UserApi, and declares a
 * FAMILY absence through AbsenceLateApi. The test then builds the capture result the proof form
 * expects and opens that form in HomeActivity's navigation host with the absence's id. It waits
 * for the form graph to be left, opens the absences route, and polls until the mission title and
 * the under-review status both appear. The server lives in the companion and must be started by
 * startServer before the test runs.
 */
package com.soldania.feature.ralrefen

import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.api.AbsenceLateApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import app.resources.ids.DocCaptureFormAbsenceProofNavGraphArgs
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
import com.soldania.feature.network.service.request.ralrefen.WorkerContactAbsenceDeclareRequest
import dagger.hilt.EntryPoints
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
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
import java.io.File
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AbsenceProofTest {
    @Test
    fun capturedProofIsUploadedAndSendsTheAbsenceToReview() {
        server.addWorker("proof@example.com", "secret-pass", "Ines", "Roux", "+33612345675")
        // Staffing is posted straight to the server's back-office endpoint, not through the app;
        // close() releases the response unread, and its status is not checked here.
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyMissionStaff")
            .post("""{"email":"proof@example.com","title":"Stock keeper","companyName":"Logistico",
                "startDate":"2020-05-04T08:00:00Z","endDate":"2099-05-08T17:00:00Z"}"""
                .toRequestBody("application/json".toMediaType())).build()).execute().close()
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val services = network.apiServiceProvider()
        // blockingFirst waits for the login on the test thread; updateUser then stores that user
        // before any AbsenceLateApi call is made or the activity is created.
        val user = services.getService(UserApi::class.java)
            .login(LoginRequest("proof@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)
        // A family-event absence, declared without a proof: it is to justify.
        val api = services.getService(AbsenceLateApi::class.java)
        // Takes the first mission of the first section; an empty list throws
        // IndexOutOfBoundsException, so the staffing above must yield at least one mission.
        val shiftId = api.getAbsenceLateMissionList().blockingFirst().sections[0].sectionContent[0].objectId
        // The two Date values are epoch milliseconds 86_400_000 apart, so the absence spans
        // exactly one day; its objectId is what the form receives below.
        val absence = api.declareWorkerAbsence(WorkerContactAbsenceDeclareRequest(shiftId, "FAMILY",
            Date(4_102_444_800_000), Date(4_102_531_200_000))).blockingFirst()

        // What the capture hands its ABSENCE_PROOF form: the flow's result with the picked file.
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.cacheDir, "proof.bin").apply { writeBytes(byteArrayOf(7, 8, 9)) }
        val config = DocCaptureConfig("proof", listOf("ABSENCE_PROOF"), null, null, "Absence proof", false)
        val flow = DocCaptureFlow(DocCaptureFlow.FlowType.DOCUMENT_WITH_FORM, DocCaptureFlow.FormType.ABSENCE_PROOF,
            configList = listOf(config))
        // The result ties together the capture with its ABSENCE_PROOF type, the selected flow, and
        // one config result; that config result holds the same config instance that the flow
        // lists.
        val result = DocCaptureFlowResult(DocCapture(setOf("ABSENCE_PROOF"), listOf(flow)), flow,
            listOf(DocCaptureConfigResult(config, PickDocumentResult(DocumentPickerMethod.FILE, Uri.fromFile(file).toString()))))

        AppDriver.installProviders()
        // setup() takes the activity through create, start and resume, so the navigation host
        // fragment exists before it is looked up.
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(R.id.absenceProofFormGraph,
            DocCaptureFormAbsenceProofNavGraphArgs(result, absence.objectId).toBundle())

        // The upload done, the form finishes the capture, which closes it.
        var deadline = System.currentTimeMillis() + 10_000
        // Sleeping lets background network work finish while idle() runs what it posted to the
        // main looper. The loop ends once the destination leaves the form graph or after 10
        // seconds; nothing is asserted here, so a stalled form only fails at the final check.
        while (host.navController.currentDestination?.id == R.id.absenceProofFormGraph && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // My absences now shows the absence under review.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/absence"))
        // The status label is read from resources, so the comparison follows the app's own text.
        val toReview = app.getString(R.string.views_perso_interimaires_tab_absences_status_to_review)
        var texts = AppDriver.visibleTexts(activity)
        deadline = System.currentTimeMillis() + 10_000
        // Both checks are exact matches against whole visible texts, and the list is re-read after
        // every idle so newly rendered items count.
        while (!(toReview in texts && "Stock keeper" in texts) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }
        // texts.toString() is the failure message, so a failing run prints everything that was on
        // screen.
        assertTrue(texts.toString(), "Stock keeper" in texts && toReview in texts)
    }

    companion object {
        /**
         * lateinit: reading it before startServer has run throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
