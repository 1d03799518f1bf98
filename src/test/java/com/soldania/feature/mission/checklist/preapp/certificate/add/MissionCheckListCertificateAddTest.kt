/*
 * Drives the mission checklist end to end under Robolectric against a local ApiServer. The worker
 * is created first, then the agency functions are called over plain HTTP to staff a mission and
 * set its certificate rules. Next the worker logs in through the app's own UserApi, and the user
 * is stored in the network manager before HomeActivity is built. The test deep-links to the
 * mission, opens its checklist, ticks the only mandatory rule and continues. It then checks that
 * the next screen lists just that rule's certificate. awaitText and await poll while running the
 * main looper, so asynchronous loads can land.
 */
package com.soldania.feature.mission.checklist.preapp.certificate.add

import android.net.Uri
import android.os.Looper
import android.view.View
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
class MissionCheckListCertificateAddTest {
    @Test
    fun continuingTheChecklistListsTheCertificatesToAdd() {
        server.addWorker("checklist-add@example.com", "secret-pass", "Lea", "Martin", "+33612345676")
        // agency returns the objectId from the function's reply. This id is reused both to attach
        // the rules to the mission and to build the deep link below.
        val shiftId = agency("AgencyMissionStaff", """{"email":"checklist-add@example.com","title":"Forklift driver",
            "companyName":"Logimax","startDate":"2031-03-03T08:00:00Z","endDate":"2031-03-07T16:00:00Z"}""")
        // Each rule is a list of alternatives, and each alternative is a list of certificates held
        // together. Here there is one mandatory rule with a single licence and one desired rule
        // needing two trainings, so the last assertion can check that the desired one is left out.
        agency("AgencyMissionCertificateRulesSet", """{"email":"checklist-add@example.com","missionId":"$shiftId",
            "rules":[[["Forklift licence"]]],"desiredRules":[[["Working at heights","Harness use"]]]}""")
        val app = RuntimeEnvironment.getApplication()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        // blockingFirst waits for the login reply on the test thread. Storing the user with
        // updateUser lets the screens opened later act for this worker.
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("checklist-add@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The path ends with the shift's id, so the detail screen loads this mission's data from
        // the server.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/missionv2/$shiftId"))
        awaitText(activity, "Certificates asked")
        AppDriver.tap(activity, "Certificates asked")
        // The worker ticks the one mandatory rule, then goes on to the certificates to add.
        awaitText(activity, "Forklift licence")
        AppDriver.tap(activity, "Forklift licence")
        // The !! fails the test at once if the layout has no call-to-action button. The await
        // below waits because the button only becomes enabled once the tick has been processed.
        val cta = activity.findViewById<View>(R.id.bt_cta)!!
        await { cta.isEnabled }
        cta.performClick()
        // Only the picked rule's certificate is to add.
        for (text in listOf(app.getString(R.string.views_certificate_add_title), "Forklift licence",
                app.getString(R.string.views_certificate_required))) {
            awaitText(activity, text)
        }
        // The negative check only means something because the positive waits above have already
        // passed. Without them, the text could be missing simply because the list had not loaded
        // yet.
        assertTrue("Working at heights" !in AppDriver.visibleTexts(activity))
    }

    /**
     * Posts the JSON body to functions/<function> on the server and returns result.objectId from
     * the reply. `use` closes the response. A reply that is not JSON, or that lacks either key,
     * throws and fails the test.
     */
    private fun agency(function: String, body: String): String =
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/$function")
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute()
            .use { JSONObject(it.body!!.string()).getJSONObject("result").getString("objectId") }

    /**
     * Polls every 50 ms for up to 10 s, running pending main-looper work each time so posted UI
     * updates happen. The condition is evaluated once more for the final assertion, so a late
     * success still passes.
     */
    private fun await(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(condition())
    }

    /**
     * Uses the same polling loop as await, but over the visible texts. The failure message lists
     * every text that was shown, to help when a label changes.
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
         * Shared by every test in the class. It is set once by startServer before any test body
         * runs.
         */
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            // Publishing the server's URL under the NetworkModule property points the app's
            // network calls at this local server.
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
