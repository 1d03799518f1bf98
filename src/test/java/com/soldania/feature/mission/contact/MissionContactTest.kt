/*
 * Exercises the mission contact screens under Robolectric against a local ApiServer: declaring an
 * absence, declaring a lateness, uploading an absence proof and starting the proof capture. Each
 * test signs in a fresh worker through signIn, which returns the AbsenceLateApi for that session.
 * The same API is later used to read back what the screen sent to the server. Screens go straight
 * into the home activity's fragment container. textView and click find and press views by their
 * exact text. await polls while advancing the main looper until a value appears.
 */
package com.soldania.feature.mission.contact

import android.app.AlertDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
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
import com.soldania.feature.mission.contact.absence.declare.MissionDeclareAbsenceFragment
import com.soldania.feature.mission.contact.absence.input.InputAbsenceProofFragment
import com.soldania.feature.mission.contact.absence.proof.MissionUploadAbsenceProofFragment
import com.soldania.feature.network.service.request.ralrefen.WorkerContactAbsenceDeclareRequest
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
import org.robolectric.shadows.ShadowDialog
import start.AppDriver
import stubs.server.ApiServer
import java.io.File
import java.time.Duration
import java.util.Date

/** The older "contact about a mission" screens, shown in the home activity as the program shows its screens. */
@RunWith(RobolectricTestRunner::class)
class MissionContactTest {
    @Test
    fun datesAndReasonDeclareTheAbsence() {
        val api = signIn("absent@example.com", "Forklift driver")
        val activity = show(MissionDeclareAbsenceFragment::class.java.name, api)
        val app = RuntimeEnvironment.getApplication()
        // textView returns null until the row is shown, so await works here as a wait for the row
        // to appear.
        await { textView(activity.window.decorView, app.getString(R.string.mission_contact_absence_dates)) }

        // The date row asks for the first day, then for the last day (both left on today).
        click(activity.window.decorView, app.getString(R.string.mission_contact_absence_dates))
        // The positive button keeps the date the dialog opened on.
        val first = await { ShadowDialog.getLatestDialog() as? AlertDialog }
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The `!==` test is needed because the latest dialog stays the first one until the second
        // opens. Without it, await would return the first dialog again straight away.
        val last = await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== first } }
        last.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The reason row lists the shift's reasons from the server.
        click(activity.window.decorView, app.getString(R.string.absence_declare_reason))
        // The reasons dialog must differ from the last date dialog and must already list "Family
        // event". The reasons come from the server and can fill in after the dialog opens.
        val reasons = await { ShadowDialog.getLatestDialog()?.takeIf { it !== last && textView(it.window!!.decorView, "Family event") != null } }
        click(reasons.window!!.decorView, "Family event")
        // Waiting for the chosen reason to appear on the form makes sure the selection has landed
        // before the declaration is sent.
        await { textView(activity.window.decorView, "Family event") }
        click(activity.window.decorView, app.getString(R.string.absence_declare_cta))

        // Reads the result back from the server rather than the screen. The chain yields null
        // while no absence exists, so await keeps retrying. Only the start of the subtitle, the
        // reason followed by a comma, is checked.
        val absence = await { api.getAbsenceList().blockingFirst().sections.firstOrNull()?.sectionContent?.firstOrNull() }
        assertEquals("Forklift driver", absence.title)
        assertTrue(absence.subtitle, absence.subtitle.startsWith("Family event, "))
    }

    @Test
    fun arrivalTimeDeclaresTheLateness() {
        val api = signIn("late@example.com", "Warehouse picker")
        val activity = show("com.soldania.feature.mission.contact.late.declare.MissionDeclareLateFragment", api)
        val app = RuntimeEnvironment.getApplication()
        await { textView(activity.window.decorView, app.getString(R.string.delay_declare_time)) }

        click(activity.window.decorView, app.getString(R.string.delay_declare_time))
        val picker = await { ShadowDialog.getLatestDialog() as? TimePickerDialog }
        // updateTime sets the picker as if the user had chosen 9:45. The form shows "9:45", while
        // the server's subtitle reads "Arrival at 09:45" with a leading zero, so the two checks
        // use different formats.
        picker.updateTime(9, 45)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { textView(activity.window.decorView, "9:45") }
        click(activity.window.decorView, app.getString(R.string.action_confirm))

        // Reads the first entry of the first section of the lateness list, which is null until the
        // declaration has reached the server.
        val delay = await { api.getAbsenceLateList().blockingFirst().sections.firstOrNull()?.sectionContent?.firstOrNull() }
        assertEquals("Warehouse picker", delay.title)
        assertTrue(delay.subtitle, delay.subtitle!!.startsWith("Arrival at 09:45"))
    }

    @Test
    fun capturedProofIsUploadedAndSendsTheAbsenceToReview() {
        val api = signIn("proof@example.com", "Stock keeper")
        // signIn staffed the worker on exactly one mission, so the first entry of the first
        // section is that mission.
        val shiftId = api.getAbsenceLateMissionList().blockingFirst().sections[0].sectionContent[0].objectId
        // The absence is declared straight through the API, with no screen involved. The end
        // instant is 86,400,000 ms, one day, after the start.
        val absence = api.declareWorkerAbsence(WorkerContactAbsenceDeclareRequest(shiftId, "FAMILY",
            Date(4_102_444_800_000), Date(4_102_531_200_000))).blockingFirst()
        // What the capture hands its ABSENCE_PROOF form: the flow's result with the picked file.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "proof.bin").apply { writeBytes(byteArrayOf(7, 8, 9)) }
        // This is the only capture config, and its one document type is ABSENCE_PROOF.
        val config = DocCaptureConfig("proof", listOf("ABSENCE_PROOF"), null, null, "Absence proof", false)
        val flow = DocCaptureFlow(DocCaptureFlow.FlowType.DOCUMENT_WITH_FORM, DocCaptureFlow.FormType.ABSENCE_PROOF,
            configList = listOf(config))
        // The result ties the config to a FILE pick of that file's Uri. This is what the form
        // reads to find what to upload.
        val result = DocCaptureFlowResult(DocCapture(setOf("ABSENCE_PROOF"), listOf(flow)), flow,
            listOf(DocCaptureConfigResult(config, PickDocumentResult(DocumentPickerMethod.FILE, Uri.fromFile(file).toString()))))

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val form = InputAbsenceProofFragment()
        // The arguments are built with the navigation graph's args class and toBundle, so the form
        // reads them in the same shape as when it is reached by navigation.
        form.arguments = DocCaptureFormAbsenceProofNavGraphArgs(result, absence.objectId).toBundle()
        // commitNow attaches the form synchronously, so its upload starts before the polling
        // below.
        activity.supportFragmentManager.beginTransaction().add(R.id.fragment_container, form).commitNow()

        // The test's only check is that the absence reaches TO_REVIEW on the server. takeIf keeps
        // await polling while the status is anything else.
        await { api.getAbsenceList().blockingFirst().sections.firstOrNull()?.sectionContent?.firstOrNull()?.takeIf { it.status == "TO_REVIEW" } }
    }

    @Test
    fun sendingAProofStartsTheAbsenceProofCapture() {
        val api = signIn("capture@example.com", "Packer")
        // Registers the ABSENCE_PROOF capture texts on the server, so the capture has a showcase
        // to open. The response is closed unread.
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyDocumentCaptureSet")
            .post("""{"documentType":"ABSENCE_PROOF","title":"Your proof","instructions":"The whole page","cta":"Photograph it"}"""
                .toRequestBody("application/json".toMediaType())).build()).execute().close()
        val shiftId = api.getAbsenceLateMissionList().blockingFirst().sections[0].sectionContent[0].objectId
        val absence = api.declareWorkerAbsence(WorkerContactAbsenceDeclareRequest(shiftId, "FAMILY",
            Date(4_102_444_800_000), Date(4_102_531_200_000))).blockingFirst()

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val screen = MissionUploadAbsenceProofFragment()
        // Only the absence id is passed. The args class fills in its other values.
        screen.arguments = DocCaptureFormAbsenceProofNavGraphArgs(absenceId = absence.objectId).toBundle()
        activity.supportFragmentManager.beginTransaction().add(R.id.fragment_container, screen).commitNow()
        val send = RuntimeEnvironment.getApplication().getString(R.string.mission_upload_absence_proof_action)
        await { textView(activity.window.decorView, send) }
        click(activity.window.decorView, send)

        // The capture opens on the proof's instruction showcase.
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        // The id is compared inside takeIf, so await keeps polling until the capture has navigated
        // to the showcase.
        await { host.navController.currentDestination?.id?.takeIf { it == R.id.mireLiaShowcase } }
    }

    /** Signs a new worker in with one mission not yet over; gives the absences API. */
    private fun signIn(email: String, mission: String): AbsenceLateApi {
        server.addWorker(email, "secret-pass", "Dora", "Leroy", "+33612345677")
        // The staffing reply is closed unread. Callers look up the mission's id through the
        // absences API instead.
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyMissionStaff")
            .post("""{"email":"$email","title":"$mission","companyName":"Depotix",
                "startDate":"2020-05-04T08:00:00Z","endDate":"2099-05-08T17:00:00Z"}"""
                .toRequestBody("application/json".toMediaType())).build()).execute().close()
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest(email, "secret-pass")).blockingFirst()
        // Stores the logged-in user. Later API calls and screens then act as this worker.
        network.networkManager().updateUser(user)
        return network.apiServiceProvider().getService(AbsenceLateApi::class.java)
    }

    /** Starts the home activity and shows the fragment [className] (internal screens included) on the worker's mission in its container. */
    private fun show(className: String, api: AbsenceLateApi): HomeActivity {
        // Throws if the worker has no mission listed, so signIn must run first.
        val shiftId = api.getAbsenceLateMissionList().blockingFirst().sections[0].sectionContent[0].objectId
        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The fragment factory builds the screen from its class name with the activity's class
        // loader. This lets a screen be shown that the test only knows by name.
        val fragment = activity.supportFragmentManager.fragmentFactory.instantiate(activity.classLoader, className)
        // Each screen reads the mission from this "shiftId" argument.
        fragment.arguments = bundleOf("shiftId" to shiftId)
        activity.supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commitNow()
        return activity
    }

    /**
     * Depth-first search that returns the first shown TextView whose whole text equals text.
     * Partial matches do not count. isShown skips views that are hidden themselves or sit under a
     * hidden parent.
     */
    private fun textView(root: View, text: String): TextView? {
        if (root is TextView && root.text.toString() == text && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) textView(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Clicks the view that shows [text], or the nearest clickable view around it. */
    private fun click(root: View, text: String) {
        var view: View? = textView(root, text) ?: error("No \"$text\" shown")
        // Climbs from the text view up through its parents to the first view with a click
        // listener. The !! below throws if no view up to the root has one.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        // Runs the work the click posted, so its effects exist by the time click returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns the first non-null value from get, or throws "Timed out" after about 10 s. idleFor
     * also advances the looper clock by 50 ms on each round, so delayed posts fire, not only work
     * that is due now.
     */
    private fun <T : Any> await(get: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        var value = get()
        while (value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            value = get()
        }
        return value ?: error("Timed out")
    }

    companion object {
        /**
         * Shared by every test in the class. It is set by startServer before any test body runs.
         */
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            // The NetworkModule URL property makes the app's network calls reach this local
            // server.
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
