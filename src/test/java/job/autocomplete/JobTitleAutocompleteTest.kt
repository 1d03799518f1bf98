/*
 * Runs the home screen under Robolectric against a local ApiServer and walks through the job-title
 * search. A worker is created and logged in, and the feed is opened by deep link. A touch on the
 * search field opens the job-title overlay, typed text finds a title, and tapping it returns to
 * the feed filtered by that title. Reopening the field then shows that title in the history.
 * waitFor polls the visible texts while idling the main looper, and touch sends real down and up
 * events to a Compose node.
 */
package job.autocomplete

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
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
import dagger.hilt.EntryPoints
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
class JobTitleAutocompleteTest {
    @Test
    fun theSearchFieldOpensTheJobTitlesAndThePickedTitleIsSearched() {
        // The worker must exist on the server before the login call below can succeed.
        server.addWorker("titles@example.com", "secret-pass", "Ines", "Morel", "+33612345679")
        val app = RuntimeEnvironment.getApplication()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        // Logs in through the app's own UserApi and stores the returned user in NetworkManager, so
        // HomeActivity starts with a signed-in worker; blockingFirst waits for the response.
        network.networkManager().updateUser(network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("titles@example.com", "secret-pass")).blockingFirst())

        // Content providers and the held infinite animations are set up before the activity is
        // built, so the screens built after this get them.
        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/feed"))
        val field = app.getString(R.string.feed_header_subtitle)
        // The feed is ready once both its search field text and a listed job title are shown.
        waitFor(activity) { field in it && "Serveur / Serveuse" in it }

        // The field opens the job titles: the categories' header row and the suggested titles.
        touch(activity, field)
        val header = app.getString(R.string.ai_chat_field_job_offer_job_title_history)
        val suggestions = app.getString(R.string.hirer_mission_job_offer_job_title_suggestions_title)
        waitFor(activity) { header in it && suggestions in it && "Cariste" in it }
        // After the touch, the overlay is the current navigation destination.
        assertEquals(R.id.viewOverlay, host.navController.currentDestination?.id)
        // Typed text searches the titles on the stand-in; the picked one becomes the feed's search.
        val query = activity.findViewById<EditText>(R.id.edit_query)!!
        waitFor(activity) {
            // Sets the query only while the field is empty, so later passes just wait for the
            // matching title to appear.
            if (query.text.isEmpty()) query.setText("plong")
            "Plongeur / Plongeuse" in it
        }
        AppDriver.tap(activity, "Plongeur / Plongeuse")
        // Back on the feed root with the earlier title gone from the list, so the feed now shows
        // the picked title's results.
        waitFor(activity) { host.navController.currentDestination?.id == R.id.feed_root && "Serveur / Serveuse" !in it }

        // The search was kept: opened again, the titles show it under the history.
        touch(activity, field)
        waitFor(activity) { app.getString(R.string.hirer_mission_job_offer_job_title_history_title) in it && "Plongeur / Plongeuse" in it }
    }

    /**
     * Polls for up to 10 seconds: each 50 ms pass idles the main looper and rereads the visible
     * texts. When done never holds, the final assert fails with the last texts as its message.
     */
    private fun waitFor(activity: Activity, done: (List<String>) -> Boolean) {
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 10_000
        while (!done(texts) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }
        assertTrue(texts.toString(), done(texts))
    }

    /** Presses and releases a finger on the Compose node that shows [text], as a tap on the screen does. */
    private fun touch(activity: Activity, text: String) {
        // Depth-first search for the first semantics node whose Text list holds exactly [text].
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node
            else node.children.firstNotNullOfOrNull { find(it) }
        // Collects every shown Compose root under the view, the view itself included, in child
        // order.
        fun roots(view: View): List<View> = listOfNotNull(view.takeIf { it is ViewRootForTest && it.isShown }) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        // Takes the first root that holds a matching node; firstNotNullOf throws when none does.
        val (root, node) = roots(activity.window.decorView).firstNotNullOf { root ->
            find((root as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)?.let { root to it }
        }
        // The bounds are in the root's coordinates, so the events are dispatched to that root at
        // the node's centre.
        val center = node.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        // Sends a down and then an up at the same point and time, idling the looper after each so
        // each event is handled before the next.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            root.dispatchTouchEvent(MotionEvent.obtain(time, time, action, center.x, center.y, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        AppDriver.settle(activity)
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Port 0 takes a free port, and its URL goes into the system property that
            // NetworkModule reads, before any test in the class runs.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
