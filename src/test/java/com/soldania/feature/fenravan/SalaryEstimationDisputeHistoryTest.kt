/*
 * Checks the dispute history page of a salary estimate, reached by its deep link, and the two
 * actions the page offers. Before any screen exists, the test sets up server-side state: a worker,
 * an estimate, an uploaded file, a dispute sent through the app's SalaryEstimationApi, and the
 * agency's reply. Next it opens the history in HomeActivity and waits for all expected texts. It
 * also reads the page's view model to check that the reply action is enabled. It then taps the
 * file bubble and inspects the intent that starts, and finally taps Reply and checks the
 * navigation to the dispute page.
 */
package com.soldania.feature.fenravan

import android.app.Activity
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.injection2.NetworkEntryPoint
import app.api.SalaryEstimationApi
import app.injection2.NetworkModule
import app.salary.inject.DisputeHistoryViewModel
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.IziCoreNetworkFile
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.network.service.request.finance.WorkerSalaryDisputeRubricsRequest
import dagger.hilt.EntryPoints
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
import start.AppDriver
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class SalaryEstimationDisputeHistoryTest {
    @Test
    fun historyOfADisputeShowsItsMessagesByItsRouteAndItsReplyOpensTheAnswer() {
        server.addWorker("history@example.com", "secret-pass", "Hana", "Marc", "+33612345683")
        // The agency's back office issues an estimate (the app never calls this function).
        val id = OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencySalaryEstimateIssue")
            .post("""{"email":"history@example.com","title":"Acme - week 15","netCents":24000,"rubrics":[{"title":"Hours","quantity":20,"unitCents":1200}]}"""
                .toRequestBody("application/json".toMediaType())).build()).execute()
            .use { JSONObject(it.body!!.string()).getJSONObject("result").getString("objectId") }
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("history@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)
        // The worker disputes it with a file (as the dispute page sends it); the agency's back office answers.
        val file = OkHttpClient().newCall(Request.Builder().url(server.url() + "files/hours.png")
            .header("X-Parse-Session-Token", user.sessionToken!!)
            .post("png".toRequestBody("image/png".toMediaType())).build()).execute()
            .use { JSONObject(it.body!!.string()).getString("name") }
        // The dispute goes through the app's own API as the signed-in worker and points at the
        // upload by its URL under files/. ignoreElements().blockingAwait() only waits for the call
        // to complete.
        network.apiServiceProvider().getService(SalaryEstimationApi::class.java).disputeSalaryRubrics(WorkerSalaryDisputeRubricsRequest(
            id, "The meal allowance is missing", listOf(IziCoreNetworkFile(server.url() + "files/" + file, file)))).ignoreElements().blockingAwait()
        // The agency answers the dispute by email and estimate id, and its response is closed
        // unread.
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencySalaryDisputeReply")
            .post("""{"email":"history@example.com","id":"$id","author":"Payroll team","message":"We added it to your next payslip."}"""
                .toRequestBody("application/json".toMediaType())).build()).execute().close()

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/salary/detail/dispute/history/$id"))
        // The history (loaded from the stand-in) shows the worker's message and its file, then the agency's
        // answer under its author, above the reply action.
        val shown = listOf("Dispute history", "The meal allowance is missing", file, "Payroll team", "We added it to your next payslip.", "Reply")
        // containsAll ignores order, so this waits for every expected text but does not check that
        // the answer sits below the worker's message.
        val texts = await(activity) { it.containsAll(shown) }
        assertEquals(R.id.salary_dispute_history, host.navController.currentDestination?.id)
        assertTrue(texts.toString(), texts.containsAll(shown))
        // Nothing is being sent, so the reply action is enabled.
        val page = host.childFragmentManager.primaryNavigationFragment!!
        // headerLiveData holds an Optional, and orElse(null) turns an empty one into null, which
        // fails the check below.
        val reply = ViewModelProvider(page)[DisputeHistoryViewModel::class.java].headerLiveData.value?.orElse(null)
        assertTrue("$reply", reply?.isEnabled == true)

        // The file's bubble opens it as a document: the link names the attachment.
        AppDriver.tap(activity, file)
        // peekNextStartedActivity leaves the intent queued, so this loop only waits for it;
        // nextStartedActivity below is what takes it.
        val deadline = System.currentTimeMillis() + 5_000
        while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // If nothing started, data is null and toString yields "null", which the pattern rejects.
        val link = shadowOf(activity).nextStartedActivity?.data.toString()
        // The link must end in /mydocuments/ followed by exactly one non-empty segment with no
        // slash.
        assertTrue(link, Regex(".*/mydocuments/[^/]+").matches(link))

        // Its reply action opens the dispute page, to answer.
        AppDriver.tap(activity, "Reply")
        val answer = await(activity) { "Dispute your salary estimate" in it }
        assertEquals(R.id.salary_dispute, host.navController.currentDestination?.id)
        assertTrue(answer.toString(), "Dispute your salary estimate" in answer)
    }

    /**
     * Polls every 50 ms for up to 5 s, idling the main looper between reads, and returns the last
     * snapshot even if done never held.
     */
    private fun await(activity: Activity, done: (List<String>) -> Boolean): List<String> {
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 5_000
        while (!done(texts) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }
        return texts
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Runs once before the test, so the URL property is set before HomeActivity or the
            // Hilt graph is reached.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
