/*
 * Checks under Robolectric that a mission's checklist shows every certificate the agency asks for.
 * A local ApiServer is started once for the class. It receives the worker account, then, through
 * plain HTTP calls to its functions endpoints, a staffed mission and that mission's certificate
 * rules. The worker logs in through the app's UserApi, and the user is stored before HomeActivity
 * is built. A deep link opens the mission, tapping its "Certificates asked" row opens the
 * checklist, and each expected text is then awaited in turn.
 */
package com.soldania.feature.mission.checklist.preapp.certificate.list

import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import dagger.hilt.EntryPoints
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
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

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class MissionCheckListCertificateListTest {
    @Test
    fun theMissionsChecklistListsTheCertificatesItAsks() {
        server.addWorker("checklist@example.com", "secret-pass", "Lea", "Martin", "+33612345675")
        // The agency staffed the worker on a mission and asks for certificates: one licence, one
        // of two first-aid trainings, and, recommended, two trainings held together.
        val shiftId = agency("AgencyMissionStaff", """{"email":"checklist@example.com","title":"Forklift driver",
            "companyName":"Logimax","startDate":"2031-03-03T08:00:00Z","endDate":"2031-03-07T16:00:00Z"}""")
        // The outer lists are rules, their items are alternatives, and each alternative lists
        // certificates held together. So "First aid" and "Fire warden" are two choices for one
        // rule, and the desired rule needs both of its trainings at once.
        agency("AgencyMissionCertificateRulesSet", """{"email":"checklist@example.com","missionId":"$shiftId",
            "rules":[[["Forklift licence"]],[["First aid"],["Fire warden"]]],
            "desiredRules":[[["Working at heights","Harness use"]]]}""")
        // The application is kept for the Hilt entry point and, further down, to format the
        // expected text from resources.
        val app = RuntimeEnvironment.getApplication()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("checklist@example.com", "secret-pass")).blockingFirst()
        // Stores the logged-in user, so the mission and checklist screens load this worker's data.
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The deep link takes the id returned by the staffing call, so the screen shows the
        // mission the rules were set on.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/missionv2/$shiftId"))
        // The mission's row of what is left to give opens its checklist.
        awaitText(activity, "Certificates asked")
        AppDriver.tap(activity, "Certificates asked")
        // The first three names each appear as their own text. The desired rule's two names are
        // expected as one string built from the views_certificate_names_format resource, so the
        // test follows however that format joins them.
        for (text in listOf("Forklift licence", "First aid", "Fire warden",
                app.getString(R.string.views_certificate_names_format, "Working at heights", "Harness use"))) {
            // Each text is awaited separately. The whole list does not have to appear at once, but
            // every item must appear within its own 10 s window.
            awaitText(activity, text)
        }
    }

    /**
     * Posts JSON to functions/<function> and returns result.objectId from the reply. Any HTTP or
     * parse failure throws and fails the test. `use` closes the response.
     */
    private fun agency(function: String, body: String): String =
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/$function")
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute()
            .use { JSONObject(it.body!!.string()).getJSONObject("result").getString("objectId") }

    /**
     * Re-reads the visible texts every 50 ms after running the main looper, giving up after 10 s.
     * The assertion message lists the texts actually seen.
     */
    private fun awaitText(activity: android.app.Activity, text: String) {
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 10_000
        while (text !in texts && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }
        assertTrue("$text not in $texts", text in texts)
    }

    companion object {
        /**
         * One server serves every test in the class. It is assigned by startServer before any test
         * body runs.
         */
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            // Setting the NetworkModule URL property points the app's calls at this local server.
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
