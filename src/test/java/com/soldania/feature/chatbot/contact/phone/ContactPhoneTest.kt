/*
 * Runs a call-back request from the contact home through to the server. The desk is posted with
 * CALLBACK as its only method, and the earliest slot is read through the app's own
 * WorkerHelpCenterApi. The contact home then opens with hasBypassedChatbot true and its
 * call-to-action leads to the phone form. There the test clicks the first toggleable node, fills
 * the first two editable fields and sends. It then polls the pending call request queried with
 * "CHATBOT" until the server returns one, and checks the typed number and the single chosen slot.
 * Compose nodes are found by walking the semantics trees of every RootForTest in the window.
 */
package com.soldania.feature.chatbot.contact.phone

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.api.ChatApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.network.service.request.chat.WorkerCallRequestSlotGetRequest
import com.soldania.feature.network.service.request.helpcenter.call.WorkerHelpCenterCallRequestPendingGetRequest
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

/**
 * The 411dp by 2000dp screen lets the form's slots, fields and send button be shown together.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ContactPhoneTest {
    @Test
    fun aCallBackAskedForAnOfferedSlotWithAQuestionReachesTheDesk() {
        // The worker's phone registered here is the one the form is expected to show before it is
        // replaced.
        server.addWorker("callback@example.com", "secret-pass", "Paul", "Girard", "+33612345699")
        // With CALLBACK as the only method, the call-to-action leads to the phone form.
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyHelpCenterSet")
            .post("""{"title":"Talk to our team","sla":24,"methods":["CALLBACK"],"team":"Support desk",
                "hours":"Every day","opensAt":0,"closesAt":24}""".toRequestBody("application/json".toMediaType()))
            .build()).execute().close()
        val app = RuntimeEnvironment.getApplication()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        // The user is stored before the slots are fetched and before the activity is built.
        network.networkManager().updateUser(network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("callback@example.com", "secret-pass")).blockingFirst())
        // The API comes from the same service provider the app uses, so the slots read here come
        // from the same server the form asks.
        val help = network.apiServiceProvider().getService(ChatApi.WorkerHelpCenterApi::class.java)
        // The earliest slot offered: the form lists the slots by start time.
        val slot = help.getWorkerHelpCallSlots(WorkerCallRequestSlotGetRequest()).blockingFirst().list.first().label

        // Providers are installed before the activity is built, as in the other tests of this set.
        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The contact home reached without the chatbot: the desk's only method is the call-back.
        host.navController.navigate(R.id.contact_home, bundleOf("hasBypassedChatbot" to true))
        // The label is read from resources, so the wait and the tap follow the configured string.
        val cta = app.getString(R.string.views_contact_call_to_action)
        waitFor(activity) { cta in it }
        AppDriver.tap(activity, cta)

        val send = app.getString(R.string.contact_call_cta)
        // The form is ready once the title, the first slot, the worker's registered phone and the
        // send label are all shown.
        val texts = waitFor(activity) { listOf("Talk to our team", slot, "+33612345699", send).all(it::contains) }
        // The destination id confirms that the tap reached the contact_phone screen.
        assertEquals(R.id.contact_phone, host.navController.currentDestination?.id)
        assertTrue(texts.toString(), listOf("Talk to our team", slot, "+33612345699", send).all(texts::contains))

        // The first toggleable node in page order is taken as the earliest slot; first throws
        // NoSuchElementException when the form has none.
        nodes(activity).first { SemanticsProperties.ToggleableState in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The destructuring takes the first two editable nodes in page order as phone and
        // question; fewer than two throws, and any extra ones are ignored.
        val (phone, question) = nodes(activity).filter { SemanticsActions.SetText in it.config }
        // The new number replaces the prefilled one, which is what the subtitle check below
        // expects.
        phone.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("+33698765400"))
        question.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("About my last payslip"))
        // The looper is pumped for a second so both entered texts are recomposed before the send
        // tap.
        idle(1_000)
        AppDriver.tap(activity, send)

        // The same request object is reused for every poll.
        val pending = WorkerHelpCenterCallRequestPendingGetRequest("CHATBOT")
        // runCatching turns a failing call, such as one made before the send has reached the
        // server, into null so the loop keeps trying.
        var saved = runCatching { help.getWorkerHelpPendingCallRequest(pending).blockingFirst() }.getOrNull()
        // Polls run about every 100 ms for up to ten seconds; a null at the end fails the
        // assertions.
        val deadline = System.currentTimeMillis() + 10_000
        while (saved == null && System.currentTimeMillis() < deadline) {
            idle(100)
            saved = runCatching { help.getWorkerHelpPendingCallRequest(pending).blockingFirst() }.getOrNull()
        }
        // The subtitle holds the number typed into the form, not the registered one.
        assertEquals("+33698765400", saved?.subtitle)
        // Only the selected slot is expected in the saved request.
        assertEquals(listOf(slot), saved?.slots?.map { it.label })
    }

    /**
     * The do-while always sleeps and pumps at least once; idle(1_000) runs about twenty rounds.
     */
    private fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        do {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        } while (System.currentTimeMillis() < end)
    }

    /**
     * The condition is checked before any pumping, and the last snapshot is returned even on
     * timeout.
     */
    private fun waitFor(activity: HomeActivity, done: (List<String>) -> Boolean): List<String> {
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 5_000
        while (!done(texts) && System.currentTimeMillis() < deadline) {
            idle(50)
            texts = AppDriver.visibleTexts(activity)
        }
        return texts
    }

    /** The Compose nodes shown, in page order. */
    private fun nodes(activity: HomeActivity): List<SemanticsNode> {
        // Each Compose host in the window's view tree is collected in depth-first order.
        fun roots(view: View): List<RootForTest> = listOfNotNull(view as? RootForTest) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        // Each node comes before its children, giving page order across the unmerged tree.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        return roots(activity.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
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
