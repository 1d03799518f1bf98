/*
 * Tests the security training quiz page from opening it to handling its answer, against an
 * ApiServer started once for the class. answerQuiz does the shared part. It assigns a quiz in the
 * given status and turns animations off. It then opens the quiz either through the training list
 * and its disclaimer (NEED_TO_PASS) or by navigating to the quiz destination with a
 * SecurityTraining argument. It waits for the web view to load the quiz URL and feeds the answer
 * URL to the web view client. The passing test then collects the started activity intents,
 * launches the result deep link and reads its success sheet, then reopens the list. The ended-quiz
 * test expects the ended sheet, and the flow must have left the answer-sending destination.
 */
package com.soldania.feature.mission.secutraining.quiz

import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.data.model.LocalFileData
import com.soldania.core.data.model.secutraining.SecurityTraining
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.success.SuccessDialogActivity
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
 * No PDF shadow is registered here; the correction file is only named in the assignment, never
 * rendered.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class QuizTest {
    @Test
    fun answeringTheQuizSendsItShowsTheResultAndTheListShowsTheTrainingDone() {
        // The first quiz is NEED_TO_PASS, so it is reached through the training list and its
        // disclaimer.
        val (activity, host) = answerQuiz("quiz@example.com", "NEED_TO_PASS")
        var started = emptyList<String?>()
        await {
            // nextStartedActivity removes one recorded intent per call and returns null when none
            // are left, so the sequence empties the queue on each poll; drained intents are kept
            // in started because they cannot be read again.
            started = started + generateSequence { shadowOf(activity).nextStartedActivity }.map { it.dataString }.toList()
            // The result link must carry status=SUCCESS for the result route, which is what
            // sending the answer is expected to produce.
            started.any { it == "sampleapp://www.sampleapp.example/success/alridor/result?status=SUCCESS" }
        }
        // The app's own navigation sits on the correction destination; the result screen exists
        // only as a recorded intent at this point.
        assertEquals(R.id.alri_dor_correction, host.navController.currentDestination?.id)
        // The result link opens the passed quiz's result sheet.
        val result = AppDriver.launch(started.first { it!!.contains("/success/alridor/result") }) as SuccessDialogActivity
        // The result sheet is the dialog fragment tagged success_container; the cast and
        // requireDialog throw if it is missing or has no dialog.
        val sheet = (result.supportFragmentManager.findFragmentByTag("success_container") as DialogFragment).requireDialog().window!!.decorView
        // The sheet's decor view is measured at exactly 1080 wide and at most 1920 tall, then laid
        // out at its measured size, so visibleTexts reads a laid-out tree.
        sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        sheet.layout(0, 0, sheet.measuredWidth, sheet.measuredHeight)
        await { AppDriver.visibleTexts(sheet).containsAll(listOf("Quiz passed", "Well done, your security training is complete.")) }

        // Reopening the list by deep link shows whether the training moved to Done.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/alridor"))
        // With the only training passed, Done and its title show and the To do section is gone.
        await { AppDriver.visibleTexts(activity).let { it.containsAll(listOf("Done", "Height work")) && "To do" !in it } }
    }

    @Test
    fun anAnswerToAnEndedQuizLeavesTheFlowAndShowsTheEndedSheet() {
        // A BLOCKED quiz skips the list and is opened directly, as its disclaimer would open it.
        val (activity, host) = answerQuiz("blocked@example.com", "BLOCKED")

        var sheet: View? = null
        await {
            // Only dialog fragments added straight to the activity's fragment manager are looked
            // at, and the first one wins; its decor view is kept in sheet.
            sheet = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.dialog?.window?.decorView
            // A null sheet makes the comparison false, so await keeps polling until the dialog
            // exists and shows both texts.
            sheet?.let { AppDriver.visibleTexts(it).containsAll(listOf("This quiz has ended", "Your answers could not be taken into account.")) } == true
        }
        // The answer-sending destination must not be current, meaning the ended quiz left the
        // flow.
        assertTrue(host.navController.currentDestination?.id != R.id.alri_dor_quiz_send_answer)
    }

    /** Opens the worker's assigned quiz (in [status]; a quiz to take from the training list through its disclaimer), then answers it on the quiz page. */
    private fun answerQuiz(email: String, status: String): Pair<HomeActivity, NavHostFragment> {
        // Each test passes its own email, so the two workers and their quizzes stay apart on the
        // shared server.
        server.addWorker(email, "secret-pass", "Nina", "Roux", "+33612345670")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        // The login is stored before the activity starts, so the quiz screens load as this worker.
        network.networkManager().updateUser(network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest(email, "secret-pass")).blockingFirst())
        // The same URL is sent in the assignment and later compared with the web view's last
        // loaded URL.
        val quizUrl = server.url() + "quiz/tf-height"
        // The status is interpolated into the assignment, so the server holds the quiz in the
        // state the test asks for.
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyAlriDorAssign")
            .post("""{"email":"$email","title":"Height work","quiz":{"typeformId":"tf-height","status":"$status",
                "quizUrl":"$quizUrl","result":{"__type":"File","name":"c.pdf","url":"${server.url()}c.pdf"}}}"""
                .toRequestBody("application/json".toMediaType())).build()).execute().use { assertTrue(it.isSuccessful) }
        // Animations off: the quiz page loads at once rather than after a shared-element transition.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // Only NEED_TO_PASS goes through the list; any other status navigates straight to the quiz
        // destination.
        if (status == "NEED_TO_PASS") {
            // The quiz to take, tapped in the training list, shows its disclaimer, whose CTA opens the quiz.
            host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/alridor"))
            await { "Height work" in AppDriver.visibleTexts(activity) }
            AppDriver.tap(activity, "Height work")
            await { AppDriver.visibleTexts(activity).containsAll(listOf("Before you start the quiz", "Start the quiz")) }
            assertEquals(R.id.alri_dor_disclaimer, host.navController.currentDestination?.id)
            activity.findViewById<View>(R.id.showcase_first_button)!!.performClick()
        } else {
            // The quiz as the training's disclaimer opens it (route alridor/quiz, its "alriDor" extra).
            val training = SecurityTraining(SecurityTraining.Status.valueOf(status), "Height work", "", "tf-height", quizUrl, LocalFileData(server.url() + "c.pdf"))
            // The training is passed under the alriDor key, which the quiz destination reads.
            host.navController.navigate(R.id.training_quiz, bundleOf("alriDor" to training))
        }
        var webView: WebView? = null
        await {
            // Looked up again on every poll, because the quiz fragment and its view only exist
            // once navigation has settled.
            webView = host.childFragmentManager.fragments.filterIsInstance<SecurityTrainingQuizFragment>().firstOrNull()?.view?.findViewById(R.id.alri_dor_quiz_web_view)
            // Done only when the web view has loaded the quiz URL and the training title is on
            // screen.
            webView?.let { shadowOf(it).lastLoadedUrl } == quizUrl && "Height work" in AppDriver.visibleTexts(activity)
        }

        // The quiz page ends on its answer URL: the answer is sent.
        assertTrue(webView!!.webViewClient.shouldOverrideUrlLoading(webView, "quizapp://www.trainer.example/alridor/answer/resp-1"))
        // Both are returned so each test can keep checking the activity's screens and the
        // navigation state.
        return activity to host
    }

    /**
     * Polls done every 50 ms for up to 10 seconds, idling the main looper each time; the final
     * assertTrue calls done once more.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(done())
    }

    companion object {
        /**
         * Shared by both tests and set in startServer before either runs.
         */
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The server's URL is published under SERVER_URL_PROPERTY before any activity is
            // built.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
