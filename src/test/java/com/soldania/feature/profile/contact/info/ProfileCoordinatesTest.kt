package com.soldania.feature.profile.contact.info

import android.app.Activity
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.text.AnnotatedString
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import app.api.WorkerContactApi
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
import org.robolectric.annotation.Config
import start.AppDriver
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ProfileCoordinatesTest {
    @Test
    fun personalInfoShowsTheWorkersContactAndSavesAChangedLastName() {
        server.addWorker("lea@example.com", "secret-pass", "Lea", "Fabre", "+33612345681")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val services = network.apiServiceProvider()
        network.networkManager().updateUser(services.getService(UserApi::class.java)
            .login(LoginRequest("lea@example.com", "secret-pass")).blockingFirst())

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/profile/contact/home"))
        val contactDetails = activity.getString(R.string.contact_worker_title)
        waitFor(activity) { contactDetails in AppDriver.visibleTexts(activity) }
        // The contact hub's "My contact details" row opens the personal info.
        AppDriver.tap(activity, contactDetails)
        val expected = listOf("Lea", "Fabre", "lea@example.com", "+33612345681")
        waitFor(activity) { AppDriver.visibleTexts(activity).containsAll(expected) }
        val texts = AppDriver.visibleTexts(activity)
        assertEquals(R.id.profile_info, host.navController.currentDestination?.id)
        expected.forEach { assertTrue(texts.toString(), it in texts) }

        // The worker changes the last name and saves: the stand-in keeps it and the page closes.
        typeInto(activity, activity.getString(R.string.signup_last_name_hint), "Fabre-Martin")
        val save = activity.getString(R.string.profile_coordinates_save)
        // The save button is enabled once the changed form passes its checks.
        waitFor(activity) { node(activity, save) { it.config.contains(SemanticsActions.OnClick) }?.config?.contains(SemanticsProperties.Disabled) == false }
        AppDriver.tap(activity, save)
        val contacts = services.getService(WorkerContactApi::class.java)
        waitFor(activity) { host.navController.currentDestination?.id == R.id.profile_contact_home }
        assertEquals("Fabre-Martin", contacts.getWorkerContact().blockingFirst().lastname)
        assertEquals(R.id.profile_contact_home, host.navController.currentDestination?.id)
    }

    private fun waitFor(activity: Activity, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            AppDriver.settle(activity)
        }
    }

    /** The nearest node around the text [label] (itself or an ancestor) that [accepts]. */
    private fun node(activity: Activity, label: String, accepts: (SemanticsNode) -> Boolean): SemanticsNode? {
        fun find(node: SemanticsNode, match: SemanticsNode?): SemanticsNode? {
            val here = if (accepts(node)) node else match
            if (here != null && node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true) return here
            return node.children.firstNotNullOfOrNull { find(it, here) }
        }
        fun roots(view: View): List<RootForTest> = listOfNotNull(view as? RootForTest) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        return roots(activity.window.decorView).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode, null) }
    }

    /** Types [text] into the Compose text field labelled [label], as the keyboard would. */
    private fun typeInto(activity: Activity, label: String, text: String) {
        val field = node(activity, label) { it.config.contains(SemanticsActions.SetText) }
            ?: error("No text field \"$label\" shown")
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        AppDriver.settle(activity)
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
