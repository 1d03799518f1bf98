/*
 * Checks that the Dispute action of an estimate's detail leads to a form that sends the worker's
 * comment and leaves the estimate marked as disputed. The test seeds a worker and an estimate
 * through the server's agency function and logs in through the app's network objects. It then
 * deep-links to the detail and taps Dispute. On the dispute page it finds the single visible Send
 * button and comment field by walking the whole view tree with views. It checks that Send is
 * disabled while the comment is empty, types a comment, sends it, and waits until the detail shows
 * the Disputed state and the success dialog.
 */
package com.soldania.feature.fenravan

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import dagger.hilt.EntryPoints
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class SalaryEstimationDisputeTest {
    @Test
    fun disputingFromTheDetailSendsTheCommentAndTheEstimateReadsAsDisputed() {
        server.addWorker("dispute@example.com", "secret-pass", "Dina", "Marc", "+33612345682")
        // The agency's back office issues an estimate (the app never calls this function).
        val id = OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencySalaryEstimateIssue")
            .post("""{"email":"dispute@example.com","title":"Acme - week 14","netCents":24000,"rubrics":[{"title":"Hours","quantity":20,"unitCents":1200}]}"""
                .toRequestBody("application/json".toMediaType())).build()).execute()
            .use { JSONObject(it.body!!.string()).getJSONObject("result").getString("objectId") }
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("dispute@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/salary/detail/$id"))
        // The detail must show its Dispute action before it can be tapped.
        await(activity) { "Dispute" in it }

        // The detail's "Dispute" action opens the dispute page: its title, the add-file row, the info bloc.
        AppDriver.tap(activity, "Dispute")
        val texts = await(activity) { "Dispute your salary estimate" in it && "Add a file" in it && "What happens next" in it }
        assertEquals(R.id.salary_dispute, host.navController.currentDestination?.id)
        assertTrue(texts.toString(), "Dispute your salary estimate" in texts && "Add a file" in texts && "What happens next" in texts)
        // single throws unless exactly one shown MaterialButton reads "Send", so a missing or
        // duplicated button fails here.
        val send = views(activity.window.decorView).filterIsInstance<MaterialButton>().single { it.isShown && it.text.toString() == "Send" }
        // No comment, no sending.
        assertFalse(send.isEnabled)
        // The same rule applies to the comment field: exactly one shown TextInputEditText must
        // exist.
        views(activity.window.decorView).filterIsInstance<TextInputEditText>().single { it.isShown }.setText("The meal allowance is missing")
        // The predicate ignores the texts and waits on the button itself, giving its enabled state
        // looper turns to follow the new text.
        await(activity) { send.isEnabled }
        assertTrue(send.isEnabled)
        send.performClick()

        // Sent (the stand-in marks the estimate disputed only for a non-blank message), the page closes;
        // the detail confirms it (its success modal) and reads as disputed.
        val after = await(activity) { "Disputed" in it && activity.supportFragmentManager.findFragmentByTag(SUCCESS) != null }
        assertEquals(R.id.salary_detail, host.navController.currentDestination?.id)
        assertTrue(after.toString(), "Disputed" in after)
        // The cast and dialog!! throw if the tag holds some other fragment or its dialog has not
        // been created.
        assertTrue((activity.supportFragmentManager.findFragmentByTag(SUCCESS) as DialogFragment).dialog!!.isShowing)
    }

    /**
     * Lists a view and all of its descendants depth-first, each parent before its children; a view
     * that is not a ViewGroup yields only itself.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Polls every 50 ms for up to 5 s and returns the last texts even when done never held.
     */
    private fun await(activity: Activity, done: (List<String>) -> Boolean): List<String> {
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 5_000
        while (!done(texts) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }
        return texts
    }

    companion object {
        /**
         * The tag under which the success dialog is looked up in the activity's fragment manager.
         */
        private const val SUCCESS = "app_success_dialog"
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
