/*
 * Tests the security training list, opened by deep link, against an ApiServer started once for the
 * class. The first test registers and logs in a worker and uploads a PDF as the quiz correction.
 * It assigns one passed and one pending training through the agency assign function, opens the
 * list and taps the passed one. It then picks the correction in the menu sheet and checks the PDF
 * preview shows rendered pages at the correction destination. The second test, with no worker set
 * up, checks that the toolbar's help button leads to the chatbot destination. The helpers flatten
 * the fragment tree, so dialog fragments and the PDF preview nested in child managers can be
 * found, and await pumps the main looper until a condition holds.
 */
package com.soldania.feature.mission.secutraining.list

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.injection.PdfPreviewFragment
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.FileApi
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import dagger.hilt.EntryPoints
import io.getstream.photoview.PhotoView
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
import start.ShadowPdfProcessor
import stubs.server.ApiServer

/**
 * Same screen qualifier and PDF shadow as the instruction preview test, so the correction PDF is
 * rendered the same way.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp", shadows = [ShadowPdfProcessor::class])
class SecurityTrainingListTest {
    @Test
    fun trainingsListShowsTheWorkersTrainingsAndAPassedQuizOpensItsCorrectionFile() {
        // A distinct email keeps this worker's trainings apart from anything else added to the
        // shared server.
        server.addWorker("training@example.com", "secret-pass", "Nina", "Roux", "+33612345679")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val services = network.apiServiceProvider()
        val user = services.getService(UserApi::class.java)
            .login(LoginRequest("training@example.com", "secret-pass")).blockingFirst()
        // The login result is stored before the activity exists, so the list loads this worker's
        // trainings.
        network.networkManager().updateUser(user)
        // The returned file's name and url are embedded as the quiz result, which is the
        // correction PDF opened later.
        val file = services.getService(FileApi::class.java)
            .upload("correction.pdf", ONE_PAGE.toByteArray().toRequestBody("application/pdf".toMediaType())).blockingFirst()
        // The agency assigned a passed quiz with its instruction, and a quiz still to take.
        agency("""{"email":"training@example.com","title":"Forklift safety","subtitle":"Warehouse",
            "instruction":{"title":"Forklift rules","type":"LINK","link":"${server.url()}rules"},
            "quiz":{"status":"SUCCESS","typeformId":"tf-forklift","quizUrl":"${server.url()}quiz",
            "result":{"__type":"File","name":"${file.name}","url":"${file.url}"}}}""")
        // This quiz is assigned without a status field and without an instruction; the list check
        // below expects it under To do while the passed one is under Done.
        agency("""{"email":"training@example.com","title":"Height work","quiz":{"typeformId":"tf-height",
            "quizUrl":"${server.url()}quiz","result":{"__type":"File","name":"${file.name}","url":"${file.url}"}}}""")

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The deep link goes through the navigation graph, which resolves it to the training list
        // destination.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/alridor"))
        // All four texts must show together: both section headers and both training titles.
        await { AppDriver.visibleTexts(activity).containsAll(listOf("To do", "Height work", "Done", "Forklift safety")) }
        // Tapping the passed training that has an instruction should show a sheet to choose
        // between its instruction and its correction.
        AppDriver.tap(activity, "Forklift safety")

        // The passed quiz with an instruction asks which to open; its correction opens the file.
        await { sheetItem(activity.supportFragmentManager, activity.getString(R.string.views_pick_correction)) != null }
        // await returns nothing, so the row is looked up again; the !! holds because await has
        // just asserted it was found.
        sheetItem(activity.supportFragmentManager, activity.getString(R.string.views_pick_correction))!!.performClick()
        // Waits until the PDF preview's list has laid out at least one page view.
        await { pdfPages(activity.supportFragmentManager).isNotEmpty() }
        // Opening the correction moves navigation to the correction destination.
        assertEquals(R.id.alri_dor_correction, host.navController.currentDestination?.id)
        // The assertion message is the full list of visible texts, so a failure shows what was on
        // screen.
        assertTrue(AppDriver.visibleTexts(activity).toString(), "Forklift safety" in AppDriver.visibleTexts(activity))
        // Every laid-out page must have a drawable, meaning each shown page was rendered.
        assertTrue(pdfPages(activity.supportFragmentManager).all { it.drawable != null })
    }

    // The toolbar's help button opens the help instead of closing the list.
    @Test
    fun theHelpButtonOpensTheHelp() {
        // No worker is registered or logged in here; the toolbar and its help button are still
        // expected to show.
        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/alridor"))
        val help = activity.getString(R.string.views_help)
        await { help in AppDriver.visibleTexts(activity) }
        AppDriver.tap(activity, help)
        // Passes once navigation has reached the chatbot destination, which means the list did not
        // simply close.
        await { host.navController.currentDestination?.id == R.id.chatbotFragment }
    }

    /**
     * Posts one assignment as the agency would and fails the calling test unless the response code
     * is 2xx.
     */
    private fun agency(body: String) = OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyAlriDorAssign")
        .post(body.toRequestBody("application/json".toMediaType())).build()).execute().use { assertTrue(it.isSuccessful) }

    /**
     * Polls done every 50 ms for up to 10 seconds, idling the main looper each time; the final
     * assertTrue calls done once more, so a late success still passes.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(done())
    }

    /**
     * Depth-first list of all fragments, each followed by its child fragments, so fragments nested
     * inside the NavHostFragment are included.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** The clickable row of the shown menu sheet whose text is [text]. */
    private fun sheetItem(fm: FragmentManager, text: String): View? {
        // Carries the nearest clickable ancestor (or the view itself) down the tree; a matching
        // TextView under no clickable view gives null, and the search goes on to later siblings.
        fun find(view: View, clickable: View?): View? {
            val here = if (view.isClickable) view else clickable
            if (view is TextView && view.text.toString() == text) return here
            return (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), here) } }
        }
        // Only dialog fragments whose dialog exists are searched, each from its window's decor
        // view; the first match wins.
        return all(fm).filterIsInstance<DialogFragment>().firstNotNullOfOrNull { d -> d.dialog?.window?.decorView?.let { find(it, null) } }
    }

    private fun pdfPages(fm: FragmentManager): List<PhotoView> {
        // Expects the PdfPreviewFragment's root view to be the RecyclerView; no such fragment, or
        // any other root, gives an empty list.
        val list = all(fm).filterIsInstance<PdfPreviewFragment>().firstOrNull()?.view as? RecyclerView ?: return emptyList()
        // Only the page views the RecyclerView currently has as children are returned, so pages
        // not laid out are not counted.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it) as? PhotoView }
    }

    companion object {
        /**
         * The same single-page PDF as in the instruction preview test, uploaded here as the quiz
         * correction.
         */
        private const val ONE_PAGE = "%PDF-1.4\n" +
            "1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n" +
            "2 0 obj << /Type /Pages /Kids [3 0 R] /Count 1 /MediaBox [0 0 200 300] >> endobj\n" +
            "3 0 obj << /Type /Page /Parent 2 0 R >> endobj\n" +
            "trailer << /Root 1 0 R >>\n%%EOF\n"

        /**
         * Shared by both tests; set in startServer before either runs.
         */
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The server's own URL is published under SERVER_URL_PROPERTY before any activity is
            // built.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
