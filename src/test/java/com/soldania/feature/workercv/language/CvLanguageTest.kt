/*
 * Drives the worker CV's language screens inside a Robolectric-built HomeActivity, against an
 * ApiServer that is started once for the whole class. Each test registers its own worker, logs in
 * through the app's UserApi and hands the result to the network manager. It then calls
 * AppDriver.installProviders, and all of this happens before the activity is built. Screens are
 * added straight into fragment_container with show rather than reached through navigation. Every
 * check goes through await, which idles the main looper before each probe so that posted work and
 * network results can reach the views.
 */
package com.soldania.feature.workercv.language

import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.data.model.cv.language.WorkerLanguage
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.workercv.language.add.AddLanguageFragment
import com.soldania.feature.workercv.language.list.LanguageListFragment
import dagger.hilt.EntryPoints
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException
import io.reactivex.rxjava3.plugins.RxJavaPlugins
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
import viewmodel.LanguageViewModel

/**
 * Each test registers a worker with its own e-mail and phone number on the server shared through
 * the companion object.
 */
@RunWith(RobolectricTestRunner::class)
class CvLanguageTest {
    @Test
    fun aLanguageAddedThroughItsSheetsIsSavedAndListed() {
        server.addWorker("cv-language@example.com", "secret-pass", "Inès", "Roux", "+33612345678")
        // The Hilt entry point reaches the application's own network graph, so the login below
        // uses the same ApiServiceProvider and network manager as the screens.
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        // blockingFirst waits on this thread for the login response, and updateUser hands the
        // returned user to the network manager before any screen exists.
        network.networkManager().updateUser(network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("cv-language@example.com", "secret-pass")).blockingFirst())

        AppDriver.installProviders()
        // setup() takes the activity through create, start, resume and visible, so its
        // NavHostFragment is in place for the lookup on the next line.
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // Navigating by deep link makes the language screen the current destination. Its id is
        // kept so the later wait can tell when saving has moved away from it.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/profile/languages"))
        val languages = host.navController.currentDestination!!.id
        // Nothing opens the worker CV's language screens: they are shown over the home's screen.
        val add = show(activity, AddLanguageFragment())
        // The left button opens the sheet whose rows are languages, and pickInSheet clicks the
        // matching row and then idles the looper.
        add.requireView().findViewById<View>(R.id.btn_left)!!.performClick()
        pickInSheet(activity, "Anglais")
        // The middle button opens the sheet of levels, in the same way as the language sheet.
        add.requireView().findViewById<View>(R.id.btn_middle)!!.performClick()
        pickInSheet(activity, "Courant")
        // Both picks must be visible on the form before the save is pressed.
        await { AppDriver.visibleTexts(add.requireView()).takeIf { it.containsAll(listOf("Anglais", "Courant")) } }
        // The right button saves the language.
        add.requireView().findViewById<View>(R.id.btn_right)!!.performClick()
        // Saved on the stand-in, the screen goes back.
        await { host.navController.currentDestination?.takeIf { it.id != languages } }

