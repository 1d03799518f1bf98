/*
 * Checks that the "My CET" tile on the finance tab opens the bonus bottom sheet, and that turning
 * its switch on saves an end-of-year bonus. The worker logs in and is subscribed to the CET before
 * the activity starts. The tile has no click action of its own, so it is found through the
 * semantics of every Compose root and tapped with raw touch events. The sheet is then found as a
 * dialog fragment of the NavHostFragment and driven through its own window. Finally, the saved
 * choice is polled from the server. await is the shared poll: it retries a lookup for up to 5 s
 * and fails if it never yields a value.
 */
package com.soldania.feature.cet.bonus

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import app.api.WorkerCetApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.cet.bonus.dialog.CetBonusUpdateBottomSheet
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.network.service.request.finance.WorkerCetSubscribeRequest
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
class CetBonusSheetTest {
    @Test
    fun myCetTileOpensTheBonusSheetWhoseChoiceIsSaved() {
        server.addWorker("cetsheet@example.com", "secret-pass", "Lucie", "Morel", "+33612345684")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("cetsheet@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)
        val cetApi = network.apiServiceProvider().getService(WorkerCetApi::class.java)
        // Subscribing happens through the API before the UI starts, so the finance tab can show
        // the CET tile.
        cetApi.subscribeWorkerCet(WorkerCetSubscribeRequest(true)).blockingFirst()

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Selecting the bottom-navigation item switches to the finance tab, as a tap on it would.
        // The !! fails at once if the view is missing.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.finance
        // The tile is a title row: no click action of its own, the row takes the finger's tap.
        val tile = await { rootsAndNodes(activity.window.decorView).firstOrNull { (_, n) -> "My CET" in texts(n) } }
        // boundsInRoot is relative to the Compose root, and that root view receives the touch
        // below, so its center is already in the view's own coordinates.
        val center = tile.second.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        // A down and an up at the same instant and point make one tap. Idling after each event
        // lets the resulting navigation run.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            (tile.first as View).dispatchTouchEvent(MotionEvent.obtain(time, time, action, center.x, center.y, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }

        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val app = RuntimeEnvironment.getApplication()
        // These are the four labels the sheet must show. The call to action is last, and it is
        // tapped later through wanted.last().
        val wanted = listOf(R.string.cet_home_bonus, R.string.cet_bonus_question, R.string.cet_bonus_switch, R.string.cet_bonus_cta)
            .map(app::getString)
        val sheet = await {
            // The sheet lives in a dialog window, not the activity's decor view. Its texts are
            // read from that window, and the lookup keeps returning null until all four labels
            // show.
            host.childFragmentManager.fragments.filterIsInstance<CetBonusUpdateBottomSheet>().firstOrNull()
                ?.dialog?.window?.decorView?.takeIf { AppDriver.visibleTexts(it).containsAll(wanted) }
        }
        assertEquals(R.id.cet_bonus_dialog, host.navController.currentDestination?.id)
        // The tile opens the sheet with the switch off; the worker turns it on and saves.
        rootsAndNodes(sheet).first { (_, n) -> SemanticsProperties.ToggleableState in n.config }
            .second.config[SemanticsActions.OnClick].action!!.invoke()
        // The switch change must take effect before the save is tapped.
        AppDriver.settle(activity)
        AppDriver.tap(sheet, wanted.last())
        // This polls the server until the CET page holds a bonus choice.
        val saved = await { cetApi.getWorkerCetPage().blockingFirst().cetBonus }
        // The switch starts off, so after one toggle the saved choice has endOfYear set to true.
        assertEquals(true, saved.endOfYear)
    }

    /**
     * The text list is empty when the node has no Text property, and then no label can match.
     */
    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun rootsAndNodes(view: View): List<Pair<RootForTest, SemanticsNode>> {
        // Returns the node first, then all its descendants depth-first.
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::nodes)
        // Collects every Compose root in the view tree, in child order, including nested ones.
        fun roots(v: View): List<RootForTest> = listOfNotNull(v as? RootForTest) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        return roots(view).flatMap { root ->
            root.measureAndLayoutForTest()
            nodes(root.semanticsOwner.unmergedRootSemanticsNode).map { root to it }
        }
    }

    /**
     * Calls get, then retries every 50 ms after idling the main looper, for up to 5 s. A value
     * that never arrives fails the assertion with "not shown within 5 s"; otherwise the first
     * non-null value is returned.
     */
    private fun <T : Any> await(get: () -> T?): T {
        var value = get()
        val deadline = System.currentTimeMillis() + 5_000
        while (value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            value = get()
        }
        assertTrue("not shown within 5 s", value != null)
        return value!!
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Starts the server and publishes its URL before the test resolves NetworkEntryPoint.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
