/*
 * Runs the instruction preview screen end to end under Robolectric, against an ApiServer started
 * once for the class. Each test registers a worker and logs in through the app's own Hilt network
 * entry point. It then has the agency staffing function create a mission with one instruction,
 * builds HomeActivity and navigates its NavHostFragment straight to the preview. The preview gets
 * a MissionInstruction copied from the mission detail the server returns. The PDF case waits for a
 * rendered page and an enabled button, confirms the acknowledgement and polls the server until the
 * status reads ACKNOWLEDGED. The link case reads the web view's last loaded URL. The find, all and
 * await helpers walk the view tree and pump the main looper between checks.
 */
package com.soldania.feature.mission.instruction.preview

import android.content.DialogInterface
import androidx.core.os.bundleOf
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.api.MissionApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.FileApi
import app.network2.UserApi
import com.google.android.material.button.MaterialButton
import com.soldania.R
import com.soldania.core.data.model.mission.MissionInstruction
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.network.service.request.mission.detail.WorkerMissionDetailPageGetRequest
import dagger.hilt.EntryPoints
import io.getstream.photoview.PhotoView
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowDialog
import start.AppDriver
import start.ShadowPdfProcessor
import stubs.server.ApiServer

/**
 * Every test runs on a 411dp by 2000dp screen with ShadowPdfProcessor registered as a shadow, so
 * the PDF page that reaches the PhotoView comes through that shadow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp", shadows = [ShadowPdfProcessor::class])
class InstructionPreviewTest {
    @Test
    fun missionsPdfInstructionIsReadThenAcknowledged() {
        // The worker must exist on the server before the login below can succeed with the same
        // email and password.
        server.addWorker("instruction@example.com", "secret-pass", "Lea", "Martin", "+33612345676")
        // The services come from the app's own entry point, not a separate client, so these calls
        // go through the same network setup the activity will use.
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val services = network.apiServiceProvider()
        // blockingFirst waits for the login result, and updateUser stores it before the activity
        // is built, so the screen's requests are made as this worker.
        network.networkManager().updateUser(services.getService(UserApi::class.java)
            .login(LoginRequest("instruction@example.com", "secret-pass")).blockingFirst())
        // The agency's safety guide, a one-page PDF on the stand-in, is the mission's instruction.
        val guide = services.getService(FileApi::class.java)
            .upload("guide.pdf", ONE_PAGE.toByteArray().toRequestBody("application/pdf".toMediaType())).blockingFirst()
        // The staffing call uses a plain OkHttpClient, outside the app's services, and its
        // instruction link is the uploaded file's URL, so the instruction points at the PDF
        // uploaded above.
        val staffed = OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyMissionStaff")
            .post("""{"email":"instruction@example.com","title":"Warehouse picker","companyName":"Logimax",
                "startDate":"2031-03-03T08:00:00Z","endDate":"2031-03-07T16:00:00Z",
                "instructions":[{"title":"Safety guide","type":"DOCUMENT","link":"${guide.url}"}]}"""
                .toRequestBody("application/json".toMediaType())).build()).execute().use { it.body!!.string() }
        // getJSONObject and getString throw if the response has no result object or objectId,
        // failing the test before any UI is built.
        val shiftId = JSONObject(staffed).getJSONObject("result").getString("objectId")

        AppDriver.installProviders()
        // setup() takes the activity through create, start and resume, so the NavHostFragment in
        // fragment_container exists for the cast below.
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The mission detail's instruction row posts this destination with the instruction
        // (MissionTrainingNavigator.onTrainingCompleted).
        val missions = services.getService(MissionApi.MissionDetailApi::class.java)
        // single() fails unless the mission has exactly one instruction; its object id, title and
        // link are what the preview receives.
        val posted = missions.getMissionDetailPage(WorkerMissionDetailPageGetRequest(shiftId)).blockingFirst().instructions!!.data.single()
        // Type and status are set by the test rather than read from the server; ACKNOWLEDGEABLE is
        // the status under which acknowledging is expected to work.
        host.navController.navigate(R.id.instruction_preview, bundleOf("instruction" to MissionInstruction(posted.objectId,
            MissionInstruction.Type.DOCUMENT, MissionInstruction.Status.ACKNOWLEDGEABLE, posted.title, posted.link, null)))
        // The preview shows the PDF's page; read to its end, the acknowledge button is enabled.
        val acknowledge = await {
            // This returns null, so await retries, until some PhotoView holds a drawable; only
            // then is the first shown and enabled MaterialButton taken as the acknowledge button.
            find<MaterialButton>(activity.window.decorView).firstOrNull { it.isShown && it.isEnabled }
                .takeIf { find<PhotoView>(activity.window.decorView).any { it.drawable != null } }
        }
        // The preview is still the current destination, so the button found belongs to it.
        assertEquals(R.id.instruction_preview, host.navController.currentDestination?.id)
        // Clicking acknowledge is expected to show a confirmation dialog, which the next await
        // waits for.
        acknowledge.performClick()
        // The safe cast yields null while the latest dialog is absent or not an AlertDialog, which
        // keeps await polling.
        val dialog = await { ShadowDialog.getLatestDialog() as? AlertDialog }
        // The positive button confirms; this should send the acknowledgement to the server.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The stand-in holds the acknowledgement: the mission's instruction reads back acknowledged.
        var status = ""
        // The acknowledgement reaches the server asynchronously, so the status is read again every
        // 50 ms for up to 15 seconds, idling the main looper first so posted UI work runs.
        val deadline = System.currentTimeMillis() + 15_000
        while (status != "ACKNOWLEDGED" && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            status = missions.getMissionDetailPage(WorkerMissionDetailPageGetRequest(shiftId)).blockingFirst().instructions!!.data.single().status
        }
        // After a timeout this fails showing the last status read, or an empty string if the loop
        // never ran.
        assertEquals("ACKNOWLEDGED", status)
    }

    @Test
    fun missionsHttpLinkInstructionOpensAtItsAddress() {
        // A separate email keeps this worker and its mission apart from the other test on the same
        // shared server.
        server.addWorker("link@example.com", "secret-pass", "Hugo", "Petit", "+33612345677")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val services = network.apiServiceProvider()
        network.networkManager().updateUser(services.getService(UserApi::class.java)
            .login(LoginRequest("link@example.com", "secret-pass")).blockingFirst())
        // The agency's instruction is a web page on its own site, given with an http address.
        val staffed = OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyMissionStaff")
            .post("""{"email":"link@example.com","title":"Warehouse picker","companyName":"Logimax",
                "startDate":"2031-03-03T08:00:00Z","endDate":"2031-03-07T16:00:00Z",
                "instructions":[{"title":"Site rules","type":"LINK","link":"http://www.logimax.example/site-rules"}]}"""
                .toRequestBody("application/json".toMediaType())).build()).execute().use { it.body!!.string() }
        // The shift id is taken from the staffing response the same way as in the PDF test.
        val shiftId = JSONObject(staffed).getJSONObject("result").getString("objectId")

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val missions = services.getService(MissionApi.MissionDetailApi::class.java)
        val posted = missions.getMissionDetailPage(WorkerMissionDetailPageGetRequest(shiftId)).blockingFirst().instructions!!.data.single()
        // Only the type differs from the PDF test: LINK makes the preview show the address in a
        // web view rather than a PDF.
        host.navController.navigate(R.id.instruction_preview, bundleOf("instruction" to MissionInstruction(posted.objectId,
            MissionInstruction.Type.LINK, MissionInstruction.Status.ACKNOWLEDGEABLE, posted.title, posted.link, null)))
        // The preview's web view loads the page at the address the agency gave.
        val loaded = await {
            // lastLoadedUrl stays null until a URL is loaded into that web view, so
            // firstNotNullOfOrNull returns the first address any web view loaded.
            find<WebView>(activity.window.decorView).firstNotNullOfOrNull { shadowOf(it).lastLoadedUrl }
        }
        // The loaded address must equal the staffed link unchanged.
        assertEquals("http://www.logimax.example/site-rules", loaded)
    }

    /**
     * Collects every view of type T under and including the given view, in tree order.
     */
    private inline fun <reified T : View> find(view: View): List<T> = all(view).filterIsInstance<T>()

    /**
     * Pre-order walk: the view itself first, then each child subtree in index order; a non-group
     * view gives a list of one.
     */
    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Calls value until it returns non-null and returns that value, failing the test after 15
     * seconds.
     */
    private fun <T : Any> await(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        var result = value()
        // The first try runs before any sleep, so a value that is already there returns at once;
        // each retry sleeps 50 ms and idles the main looper.
        while (result == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            result = value()
        }
        // On timeout the assertion fails with "not reached", so the !! below only ever sees a
        // value.
        assertTrue("not reached", result != null)
        return result!!
    }

    companion object {
        /**
         * A minimal PDF with a single page object, uploaded as the instruction document so the
         * preview has a page to render.
         */
        private const val ONE_PAGE = "%PDF-1.4\n" +
            "1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n" +
            "2 0 obj << /Type /Pages /Kids [3 0 R] /Count 1 /MediaBox [0 0 200 300] >> endobj\n" +
            "3 0 obj << /Type /Page /Parent 2 0 R >> endobj\n" +
            "trailer << /Root 1 0 R >>\n%%EOF\n"

        /**
         * Shared by every test in the class; it is set in startServer before any test runs.
         */
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The server URL is read back from the started server rather than built from the
            // argument, then published under SERVER_URL_PROPERTY before any activity is built.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
