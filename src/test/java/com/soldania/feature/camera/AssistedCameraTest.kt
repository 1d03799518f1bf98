/*
 * Runs the assisted camera through the app's real activities, with the camera classes replaced by
 * Robolectric shadows. The first test starts from an ID card capture in the home activity, goes
 * through the document picker to the camera's shutter, retake and confirm, then passes each
 * activity's result back to the one that asked for it and ends with the upload seen on the server.
 * The second test opens the camera directly by deep link with a face config and checks the consent
 * request and the immediate return. Each activity after the first is built by hand from the intent
 * that the previous one recorded.
 */
package com.soldania.feature.camera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import app.api.DocumentApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import app.quavanex.CameraFragmentArgs
import com.afollestad.materialdialogs.MaterialDialog
import com.soldania.R
import com.soldania.core.data.model.DocumentPickerMethod
import com.soldania.core.data.model.document.DocCaptureCameraConfig
import com.soldania.core.data.model.document.PickDocumentResult
import com.soldania.core.data.model.worker.WorkerConsentType
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.camera.assisted.AssistedCameraActivity
import com.soldania.feature.home.HomeActivity
import dagger.hilt.EntryPoints
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowDialog
import start.AppDriver
import start.ShadowCameraController
import start.ShadowProcessCameraProvider
import stubs.server.ApiServer
import java.io.File

