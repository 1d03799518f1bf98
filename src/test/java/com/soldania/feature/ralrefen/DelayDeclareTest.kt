/*
 * Declares a delay through the UI, starting from the mission picker. A worker is created, staffed
 * on a mission and signed in; HomeActivity then opens the picker route. The test taps the mission,
 * chooses the arrival time in a TimePickerDialog, and taps the declare button. It waits for the
 * delay list destination, then opens the delays route to find the declared arrival on that
 * mission. touchTextField reaches the Compose text field by walking semantics trees. The two await
 * helpers poll with a 50 ms clock step and a 5 second limit, and only awaitText asserts.
 */
package com.soldania.feature.ralrefen

import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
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
import org.robolectric.shadows.ShadowDialog
import start.AppDriver
import stubs.server.ApiServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DelayDeclareTest {
    @Test
    fun pickedMissionAndArrivalTimeDeclareTheDelay() {
        server.addWorker("slow@example.com", "secret-pass", "Marc", "Blanc", "+33612345678")
        // Back-office staffing is posted directly to the server; the response is closed unread.
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyMissionStaff")
            .post("""{"email":"slow@example.com","title":"Warehouse picker","companyName":"Stockly",
                "startDate":"2020-05-04T08:00:00Z","endDate":"2099-05-08T17:00:00Z"}"""
                .toRequestBody("application/json".toMediaType())).build()).execute().close()
        val app = RuntimeEnvironment.getApplication()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("slow@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The deep link passes cameFromAbsence=false. Picking the mission is then expected to lead
        // to the delay declare destination, which is asserted after the CTA shows.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/ralrefen/mission/picker?cameFromAbsence=false"))
        awaitText(activity, "Warehouse picker")
        AppDriver.tap(activity, "Warehouse picker")
        val declare = app.getString(R.string.delay_declare_cta)
        awaitText(activity, declare)
        assertEquals(R.id.delay_declare, host.navController.currentDestination?.id)

        // The arrival field opens the time picker; its pick fills the field and enables the CTA.
        touchTextField(activity)
        // The cast expects the latest dialog to be the time picker opened by the tap; any other
        // dialog type throws ClassCastException here.
        val picker = ShadowDialog.getLatestDialog() as android.app.TimePickerDialog
        // updateTime sets hour 9 and minute 45; the positive button then confirms the pick as a
        // user would.
        picker.updateTime(9, 45)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // awaitText matches substrings, so "9:45" is found whether the field shows 9:45 or 09:45.
        awaitText(activity, "9:45")
        AppDriver.tap(activity, declare)

        // The stand-in now holds the delay: My delays lists it on that mission.
        awaitDestination(host, R.id.delay_list)
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/delay"))
        val texts = awaitText(activity, "Warehouse picker")
        // The arrival line must both start with "Arrival at " and contain 9:45; the message prints
        // all visible texts on failure.
        assertTrue(texts.toString(), texts.any { it.startsWith("Arrival at ") && "9:45" in it })
    }

    /** Presses and releases a finger on the screen's first text field, as a tap on the screen does. */
    private fun touchTextField(activity: HomeActivity) {
        // Depth-first search in preorder: returns the node itself when it has editable text, else
        // the first such node among its children, or null.
        fun find(node: SemanticsNode): SemanticsNode? =
            if (SemanticsProperties.EditableText in node.config) node
            else node.children.firstNotNullOfOrNull { find(it) }
        // Collects every Compose root in the view tree in preorder, including roots nested inside
        // other views.
        fun roots(view: View): List<View> = listOfNotNull(view.takeIf { it is ViewRootForTest }) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        // firstNotNullOf keeps the first root that holds an editable node and pairs the root with
        // that node; it throws NoSuchElementException if no root has one.
        val (root, node) = roots(activity.window.decorView).firstNotNullOf { root ->
            find((root as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)?.let { root to it }
        }
        // boundsInRoot is in the root's own coordinates, so the events go to that root view rather
        // than to the decor view.
        val center = node.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        // Down then up at the same point, sharing one timestamp; idling after each event lets the
        // down be handled before the up arrives.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            root.dispatchTouchEvent(MotionEvent.obtain(time, time, action, center.x, center.y, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        AppDriver.settle(activity)
    }

    private fun awaitDestination(host: NavHostFragment, id: Int) {
        // Polls every 50 ms for up to 5 seconds and advances the main looper's clock by 50 ms each
        // time; on timeout it returns silently.
        val deadline = System.currentTimeMillis() + 5_000
        while (host.navController.currentDestination?.id != id && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** Polls with a bounded clock step: an animation on screen keeps the looper busy, so no full idle(). */
    private fun awaitText(activity: android.app.Activity, text: String): List<String> {
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 5_000
        // Each pass re-reads the visible texts; if the text never appeared, the assertion after
        // the loop fails with the last snapshot as its message.
        while (texts.none { text in it } && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            texts = AppDriver.visibleTexts(activity)
        }
        assertTrue(texts.toString(), texts.any { text in it })
        return texts
    }

    companion object {
        private lateinit var server: ApiServer

        /**
         * Runs once before the class's tests and sets the server's URL as the system property
         * before the test method starts.
         */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
