package com.soldania

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import app.injection2.NetworkModule
import com.soldania.feature.auth.AuthActivity
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.AppDriver
import stubs.server.ApiServer
import timber.log.Timber
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startBuildsTheComponentAndBootsTheAppsBootables() {
        // Robolectric has created SoldaniaApp: its component injected the booter, which boots the
        // bootables on a background scheduler; the logging one plants a tree.
        val app = RuntimeEnvironment.getApplication() as SoldaniaApp
        val deadline = System.currentTimeMillis() + 5_000
        while (Timber.treeCount == 0 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(app.booter.toString(), Timber.treeCount > 0)
    }

    @Test
    fun launcherLeadsANewUserToTheWelcomePage() {
        // The launcher activity (the splash) sends a user who never signed in to the auth activity,
        // whose start screen is the welcome page: its language row, its log-in and sign-up buttons.
        val activity = AppDriver.launch()

        assertEquals(AuthActivity::class.java, activity.javaClass)
        // Each is drawn: its node keeps room on the screen (a toolbar row squeezed to no height, or a
        // button pushed below the screen by the animation, shows nothing).
        fun drawn(node: SemanticsNode): List<String> = node.children.flatMap(::drawn) +
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().filter { !node.boundsInRoot.isEmpty }.map { it.text }
        fun roots(view: View): List<RootForTest> = listOfNotNull(view as? RootForTest) + (view as? ViewGroup)?.children.orEmpty().flatMap(::roots)
        val texts = roots(activity.window.decorView).flatMap { drawn(it.semanticsOwner.unmergedRootSemanticsNode) }
        assertTrue(texts.toString(), activity.getString(R.string.auth_log_in_ds) in texts)
        assertTrue(texts.toString(), activity.getString(R.string.auth_welcome_sign_up) in texts)
        assertTrue(texts.toString(), Locale.getDefault().getDisplayLanguage(Locale.getDefault()) in texts)
    }

    @Test
    fun signUpOnTheWelcomePageOpensTheIdentityStep() {
        // The welcome page's sign-up button posts a navigation event; the auth activity's navigation
        // observer hands it to the graph, which shows the first sign-up step.
        val activity = AppDriver.launch() as AuthActivity
        AppDriver.tap(activity, activity.getString(R.string.auth_welcome_sign_up))

        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        assertEquals(R.id.signUpIdentityFragment, host.navController.currentDestination?.id)
    }

    companion object {
        // The server URL is read when the app's network layer is built, before a test runs.
        @JvmStatic
        @BeforeClass
        fun startServer() {
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, ApiServer.start(0).url())
        }
    }
}
