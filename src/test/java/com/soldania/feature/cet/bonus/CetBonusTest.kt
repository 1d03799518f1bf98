/*
 * Checks that the bonus page opened from the CET home saves the worker's choice. The worker is
 * subscribed through the API, and the CET home is opened by deep link. The test taps the bonus
 * entry, waits for the page and checks its destination. It then toggles the switch through its
 * semantics action and taps the call to action. Last, it polls the server's CET page until a bonus
 * choice is saved, which must have endOfYear false. waitFor is the shared poll on visible texts.
 */
package com.soldania.feature.cet.bonus

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.navigation.fragment.NavHostFragment
import app.api.WorkerCetApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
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
class CetBonusTest {
    @Test
    fun bonusChoiceOpenedFromTheCetHomeIsSaved() {
        server.addWorker("cetbonus@example.com", "secret-pass", "Camille", "Roux", "+33612345683")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("cetbonus@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)
        // Only a worker subscribed to the CET can choose where the bonus goes.
        val cetApi = network.apiServiceProvider().getService(WorkerCetApi::class.java)
        // blockingFirst makes the subscription finish before the activity is built.
        cetApi.subscribeWorkerCet(WorkerCetSubscribeRequest(true)).blockingFirst()

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val app = RuntimeEnvironment.getApplication()
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/cet"))
        // waitFor returns its own arguments, so first() is the bonus label, tapped once it is
        // visible.
        AppDriver.tap(activity, waitFor(activity, app.getString(R.string.cet_home_bonus)).first())

        val cta = app.getString(R.string.cet_bonus_cta)
        // The info text, the switch label and the call to action must all be whole visible texts
        // before the destination is checked.
        waitFor(activity, app.getString(R.string.cet_bonus_info), app.getString(R.string.cet_bonus_switch), cta)
        assertEquals(R.id.cet_bonus_page, host.navController.currentDestination?.id)
        // The switch starts on; the worker turns it off and saves the choice.
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::nodes)
        // Every Compose root in the window's view tree is gathered recursively, nested ones
        // included.
        fun roots(v: View): List<RootForTest> = listOfNotNull(v as? RootForTest) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        // The first node with a ToggleableState is taken to be the switch. Its OnClick action is
        // invoked directly, and the !! fails if there is none.
        roots(activity.window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { SemanticsProperties.ToggleableState in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        // The toggle must take effect before the save is tapped.
        AppDriver.settle(activity)
        AppDriver.tap(activity, cta)

        // A saved choice is read straight from the server through WorkerCetApi, not from the
        // screen.
        var saved = cetApi.getWorkerCetPage().blockingFirst().cetBonus
        val deadline = System.currentTimeMillis() + 5_000
        // Polls up to 5 s, every 50 ms, while no bonus choice is stored.
        while (saved == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            saved = cetApi.getWorkerCetPage().blockingFirst().cetBonus
        }
        // The switch starts on, so one toggle saves false. If nothing was saved, saved?.endOfYear
        // is null and the check fails.
        assertEquals(false, saved?.endOfYear)
    }

    /**
     * Polls the visible texts for up to 5 s until all wanted strings are present, and asserts with
     * the last texts if they are not. It returns wanted so a caller can take a label from it.
     */
    private fun waitFor(activity: Activity, vararg wanted: String): List<String> {
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 5_000
        while (!texts.containsAll(wanted.toList()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }
        assertTrue(texts.toString(), texts.containsAll(wanted.toList()))
        return wanted.toList()
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Runs once before the test; the URL property is set before the network entry point is
            // resolved.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
