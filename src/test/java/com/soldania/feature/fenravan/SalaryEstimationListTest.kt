/*
 * Checks the salary estimate list, reached by the /salary deep link, against two estimates the
 * agency issued for one worker. The issue helper posts each estimate to the server before the
 * worker logs in through the app's network objects. The test then builds HomeActivity, navigates,
 * and polls the visible texts until the second title shows. It asserts the destination, the
 * section title, the header's net and gross totals and each row's total. All of these are derived
 * from the issued cents and rubrics.
 */
package com.soldania.feature.fenravan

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
// A tall screen, so that the whole page is laid out (the list composes only what is on screen).
@Config(qualifiers = "w411dp-h2000dp")
class SalaryEstimationListTest {
    @Test
    fun salaryRouteListsTheIssuedEstimatesToCheckWithTheirTotals() {
        server.addWorker("estimate@example.com", "secret-pass", "Sara", "Noel", "+33612345680")
        // The agency's back office issues two estimates (the app never calls this function).
        issue("Acme - week 12", """[{"title":"Hours","quantity":35,"unitCents":1200}]""", 33000)
        issue("Globex - week 13", """[{"title":"Hours","quantity":10,"unitCents":1500},{"title":"Meal","quantity":2,"unitCents":450}]""", 12500)
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("estimate@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/salary"))
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 5_000
        // Only the second title is waited for; every check below reads the snapshot taken when it
        // appeared.
        while ("Globex - week 13" !in texts && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }

        assertEquals(R.id.salary_list, host.navController.currentDestination?.id)
        // The page's title, the header's totals (net as issued, gross as the rubrics' sum) and one
        // row an estimate in the section of those still to check.
        assertTrue(texts.toString(), "Salary estimate" in texts && "To check" in texts)
        // Net is the sum issued: 33000 + 12500 = 45500 cents, 455.00 €. Gross sums the rubrics: 35
        // × 1200 = 42000, plus 10 × 1500 + 2 × 450 = 15900, giving 57900 cents, 579.00 €.
        assertTrue(texts.toString(), "455.00 €" in texts && "579.00 €" in texts)
        assertTrue(texts.toString(), "Acme - week 12" in texts && "Globex - week 13" in texts)
        // Each row shows its estimate's gross, 420.00 and 159.00, matched as substrings of any
        // text.
        assertTrue(texts.toString(), texts.any { "420.00" in it } && texts.any { "159.00" in it })
    }

    /**
     * Issues one estimate for this class's fixed worker. title and rubrics are placed into the
     * JSON unescaped, so both must already be valid there. The response is closed unread.
     */
    private fun issue(title: String, rubrics: String, netCents: Long) {
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencySalaryEstimateIssue")
            .post("""{"email":"estimate@example.com","title":"$title","netCents":$netCents,"rubrics":$rubrics}"""
                .toRequestBody("application/json".toMediaType())).build()).execute().close()
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Started once per class and exposed through the system property before any test
            // builds the app.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
