/*
 * Checks that an IBAN and BIC typed into the Compose IBAN form are saved and then shown on the
 * IBAN document preview. The test gives the form a capture result with a RIB config and no picked
 * file, then waits until the title, the save label and exactly two editable fields are visible. It
 * sets both fields through Compose semantics actions and taps save. After the form's graph is
 * left, it opens the preview by deep link and waits for both values. textFields finds the fields
 * by walking every Compose root under the window.
 */
package com.soldania.feature.document.iban

import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.fragment.NavHostFragment
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.data.model.document.DocCapture
import com.soldania.core.data.model.document.DocCaptureConfig
import com.soldania.core.data.model.document.DocCaptureFlow
import com.soldania.core.data.model.document.DocCaptureFlowResult
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import dagger.hilt.EntryPoints
import org.junit.Assert.assertNotEquals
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

@RunWith(RobolectricTestRunner::class)
class InputIbanTest {
    @Test
    fun typedIbanIsSavedAndTheIbanDocumentShowsIt() {
        // Adds and logs in a worker of its own on the class-wide server.
        server.addWorker("input-iban@example.com", "secret-pass", "Lea", "Martin", "+33612345681")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val services = network.apiServiceProvider()
        network.networkManager().updateUser(services.getService(UserApi::class.java)
            .login(LoginRequest("input-iban@example.com", "secret-pass")).blockingFirst())

        // What the capture hands its IBAN form when the RIB is typed rather than captured: no picked file.
        val config = DocCaptureConfig("rib", listOf("RIB"), null, null, "RIB", false)
        val flow = DocCaptureFlow(DocCaptureFlow.FlowType.DOCUMENT_WITH_FORM, DocCaptureFlow.FormType.IBAN, configList = listOf(config))
        // The empty last list means no document was picked, unlike the disability test, which
        // passes one.
        val result = DocCaptureFlowResult(DocCapture(setOf("RIB"), listOf(flow)), flow, emptyList())

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The form's graph receives the result as a Parcelable under this bundle key.
        host.navController.navigate(R.id.ibanFormGraph, Bundle().apply { putParcelable("mireLiaFlowResult", result) })
        val save = activity.getString(R.string.iban_input_save)
        // Requiring exactly two fields lets the destructuring below split them, though a timeout
        // with fewer fields would make that destructuring throw.
        waitFor(activity) { activity.getString(R.string.iban_input_title) in it && save in it && textFields(activity).size == 2 }

        // The IBAN field, then the BIC field.
        val (ibanField, bicField) = textFields(activity)
        // Each field was selected because its semantics contain SetText, so the lookup finds the
        // action. The Boolean that invoke returns is ignored.
        ibanField.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(IBAN))
        bicField.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("AGRIFRPP"))
        // About 40 looper drains of 50 ms each pass before the tap.
        idle(2_000)
        // The tap targets the element that shows the save label.
        AppDriver.tap(activity, save)

        // Saved, the form finishes the capture, which closes it.
        val deadline = System.currentTimeMillis() + 10_000
        // Waits up to 10 s for the form's graph to stop being the current destination, and the
        // next line asserts that it did.
        while (host.navController.currentDestination?.id == R.id.ibanFormGraph && System.currentTimeMillis() < deadline) idle(50)
        assertNotEquals(R.id.ibanFormGraph, host.navController.currentDestination?.id)
        // navigate with a Uri throws IllegalArgumentException if the navigation graph has no
        // matching deep link.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/document/preview/iban"))
        val texts = waitFor(activity) { IBAN in it && "AGRIFRPP" in it }
        assertTrue(texts.toString(), IBAN in texts && "AGRIFRPP" in texts)
    }

    /**
     * Sleeps 50 ms and drains the main looper at least once, repeating until millis have passed.
     */
    private fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        do {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        } while (System.currentTimeMillis() < end)
    }

    /**
     * Polls the visible texts about every 50 ms for up to 10 s and returns the last snapshot even
     * on timeout.
     */
    private fun waitFor(activity: android.app.Activity, done: (List<String>) -> Boolean): List<String> {
        var texts = emptyList<String>()
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            texts = AppDriver.visibleTexts(activity)
            if (done(texts)) break
            idle(50)
        }
        return texts
    }

    /** The editable fields shown, in page order. */
    private fun textFields(activity: android.app.Activity): List<SemanticsNode> {
        // Collects the view itself if it is a Compose root, then recurses into every child, so
        // nested Compose roots are found too.
        fun roots(view: View): List<RootForTest> = listOfNotNull(view as? RootForTest) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        // A pre-order walk of the unmerged semantics tree: a node that accepts SetText comes
        // before its descendants, which gives the page order the caller relies on.
        fun fields(node: SemanticsNode): List<SemanticsNode> =
            listOfNotNull(node.takeIf { it.config.contains(SemanticsActions.SetText) }) + node.children.flatMap { fields(it) }
        // The unmerged tree keeps each field as its own node even where Compose merges semantics.
        return roots(activity.window.decorView).flatMap { fields(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    companion object {
        /**
         * The IBAN is both typed into the form and expected on the preview, so one constant keeps
         * the two in step.
         */
        private const val IBAN = "FR7630006000011234567890189"
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            // Publishes the server url under NetworkModule's property key once, before the test
            // builds its services.
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
