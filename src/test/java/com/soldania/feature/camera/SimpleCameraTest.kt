/*
 * Takes a photo with the simple camera, reached from the document picker link, and checks that the
 * JPEG travels back through the picker as its CAMERA pick. The picker is resolved from its deep
 * link and built, and its "Take a photo" item is clicked. The camera activity is then built from
 * the request the picker recorded, and the camera's result is fed back to the picker by hand.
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
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import app.injection2.NetworkModule
import com.soldania.R
import com.soldania.core.data.model.DocumentPickerMethod
import com.soldania.core.data.model.document.PickDocumentResult
import com.soldania.feature.camera.simple.SimpleCameraActivity
import io.getstream.photoview.PhotoView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.AppDriver
import start.ShadowCameraController
import start.ShadowProcessCameraProvider
import stubs.server.ApiServer
import java.io.File

/**
 * Robolectric uses these shadow classes in place of the camera provider and controller.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowProcessCameraProvider::class, ShadowCameraController::class])
class SimpleCameraTest {
    @Test
    fun takingAPhotoFromThePickerPreviewsItAndReturnsCameraJpeg() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        AppDriver.installProviders()
        // This is the bare picker link with no extras, and the camera request it leads to must
        // resolve to SimpleCameraActivity.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("sampleapp://www.sampleapp.example/document/pick"))
        val pickerClass = Class.forName(app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val picker = Robolectric.buildActivity(pickerClass.asSubclass(AppCompatActivity::class.java), link).setup().get()

        // The picker's "Take a photo" opens the camera route.
        val photo = app.getString(R.string.uikit_first_method_title)
        val item = await {
            picker.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
                .firstNotNullOfOrNull { it.dialog?.window?.decorView?.let { root -> find(root, photo) } }
        }
        // Climbs from the matched text to the nearest ancestor with a click listener, because the
        // label itself may not be the clickable view.
        generateSequence(item) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // The request is read once, because nextStartedActivityForResult removes it and its intent
        // is needed again for receiveResult.
        val request = await { shadowOf(picker).nextStartedActivityForResult }
        assertEquals(SimpleCameraActivity::class.java.name, app.packageManager.resolveActivity(request.intent, 0)!!.activityInfo.name)

        // The camera: a capture through the device shows the photo in the preview.
        val camera = Robolectric.buildActivity(SimpleCameraActivity::class.java, Intent(request.intent)).setup().get()
        // Waits for the action button to exist, then clicks it to take the photo.
        await { camera.findViewById<View>(R.id.actionButton) }.performClick()
        // A non-null drawable on the PhotoView shows that the preview holds the photo.
        await { camera.findViewById<PhotoView>(R.id.imageView)?.drawable }

        // Confirm saves camera.jpg and returns it as the result.
        camera.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.confirm, 0)
        await { camera.isFinishing.takeIf { it } }
        val file = File(app.cacheDir, "camera.jpg")
        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)
        val result = shadowOf(camera).resultIntent
        assertEquals(Uri.fromFile(file), result.data)
        assertEquals("image/jpeg", result.type)
        // copyOf(2) pads a file shorter than two bytes with zeros, so such a file fails the
        // compare instead of throwing. FF D8 is the JPEG start-of-image marker.
        assertArrayEquals(byteArrayOf(0xFF.toByte(), 0xD8.toByte()), file.readBytes().copyOf(2))

        // The picker hands the photo on.
        shadowOf(picker).receiveResult(request.intent, Activity.RESULT_OK, result)
        await { picker.isFinishing.takeIf { it } }
        @Suppress("DEPRECATION")
        val picked = shadowOf(picker).resultIntent.getParcelableExtra<PickDocumentResult>("result")
        assertEquals(PickDocumentResult(DocumentPickerMethod.CAMERA, Uri.fromFile(file).toString()), picked)
    }

    /**
     * Searches depth-first, in child order, for the first TextView whose text equals the string
     * exactly, and returns null if there is none.
     */
    private fun find(view: View, text: String): View? =
        if (view is TextView && view.text?.toString() == text) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    /**
     * Idles the main looper, probes, and sleeps 50 ms between misses for about 5 s. Then one last
     * probe runs, and a null result fails with IllegalStateException.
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
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // No worker is added in this test, so the server is not kept. Only its URL is set,
            // once, before the test runs.
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, ApiServer.start(0).url())
        }
    }
}
