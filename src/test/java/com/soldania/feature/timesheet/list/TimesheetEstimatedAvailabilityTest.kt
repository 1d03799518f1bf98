/*
 * Checks that tapping a coming timesheet with an estimated availability date opens a sheet in
 * place of the week screen. A COMING week carrying that date is issued to a stub server started
 * once per class, and the worker logs in through the app's network graph. HomeActivity opens the
 * timesheet list by deep link, and the test polls until the company's row shows before tapping it.
 * The sheet is found by its fragment tag, and textsOf gathers its texts.
 */
package com.soldania.feature.timesheet.list

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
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
class TimesheetEstimatedAvailabilityTest {
    @Test
    fun aTimesheetWithAnEstimatedPayDateOpensItsSheetInsteadOfTheWeek() {
        server.addWorker("soon@example.com", "secret-pass", "Lea", "Noir", "+33612345681")
        // The reply is closed unread, since this test starts from the list and needs no id.
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyTimesheetIssue")
            .post("""{"email":"soon@example.com","weekStart":"2026-02-02","company":"Initech","status":"COMING","minutes":0,"estimateAvailabilityDate":"March 3"}"""
                .toRequestBody("application/json".toMediaType())).build()).execute().close()
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("soon@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/timesheets"))
        // Waits up to 5 s in 50 ms steps and ends quietly at the deadline, so a row that never
        // shows surfaces in the steps below.
        val deadline = System.currentTimeMillis() + 5_000
        while ("Initech" !in AppDriver.visibleTexts(activity) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        AppDriver.tap(activity, "Initech")
        // Idling once runs the tap's pending work, so the sheet is added before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()

        // The list stays; the sheet names the company and the estimated date.
        assertEquals(R.id.timesheet_list, host.navController.currentDestination?.id)
        // The non-null cast fails the test if no fragment has this tag.
        val sheet = activity.supportFragmentManager.findFragmentByTag("timesheet_estimated_availability_date_dialog") as DialogFragment
        val texts = textsOf(sheet.requireView())
        // any accepts the company name as part of a longer text, while the date must equal a whole
        // text of its own.
        assertTrue(texts.toString(), texts.any { "Initech" in it })
        assertTrue(texts.toString(), "March 3" in texts)
    }

    /**
     * A pre-order walk: a TextView's own non-blank text comes before its children's texts, and
     * Buttons count because they are TextViews.
     */
    private fun textsOf(view: View): List<String> =
        listOfNotNull((view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { textsOf(g.getChildAt(it)) } } ?: emptyList())

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            // Set once per class, before any test method runs.
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
