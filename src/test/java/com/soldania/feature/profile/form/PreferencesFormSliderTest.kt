/*
 * Checks a preferences form that mixes a slider and an integer input. The form is defined on the
 * ApiServer by a raw JSON post, and the page is shown by deep link in HomeActivity under
 * Robolectric. The test moves the slider and types a number through Compose semantics actions
 * found by node. It saves and waits for the success deep link to appear as a started activity.
 * Reading the form back through WorkerApi shows that both answers were stored. waitFor asserts the
 * expected texts after polling, so each step fails right where it stalls.
 */
package com.soldania.feature.profile.form

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.fragment.NavHostFragment
import app.api.WorkerApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.network.service.request.worker.WorkerPreferencesFormGetRequest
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
@Config(qualifiers = "w411dp-h2000dp")
class PreferencesFormSliderTest {
    @Test
    fun theTravelFormDrawsItsSliderAndNumberAndSavesTheMovedAndTypedValues() {
        // Defines the TRAVEL form on the server through its functions endpoint with a plain OkHttp
        // call; execute() blocks until the reply and close() releases it. The slider runs from 0
        // to 100 in steps of 10 with a default of 20.
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyPreferencesFormSet")
            .post("""{"formId":"TRAVEL","name":"My travels","ctaTitle":"Save","successTitle":"Saved","questions":[
                |{"type":"SLIDER","title":"How far can you travel?","slider":{"objectId":"radius","title":"km","min":0,"max":100,
                |"step":10,"defaultValue":20,"minTitle":"Next door","maxTitle":"Anywhere"}},
                |{"type":"INPUT_INT","title":"How long a commute?","input":{"objectId":"commute","type":"INT",
                |"inputInt":{"placeholder":"Minutes"},"units":[{"id":"min","text":"min","description":"minutes"}]}}]}"""
                .trimMargin().toRequestBody("application/json".toMediaType())).build()).execute().close()
        server.addWorker("tom@example.com", "secret-pass", "Tom", "Roux", "+33612345671")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        network.networkManager().updateUser(network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("tom@example.com", "secret-pass")).blockingFirst())

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/profile/form/TRAVEL"))
        // "20 km" is the slider's default of 20 followed by its title, and "Minutes" and "min" are
        // the input's placeholder and unit text, so this shows both questions were drawn from the
        // posted form.
        waitFor(activity, listOf("How far can you travel?", "20 km", "How long a commute?", "Minutes", "min", "Save"))

        // Invokes the slider's SetProgress action with 50, which lies on a step of 10, so the
        // label should read "50 km".
        node(activity, SemanticsActions.SetProgress).config[SemanticsActions.SetProgress].action!!.invoke(50f)
        waitFor(activity, listOf("50 km"))
        // The SetText action of the first semantics node that has one enters 45 as the commute
        // answer.
        node(activity, SemanticsActions.SetText).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("45"))
        waitFor(activity, listOf("45"))
        AppDriver.tap(activity, "Save")
        // Polls for up to 10 s for started activities. generateSequence drains every intent the
        // shadow has recorded, stopping at null, and keeps each intent's data string.
        val deadline = System.currentTimeMillis() + 10_000
        var started = emptyList<String?>()
        while (started.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.dataString }.toList()
        }
        // A started intent whose data begins with the success route for the profile form is taken
        // as proof that the save went through.
        assertTrue(started.toString(), started.any { it?.startsWith("sampleapp://www.sampleapp.example/success/profile/form") == true })
        // The stand-in kept both answers: the form comes back with them as the worker's values.
        val form = network.apiServiceProvider().getService(WorkerApi::class.java)
            .getWorkerPreferencesForm(WorkerPreferencesFormGetRequest("TRAVEL")).blockingFirst()
        // The first question is the slider and the second is the integer input, in the order they
        // were posted.
        assertEquals(50, form.questions[0].slider?.workerValue)
        assertEquals(45, form.questions[1].input?.inputInt?.workerValue)
    }

    /**
     * Finds the first Compose semantics node that carries the given action. roots collects every
     * RootForTest in the view tree depth-first, find searches each root's unmerged semantics tree,
     * and firstNotNullOf throws if no root has a match.
     */
    private fun <T : Function<Boolean>> node(activity: HomeActivity, action: SemanticsPropertyKey<AccessibilityAction<T>>): SemanticsNode {
        fun roots(view: View): List<RootForTest> = listOfNotNull(view as? RootForTest) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        fun find(node: SemanticsNode): SemanticsNode? =
            node.takeIf { it.config.contains(action) } ?: node.children.firstNotNullOfOrNull { find(it) }
        return roots(activity.window.decorView).firstNotNullOf { find(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /**
     * Polls for up to 15 s until every expected text is visible, then asserts, so a timeout fails
     * here and lists the texts that were shown.
     */
    private fun waitFor(activity: HomeActivity, expected: List<String>) {
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 15_000
        while (!texts.containsAll(expected) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }
        assertTrue(texts.toString(), texts.containsAll(expected))
    }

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
