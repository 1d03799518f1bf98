/*
 * Walks the settings "Country and language" flow against a local ApiServer with the device locale
 * set to en_US. After a login, the test opens the settings route in HomeActivity and taps the row.
 * It then finds the CountryLanguageLocaleDialog on the nav host's child fragment manager and
 * checks that it shows the locale's country and language. Next it opens the language dropdown,
 * which lives in a separate popup window found through roots(), and picks another language.
 * Tapping the CTA raises a MaterialDialog; the test confirms it and polls the server until it
 * records the worker's language. Every wait goes through await, which advances the main looper's
 * clock in 50 ms steps.
 */
package com.soldania.android.dialog.base.country

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import dagger.hilt.EntryPoints
import java.time.Duration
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
import org.robolectric.shadows.ShadowDialog
import start.AppDriver
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS-h2000dp")
class CountryLanguageLocaleDialogTest {

    /**
     * The settings' "Country and language" row opens the picker on the device's locale (en_US):
     * its country and language. Another language of the country asks for a confirmation, and
     * once confirmed the worker's language is sent to the server.
     */
    @Test
    fun settingsPickerSendsTheConfirmedLanguage() {
        server.addWorker("lea@example.com", "secret-pass", "Lea", "Martin", "+33612345673")
        val app = RuntimeEnvironment.getApplication()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("lea@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/profile/settings"))
        val row = app.getString(R.string.settings_country_language)
        // Waits until the settings screen shows the row's text before trying to tap it.
        await { row.takeIf { it in AppDriver.visibleTexts(activity) } }
        Thread.sleep(600)
        AppDriver.tap(activity, row)

        // The label lambda runs only on failure, so the error message reports the destination the
        // nav controller had at that time.
        val picker = await({ "picker at ${host.navController.currentDestination}" }) {
            host.childFragmentManager.fragments.filterIsInstance<CountryLanguageLocaleDialog>().firstOrNull()
        }
        val sheet = picker.requireDialog().window!!.decorView
        // The country name comes from the en_US locale; waiting for it means the picker's content
        // has loaded.
        await({ "picker texts ${AppDriver.visibleTexts(sheet)}" }) { sheet.takeIf { "United States" in AppDriver.visibleTexts(it) } }
        // While the picker is open, the nav controller's destination is R.id.viewProgress, not a
        // destination of the dialog.
        assertEquals(R.id.viewProgress, host.navController.currentDestination?.id)
        val texts = AppDriver.visibleTexts(sheet)
        assertTrue(texts.toString(), "English" in texts)
        assertTrue(texts.toString(), app.getString(R.string.views_country_language_title) in texts)

        openDropdown(sheet, "English")
        // The dropdown menu opens in its own window. lastOrNull picks the most recently added root
        // that lists Español, which is the popup rather than the sheet.
        val menu = await({ "menu in ${roots().map { AppDriver.visibleTexts(it) }}" }) { roots().lastOrNull { "Español" in AppDriver.visibleTexts(it) } }
        AppDriver.tap(menu, "Español")
        // Waits until the sheet's field shows the new selection before tapping the CTA.
        await({ "selection ${AppDriver.visibleTexts(sheet)}" }) { sheet.takeIf { "Español" in AppDriver.visibleTexts(it) } }
        Thread.sleep(600)
        AppDriver.tap(sheet, app.getString(R.string.views_country_language_cta))

        // A language other than the locale's one asks for confirmation; the latest shown dialog is
        // expected to be a MaterialDialog.
        val confirm = await({ "confirm dialog" }) { ShadowDialog.getLatestDialog() as? MaterialDialog }
        confirm.getActionButton(WhichButton.POSITIVE).performClick()
        // workerLanguage stays null until the server has received the change, so await polls until
        // it does; the server then holds "ES".
        assertEquals("ES", await({ "worker language" }) { server.workerLanguage("lea@example.com") })
    }

    /** The window roots: the activity's, the dialogs' and the popups'. */
    @Suppress("UNCHECKED_CAST")
    private fun roots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
        return ArrayList(views.get(global.getMethod("getInstance").invoke(null)) as List<View>)
    }

    /** Taps the overlay that opens the dropdown field showing [value]. */
    private fun openDropdown(root: View, value: String) {
        fun composeRoots(view: View): List<RootForTest> = listOfNotNull(view as? RootForTest) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { composeRoots(g.getChildAt(it)) } } ?: emptyList())
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
        fun shows(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.EditableText)?.text == value ||
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == value } == true
        val all = composeRoots(root).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
        val center = all.first { shows(it) }.boundsInRoot.center
        val overlay = all.filter {
            it.config.contains(SemanticsActions.OnClick) && it.config.getOrNull(SemanticsProperties.EditableText) == null &&
                it.boundsInRoot.contains(center)
        }.minBy { it.boundsInRoot.width * it.boundsInRoot.height }
        overlay.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Reads once before any wait. Each later round sleeps 50 ms of wall time and advances the main
     * looper by 50 ms, so delayed tasks due in that window also run. Stops at the first non-null
     * value or after about 5 s. On timeout it throws an AssertionError whose text comes from what,
     * which defaults to "value".
     */
    private fun <T : Any> await(what: () -> String = { "value" }, read: () -> T?): T {
        val deadline = System.currentTimeMillis() + 5_000
        var value = read()
        while (value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            value = read()
        }
        return value ?: throw AssertionError("Not reached: ${what()}")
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
