/*
 * Tests the add-degree form with two cases: one fills in and saves a degree, and the other checks
 * that a new degree's toolbar has no delete item. Each test creates and logs in its own worker on
 * the ApiServer, starts HomeActivity and opens the form by deep link. The filling test picks the
 * type and then the degree from bottom-sheet menus fed by the server's catalog, and accepts the
 * date dialog as it opens. It then waits for the save button to be enabled, saves, and reads the
 * next started activity's data URI to check the success sheet's texts. The helpers find fields by
 * their TextInputLayout hint and poll the main looper with a 5-second limit.
 */
package com.soldania.feature.workercv.degree

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.google.android.material.textfield.TextInputLayout
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import dagger.hilt.EntryPoints
import org.junit.Assert.assertNull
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

@RunWith(RobolectricTestRunner::class)
class AddDegreeTest {
    @Test
    fun aDegreePickedWithItsTypeAndDateIsSaved() {
        server.addWorker("lea@example.com", "secret-pass", "Léa", "Martin", "+33612345674")
        val app = RuntimeEnvironment.getApplication()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("lea@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // Opens the form by deep-link URI through the nav host's controller.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/profile/degrees/add"))
        val title = app.getString(R.string.cv_degree_add_title)
        waitFor(activity) { title in it }

        // The types and the degrees of the picked type come from the stand-in's catalog.
        field(activity, R.string.cv_degree_type_hint).performClick()
        pickInSheet(activity, "Baccalauréat")
        field(activity, R.string.cv_degree_name_hint).performClick()
        // The degrees offered depend on the type picked, so the type is picked first.
        pickInSheet(activity, "Bac pro Logistique")
        field(activity, R.string.cv_degree_date_hint).performClick()
        // Idled so the date dialog is showing before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Both picks now show in the form; the date is whatever the dialog held when its positive
        // button was pressed.
        waitFor(activity) { "Baccalauréat" in it && "Bac pro Logistique" in it }

        // Complete, the form can be saved; saved on the stand-in, the form closes.
        val save = activity.window.decorView.findViewWithText(app.getString(R.string.cv_degree_save))!!
        val deadline = System.currentTimeMillis() + 5_000
        // The button is polled for 5 seconds until it is enabled and shown, which happens only
        // once the form is complete.
        while (!(save.isEnabled && save.isShown) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(save.isEnabled && save.isShown)
        save.performClick()
        // The degree's name leaving the visible texts shows that the form has closed.
        waitFor(activity) { "Bac pro Logistique" !in it }
        // Then the saved degree's sheet opens (success/degrees/confirmation, WorkerCvNavigator).
        var next: android.content.Intent? = null
        val until = System.currentTimeMillis() + 5_000
        // No sleep here: each pass runs the main looper and takes the next started-activity intent
        // from the shadow, which stays null until one is started.
        while (next == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(activity).nextStartedActivity
        }
        // The sheet's texts come from the started intent's data URI, read through AppDriver.
        val sheet = AppDriver.successSheetTexts(next!!.dataString!!)
        assertTrue(sheet.toString(), sheet.containsAll(listOf("Saved to your profile", "You can find it with your degrees and certificates.")))
    }

    @Test
    fun aNewDegreeOffersNoDelete() {
        server.addWorker("new-degree@example.com", "secret-pass", "Léa", "Martin", "+33612345679")
        val app = RuntimeEnvironment.getApplication()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("new-degree@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/profile/degrees/add"))
        waitFor(activity) { app.getString(R.string.cv_degree_add_title) in it }

        // Nothing is saved yet, so the toolbar has nothing to delete.
        val toolbar = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<Toolbar>(R.id.toolbar)!!
        // findItem returns null when the menu has no item with the delete id.
        assertNull(toolbar.menu.findItem(R.id.cv_menu_delete))
    }

    /**
     * Finds the TextInputLayout whose hint equals the string resource, depth-first from the decor
     * view, and returns its EditText; a missing field fails with a NullPointerException.
     */
    private fun field(activity: Activity, hint: Int): View {
        val text = activity.getString(hint)
        fun find(view: View): TextInputLayout? = when {
            view is TextInputLayout && view.hint?.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(activity.window.decorView)!!.editText!!
    }

    /**
     * Matches by exact text whether or not the view is shown; the first match in depth-first order
     * wins.
     */
    private fun View.findViewWithText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findViewWithText(text) }
        else -> null
    }

    /**
     * Polls visible texts every 50 ms for up to 5 seconds until done accepts them, then asserts
     * and returns the last texts read.
     */
    private fun waitFor(activity: Activity, done: (List<String>) -> Boolean): List<String> {
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 5_000
        while (!done(texts) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }
        assertTrue(texts.toString(), done(texts))
        return texts
    }

    /** Clicks the row that shows [text] in the shown menu sheet. */
    private fun pickInSheet(activity: HomeActivity, text: String) {
        var row: View? = null
        val deadline = System.currentTimeMillis() + 5_000
        // The sheet is looked up by its fragment tag on each pass, so the loop also waits for the
        // sheet to open and for the row to appear in its dialog window.
        while (row == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = activity.supportFragmentManager.findFragmentByTag("app_bottom_sheet_menu_dialog") as DialogFragment?
            row = sheet?.dialog?.window?.decorView?.findViewWithText(text)
        }
        // After 5 seconds with no row, the test fails with an error that names the text.
        var clickable = row ?: error("No \"$text\" in a menu sheet")
        // Climbs from the matched text view to the nearest clickable ancestor, so the click
        // reaches the row's handler when the label itself takes no clicks.
        while (!clickable.isClickable) clickable = clickable.parent as View
        clickable.performClick()
        // Idled so the work the click queues on the main looper runs before the next step.
        shadowOf(Looper.getMainLooper()).idle()
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            // The URL is published in a system property before either test fetches its services.
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
