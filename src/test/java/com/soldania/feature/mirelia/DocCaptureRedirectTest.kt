/*
 * Checks that the mirelia deep link for an ID card redirects to a document picker activity. That
 * picker then shows its three capture methods in a sheet. The test logs a worker in against the
 * local ApiServer and opens the link in HomeActivity. It reads the next started intent through the
 * Robolectric shadow and pauses and stops the home activity. It then resolves the intent to its
 * class, builds that activity with the same intent, and polls the texts of its first shown
 * DialogFragment. texts walks a dialog's view tree, and await idles the main looper before each
 * probe.
 */
package com.soldania.feature.mirelia

import android.app.Dialog
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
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
import start.AppDriver
import stubs.server.ApiServer

/**
 * No qualifier is set, so the default screen is used.
 */
@RunWith(RobolectricTestRunner::class)
class DocCaptureRedirectTest {
    @Test
    fun captureLinkOpensThePickerWithItsMethods() {
        server.addWorker("capture@example.com", "secret-pass", "Cara", "Petit", "+33612345671")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("capture@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        // The controller is kept so the home activity can be paused and stopped once the picker
        // takes over.
        val homeController = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = homeController.get()
        val host = home.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/mirelia/ID_CARD"))
        // The stand-in's capture of an ID card takes a photo: the redirect hands on to the picker.
        val started = await { shadowOf(home).nextStartedActivity }
        assertEquals("/document/pick", started.data?.path)
        // Pausing and stopping mirror the home activity being covered by the new one.
        homeController.pause().stop()

        val app = RuntimeEnvironment.getApplication()
        // The package manager resolves the intent to its activity class name; the !! fails if
        // nothing in the manifest matches.
        val picker = app.packageManager.resolveActivity(started, 0)!!.activityInfo.name
        // The class is cast to an AppCompatActivity subclass so its supportFragmentManager can be
        // read. The picker receives the same intent the redirect sent.
        val pickerActivity = Robolectric.buildActivity(Class.forName(picker).asSubclass(AppCompatActivity::class.java), started).setup().get()
        // The expected titles are read from resources, so they match whatever locale the test runs
        // under.
        val methods = listOf(R.string.uikit_first_method_title, R.string.uikit_second_method_title,
            R.string.uikit_third_method_title).map { app.getString(it) }
        // The picker shows its method sheet over itself.
        fun sheetTexts() = pickerActivity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
            .firstNotNullOfOrNull { it.dialog }?.let(::texts).orEmpty()
        var texts = sheetTexts()
        val deadline = System.currentTimeMillis() + 5_000
        while (!texts.containsAll(methods) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = sheetTexts()
        }
        // On failure, the message shows the sheet's texts as last read.
        assertTrue(texts.toString(), texts.containsAll(methods))
    }

    /**
     * The walk is depth-first and lists each TextView's text before the texts of its children. A
     * sheet holding a title and two buttons yields those three strings in layout order.
     */
    private fun texts(dialog: Dialog): List<String> {
        fun walk(view: View): List<String> = listOfNotNull((view as? TextView)?.text?.toString()) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
        return dialog.window?.decorView?.let(::walk).orEmpty()
    }

    /**
     * Each probe follows a main-looper idle. After five seconds one last probe runs, and error
     * throws IllegalStateException("Timed out") if it is still null.
     */
    private fun <T : Any> await(get: () -> T?): T {
        val deadline = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(50)
        }
        return get() ?: error("Timed out")
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            // The server's url goes into the system property before any test builds the network
            // graph.
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