        // The add screen was added on top of the navigation host rather than navigated to, so it
        // has to be removed by hand before the list is shown in the same container.
        activity.supportFragmentManager.beginTransaction().remove(add).commitNow()
        val list = show(activity, LanguageListFragment())
        // The list loads from the server, so this wait holds until both the language and its level
        // appear.
        val texts = await { AppDriver.visibleTexts(list.requireView()).takeIf { it.containsAll(listOf("Anglais", "Courant")) } }
        // Exactly one row reads Anglais, so the single save produced a single entry.
        assertEquals(1, texts.count { it == "Anglais" })
    }

    @Test
    fun theSheetsOfAListThatCouldNotLoadShowTheErrorInsteadOfCrashing() {
        server.addWorker("cv-language-down@example.com", "secret-pass", "Inès", "Roux", "+33612345670")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        network.networkManager().updateUser(network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("cv-language-down@example.com", "secret-pass")).blockingFirst())
        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

        // Where RxJava sends an error nobody handles (on a device, the app's crash).
        val unhandled = mutableListOf<Throwable>()
        // The handler only collects errors, so they end up in the list for the assertion below.
        RxJavaPlugins.setErrorHandler { unhandled += it }
        // The server down for maintenance while the screen opens: its list can't load.
        server.setMonitoringStatus("OUTAGE")
        try {
            val add = show(activity, AddLanguageFragment())
            // Using the fragment's own store and factory returns the same LanguageViewModel
            // instance the screen observes.
            val viewModel = ViewModelProvider(add.viewModelStore, add.viewModelFactory)[LanguageViewModel::class.java]
            // The 503 is retried with back-off (1, 2, 4 s) before the load fails.
            await(25_000) { viewModel.contentLoadingErrorStateLiveData.value?.takeIf { it } }
            // The 25-second bound leaves room beyond the 1 + 2 + 4 = 7 s of back-off. Once the
            // error state is seen, the outage is lifted.
            server.setMonitoringStatus("NONE")
            // Clearing the list here means only errors raised by the sheet clicks below are
            // counted.
            unhandled.clear()
            // Both sheets are opened on a screen whose content never loaded, and idling then runs
            // the click handlers and whatever they post.
            add.requireView().findViewById<View>(R.id.btn_left)!!.performClick()
            add.requireView().findViewById<View>(R.id.btn_middle)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Only OnErrorNotImplementedException fails the test. Other collected errors are
            // ignored.
            assertEquals(emptyList<Throwable>(), unhandled.filterIsInstance<OnErrorNotImplementedException>())
        } finally {
            // The outage and the global RxJava handler are reset in finally, so a failing
            // assertion leaves neither in place for the other tests on the shared server.
            server.setMonitoringStatus("NONE")
            RxJavaPlugins.setErrorHandler(null)
        }
    }

    @Test
    fun theDeleteItemOfAnEditedLanguageAsksToConfirmTheDelete() {
        server.addWorker("cv-language-edit@example.com", "secret-pass", "Inès", "Roux", "+33612345671")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        network.networkManager().updateUser(network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("cv-language-edit@example.com", "secret-pass")).blockingFirst())
        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The screen edits a language of the worker's: its toolbar menu has the delete item.
        val edit = show(activity, AddLanguageFragment().apply {
            arguments = Bundle().apply { putParcelable("language", WorkerLanguage("language-1", "en", "NONE", null, null)) }
        })
        // The delete item is looked up by its title against the delete string, not by a menu id.
        val menu = edit.requireView().findViewById<Toolbar>(R.id.toolbar)!!.menu
        menu.performIdentifierAction(menu.children.first { it.title == activity.getString(R.string.delete) }.itemId, 0)
        // getLatestDialog returns the most recently shown dialog. The as? cast yields null for any
        // other kind of dialog, so await keeps polling until an AlertDialog is shown.
        val dialog = await { ShadowDialog.getLatestDialog() as? AlertDialog }
        val texts = AppDriver.visibleTexts(dialog.window!!.decorView)
        // The visible texts serve as the failure message, so a failing run shows what the dialog
        // held.
        assertTrue(texts.toString(), activity.getString(R.string.views_delete_language_title) in texts)
    }

    /**
     * commitNow adds the fragment synchronously, so its view exists on return. Idling then runs
     * the work its creation posted. The fragment is returned with its exact type so callers can
     * reach its view and its view model.
     */
    private fun <F : Fragment> show(activity: HomeActivity, fragment: F): F {
        activity.supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    /** Clicks the row that shows [text] in the shown menu sheet. */
    private fun pickInSheet(activity: HomeActivity, text: String) {
        // This is a depth-first search that returns the first TextView whose text equals the given
        // text exactly, visiting children in index order.
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // Polls until the dialog fragment tagged app_bottom_sheet_menu_dialog is showing and
        // contains the row. The sheet is opened by the preceding click, so it may need a few
        // looper passes to appear.
        var clickable = await {
            (activity.supportFragmentManager.findFragmentByTag("app_bottom_sheet_menu_dialog") as DialogFragment?)
                ?.dialog?.window?.decorView?.let { find(it) }
        }
        // The match may be a label inside a row, so the loop climbs the parents to the first
        // clickable view and clicks that instead.
        while (!clickable.isClickable) clickable = clickable.parent as View
        clickable.performClick()
        // Idling lets the click's result, such as the sheet closing and the choice reaching the
        // form, take effect before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Idles the looper and then runs the probe, returning the first non-null result. Otherwise it
     * sleeps 50 ms so background work such as network calls can advance, and tries again. Once
     * timeoutMs has passed, check throws IllegalStateException("timed out"). With the default
     * 10_000 ms that is at most about 200 tries.
     */
    private fun <T : Any> await(timeoutMs: Long = 10_000, probe: () -> T?): T {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(50)
        }
    }

    companion object {
        /**
         * Started once for the class and shared by all three tests, each of which adds its own
         * worker to it.
         */
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Port 0 lets the system pick a free port, and url() reports the chosen address. The
            // system property is how NetworkModule is pointed at that address.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
