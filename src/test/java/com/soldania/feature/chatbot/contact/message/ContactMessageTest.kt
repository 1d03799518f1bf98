/*
 * Checks that when MESSAGE is the desk's only method, the contact home's call-to-action opens the
 * message form showing the desk's answer time. The help center is posted with sla 36, the worker
 * logs in through the app's Hilt network components, and HomeActivity opens the contact home link.
 * After the tap, the test waits for the field title, the add-file label and the answer-time text
 * formatted with "36", then checks the destination and all three texts.
 */
package com.soldania.feature.chatbot.contact.message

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
// A tall screen: the form's list composes the answer-time bloc below the message field.
@Config(qualifiers = "h2000dp")
class ContactMessageTest {
    @Test
    fun theContactHomesOnlyMethodOpensTheMessageFormWithTheDesksAnswerTime() {
        // The credentials here must match the LoginRequest below.
        server.addWorker("lena@example.com", "secret-pass", "Lena", "Roux", "+33612345677")
        // The agency's desk answers by message only, within 36 hours.
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyHelpCenterSet")
            .post("""{"title":"Talk to our team","sla":36,"methods":["MESSAGE"],"team":"Support desk",
                "hours":"Every day, midnight to midnight","opensAt":0,"closesAt":24}"""
                .toRequestBody("application/json".toMediaType()))
            .build()).execute().close()
        val app = RuntimeEnvironment.getApplication()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("lena@example.com", "secret-pass")).blockingFirst()
        // The user is stored before the activity is built.
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The contact home is opened by its deep link, and its button later leads to the form.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/contact/home"))
        val cta = app.getString(R.string.views_contact_call_to_action)
        // The button appears only once the help center is fetched, so the test waits for it before
        // tapping.
        waitFor(activity, cta)
        // With MESSAGE as the only method, the tap is expected to go straight to the message form.
        AppDriver.tap(activity, cta)

        // The answer-time string is formatted with "36" so that it matches the sla in the posted
        // body.
        val expected = listOf(
            app.getString(R.string.contact_message_field_title),
            app.getString(R.string.contact_message_add_file),
            app.getString(R.string.contact_message_sla_text, "36"),
        )
        var texts = AppDriver.visibleTexts(activity)
        // Each text is waited for in turn, and only the last snapshot is kept for the assertions,
        // so a text that disappears while a later one is awaited fails the check below.
        for (text in expected) texts = waitFor(activity, text)
        // The destination id confirms that the form is the contact_message screen.
        assertEquals(R.id.contact_message, host.navController.currentDestination?.id)
        for (text in expected) assertTrue(texts.toString(), text in texts)
    }

    /**
     * The snapshot is checked before any pumping; on timeout the last one is still returned so the
     * assertion messages show what was on screen.
     */
    private fun waitFor(activity: HomeActivity, text: String): List<String> {
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 5_000
        while (text !in texts && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }
        return texts
    }

    /**
     * The class's server is created once and its URL published before the test runs.
     */
    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
