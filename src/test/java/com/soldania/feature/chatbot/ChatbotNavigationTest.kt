/*
 * Checks that with the chatbot bypass on, the help row in settings opens the contact home instead
 * of the chatbot. A help center is posted to the ApiServer, the worker logs in through the app's
 * Hilt network components, and bootFeature in the app's preferences is written with byPassChatBot
 * true. The same flag is also set on the server before the class runs, so both the stored and the
 * fetched features say the same. HomeActivity then opens the settings link, tapLast clicks the
 * help entry, and the test polls until the posted desk shows on the contact home.
 */
package com.soldania.feature.chatbot

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.preference.CommonAppPreferences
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
// A tall screen: the settings list shows every row.
@Config(qualifiers = "h2000dp")
class ChatbotNavigationTest {
    @Test
    fun helpWithTheChatbotBypassedOpensTheContactHome() {
        server.addWorker("ines@example.com", "secret-pass", "Ines", "Morel", "+33612345673")
        // The title and team posted here are the texts the final assertions look for; opensAt 0
        // and closesAt 24 cover the whole day.
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyHelpCenterSet")
            .post("""{"title":"Talk to our team","sla":24,"methods":["MESSAGE","CALL"],"team":"Support desk",
                "hours":"Every day, midnight to midnight","opensAt":0,"closesAt":24}"""
                .toRequestBody("application/json".toMediaType()))
            .build()).execute().close()
        val app = RuntimeEnvironment.getApplication()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("ines@example.com", "secret-pass")).blockingFirst()
        // The user is stored before the preferences are written and the activity is built.
        network.networkManager().updateUser(user)
        // The app's preferences file (AppModule): the features the start stored, the chatbot bypassed.
        CommonAppPreferences(app.getSharedPreferences("13374242aca20d0a6b87bd93e725ff7f", Context.MODE_PRIVATE))
            .bootFeature = """{"enabledFeatures":{"map":{"byPassChatBot":true}}}"""

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The settings screen is reached by its deep link, not by tapping through the profile.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/profile/settings"))
        val help = app.getString(R.string.settings_faq)
        // If the help label never shows, the loop simply ends after five seconds, and tapLast then
        // throws NoSuchElementException from last().
        val deadline = System.currentTimeMillis() + 5_000
        while (help !in AppDriver.visibleTexts(activity) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        tapLast(activity, help)

        var texts = AppDriver.visibleTexts(activity)
        val pageDeadline = System.currentTimeMillis() + 5_000
        // "Support desk" comes only from the posted help center, so its presence shows that the
        // page's request has returned.
        while ("Support desk" !in texts && System.currentTimeMillis() < pageDeadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }
        // The destination id confirms that the help entry led to contact_home and not to the
        // chatbot.
        assertEquals(R.id.contact_home, host.navController.currentDestination?.id)
        assertTrue(texts.toString(), "Talk to our team" in texts)
        assertTrue(texts.toString(), "Support desk" in texts)
    }

    /** The toolbar's help button shows the same word before the list; the settings row is the last one. */
    private fun tapLast(activity: Activity, text: String) {
        // Matches are added in page order, so last() picks the match lowest on the page.
        val found = mutableListOf<SemanticsNode>()
        // The nearest clickable ancestor is passed down, so a text node inside a clickable row
        // records the row: a label nested in a clickable row adds that row, not the label. A
        // clickable holding several matching texts is added once for each.
        fun find(node: SemanticsNode, clickable: SemanticsNode?) {
            val here = if (node.config.contains(SemanticsActions.OnClick)) node else clickable
            if (here != null && node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) found += here
            node.children.forEach { find(it, here) }
        }
        fun walk(view: View) {
            // Each Compose host is searched from its unmerged root, where text nodes stay separate
            // from their clickable parents.
            if (view is RootForTest) find(view.semanticsOwner.unmergedRootSemanticsNode, null)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        // The !! throws if the chosen node exposes OnClick with no lambda.
        found.last().config[SemanticsActions.OnClick].action!!.invoke()
        AppDriver.settle(activity)
    }

    /**
     * The server and its flag are set once for the class, before any test starts the app.
     */
    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            // The URL property is set before the feature flag and before any test builds the
            // activity.
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
            // The features the app fetches as it starts (before the test): the chatbot bypassed.
            server.setFeatureFlag("byPassChatBot", true)
        }
    }
}
