/*
 * Checks that the CET home shows a balance equal to deposits less withdrawals. It also checks
 * that, with money left, the home offers a withdrawal. Two operations are recorded on the server
 * through its agency function, and then the worker logs in through the app's UserApi and is set on
 * the shared network manager. HomeActivity is opened on the CET deep link under a tall screen
 * configuration. The visible texts are then polled until every wanted label and the balance
 * appear.
 */
package com.soldania.feature.cet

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
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class CetHomeTest {
    @Test
    fun homeShowsTheBalanceLeftByTheOperationsAndAsksForAWithdrawal() {
        server.addWorker("cethome@example.com", "secret-pass", "Camille", "Roux", "+33612345681")
        // The agency's back office records the account's operations (the app never calls this function).
        for ((operation, month, cents) in listOf(Triple("CASHIN", "2025-11", 12000), Triple("CASHOUT", "2026-01", 4950))) {
            OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyCetOperation")
                .post("""{"email":"cethome@example.com","operation":"$operation","month":"$month","amountCents":$cents}"""
                    .toRequestBody("application/json".toMediaType())).build()).execute().close()
        }
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("cethome@example.com", "secret-pass")).blockingFirst()
        // The worker is set before the activity exists, so the CET screen loads after login.
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/cet"))
        val app = RuntimeEnvironment.getApplication()
        // The four labels are resolved through app::getString so they match the app's resources
        // exactly. They are a balance heading, both operation kinds and the withdraw action.
        val wanted = listOf(R.string.cet_home_balance, R.string.cet_operation_cash_in, R.string.cet_operation_cash_out,
            R.string.cet_home_withdraw).map(app::getString)
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 5_000
        // Waiting continues while any label is missing or no text contains "70.50". The loop also
        // stops at the 5 s deadline, with a 50 ms sleep and a main-looper idle on each pass.
        while ((!texts.containsAll(wanted) || texts.none { "70.50" in it }) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }

        // The balance is the deposit less the withdrawal; money left makes the CTA a withdrawal request.
        assertTrue(texts.toString(), texts.containsAll(wanted))
        // 12000 − 4950 = 7050 cents, shown as 70.50. It is checked as a substring, so currency
        // signs or other text around it still pass.
        assertTrue(texts.toString(), texts.any { "70.50" in it })
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Starts the server once for the class. The URL property has to be set before the test
            // resolves NetworkEntryPoint.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