/**
 * Robolectric uses these shadow classes in place of the camera provider and controller for every
 * test in the class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowProcessCameraProvider::class, ShadowCameraController::class])
class AssistedCameraTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aCaptureWithACameraConfigTakesThePhotoInTheAssistedCameraAndUploadsIt() {
        val network = signIn("assisted@example.com")
        val homeController = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = homeController.get()
        val host = home.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/mirelia/ID_CARD"))
        // The stand-in's ID card capture has a camera config: its picker's "Take a photo" opens the assisted camera.
        val pick = await { shadowOf(home).nextStartedActivityForResult }
        // The home is paused and stopped while the picker and the camera are in front, and is
        // started again only after its result is delivered.
        homeController.pause().stop()
        val picker = start(pick.intent)
        val photo = app.getString(R.string.uikit_first_method_title)
        val item = await {
            picker.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
                .firstNotNullOfOrNull { it.dialog?.window?.decorView?.let { root -> find(root, photo) } }
        }
        // The matching TextView may not be clickable itself, so the walk goes up through its
        // parents to the first view with a click listener. first() throws if no view up to the
        // root has one.
        generateSequence(item) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val request = await { shadowOf(picker).nextStartedActivityForResult }
        val camera = start(request.intent)
        assertTrue(camera is AssistedCameraActivity)

        // The config says what to photograph; the preview asks to check the photo against its instructions.
        val screen = screen(camera)
        assertEquals("Take a photo of your Id card", screen.find<TextView>(R.id.captionLabel).text.toString())
        val shutter = screen.find<View>(R.id.captionIcon)
        shutter.performClick()
        val confirm = await { screen.find<View>(R.id.primaryButton).takeIf { it.isShown } }
        assertEquals("Id card: front", screen.find<TextView>(R.id.messageText).text.toString())
        // Retake goes back to the camera, whose button takes another photo.
        screen.find<View>(R.id.secondaryButton).performClick()
        assertTrue(shutter.isShown && shutter.isEnabled)
        assertFalse(confirm.isShown)
        shutter.performClick()
        // Confirm reappears only once the second shot has been taken.
        await { confirm.takeIf { it.isShown } }.performClick()

        // Confirm returns the photo (camera.jpg) to the picker, which hands it on as the camera's pick.
        await { camera.isFinishing.takeIf { it } }
        // The camera writes its photo under this fixed name in the app's cache directory.
        val file = File(app.cacheDir, "camera.jpg")
        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)
        val result = shadowOf(camera).resultIntent
        assertEquals(Uri.fromFile(file), result.data)
        // copyOf(2) pads a shorter file with zeros, so an empty file fails the check instead of
        // throwing. The two bytes are the JPEG start-of-image marker.
        assertArrayEquals(byteArrayOf(0xFF.toByte(), 0xD8.toByte()), file.readBytes().copyOf(2))
        // Delivers the camera's result to the picker as the reply to the request the picker
        // started.
        shadowOf(picker).receiveResult(request.intent, Activity.RESULT_OK, result)
        await { picker.isFinishing.takeIf { it } }
        val picked = shadowOf(picker).resultIntent
        @Suppress("DEPRECATION")
        assertEquals(PickDocumentResult(DocumentPickerMethod.CAMERA, Uri.fromFile(file).toString()), picked.getParcelableExtra<PickDocumentResult>("result"))

        // Back in the capture, the photo is uploaded as the worker's ID card.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, picked)
        homeController.start().resume()
        val documents = network.apiServiceProvider().getService(DocumentApi::class.java)
        // Each poll makes a blocking call for the processing modal, and a subtitle starting with
        // "1 document" shows that the upload was recorded.
        await { documents.getDocumentProcessingModal().blockingFirst().subtitle.takeIf { it.startsWith("1 document") } }
        // Its progress dialog is gone once the upload is done.
        await { ShadowDialog.getShownDialogs().filterIsInstance<MaterialDialog>().takeIf { shown -> shown.none { it.isShowing } } }
    }

    @Test
    fun aFaceCaptureAsksForTheMissingConsentAndReturnsThePhotoWithoutPreview() {
        signIn("face@example.com")
        // The face match's config, as the document picker's camera choice hands it to the camera's link.
        val config = DocCaptureCameraConfig(
            side = DocCaptureCameraConfig.CameraSide.FRONT,
            overlayType = DocCaptureCameraConfig.OverlayType.OVAL,
            controlDescription = "Take a selfie",
            bypassPreview = true,
            workerConsentType = WorkerConsentType.IZI_CHECK,
        )
        // The config is packed with CameraFragmentArgs.toBundle() and added to the link as its
        // extras.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("sampleapp://www.sampleapp.example/assistedCamera"))
            .putExtras(CameraFragmentArgs(config).toBundle())
        val camera = start(link)

        // The worker never gave the check consent: the camera asks for it.
        val consent = await { shadowOf(camera).nextStartedActivity }
        // Only the path of the started intent's data is compared, not its scheme or host.
        assertEquals("/iziCheckConsent", consent.data?.path)

        // The photo is returned as soon as it is taken.
        screen(camera).find<View>(R.id.captionIcon).performClick()
        // No confirm is tapped in this test, so the activity finishing right after the shutter
        // shows that the preview was skipped.
        await { camera.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)
        assertEquals(Uri.fromFile(File(app.cacheDir, "camera.jpg")), shadowOf(camera).resultIntent.data)
    }

    /**
     * Both tests share the server started once for the class, so each test passes its own email.
     * The entry point is returned so the caller can reach other APIs as the signed-in user.
     */
    private fun signIn(email: String): NetworkEntryPoint {
        server.addWorker(email, "secret-pass", "Cara", "Petit", "+33612345673")
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest(email, "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        AppDriver.installProviders()
        return network
    }

    /** Starts the activity that handles the intent, as the system does for the app's own links. */
    private fun start(intent: Intent): AppCompatActivity {
        // resolveActivity picks the manifest activity for the intent, and the !! fails the test
        // when no activity matches.
        val name = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        // asSubclass throws ClassCastException if the resolved activity is not an
        // AppCompatActivity. The builder gets a copy of the intent.
        return Robolectric.buildActivity(Class.forName(name).asSubclass(AppCompatActivity::class.java), Intent(intent)).setup().get()
    }

    /** The camera activity's screen: the view of its graph's fragment. */
    private fun screen(camera: AppCompatActivity): View {
        // The camera's nav host sits in R.id.fragmentContainer, which is not the home's
        // R.id.fragment_container.
        val host = camera.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        return await { host.childFragmentManager.primaryNavigationFragment?.view }
    }

    private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

    /**
     * Searches depth-first, in child order, for the first TextView whose text equals the string
     * exactly. A view that neither matches nor is a ViewGroup gives null.
     */
    private fun find(view: View, text: String): View? =
        if (view is TextView && view.text?.toString() == text) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    /**
     * Idles the main looper before each probe and sleeps 50 ms after each miss, for about 5 s.
     * After the deadline, one last probe runs, and a null result there fails with
     * IllegalStateException "Timed out".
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
            // Runs once before either test, so the URL property is in place before signIn first
            // reaches the network entry point.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
