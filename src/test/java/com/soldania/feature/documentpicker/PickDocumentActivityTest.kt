/*
 * Drives the document picker activity reached from the document/pick link. It finds the gallery
 * item in the picker's dialog sheet, clicks it, and checks that an image picker was started. It
 * then feeds back a result and checks that the picked image comes out as the activity's result.
 * The activity class is resolved from the link through the package manager, so the test never
 * names it. An unrelated ActivityResultEvent is pushed on the app's event stream before the real
 * result, and the final result must still carry the picked URI.
 */
package com.soldania.feature.documentpicker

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
import app.injection2.AppComponent
import app.injection2.NetworkModule
import app.jalvevex.events.ActivityResultEvent
import com.soldania.R
import com.soldania.core.data.model.DocumentPickerMethod
import com.soldania.core.data.model.document.PickDocumentResult
import dagger.hilt.EntryPoints
import org.junit.Assert.assertEquals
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
class PickDocumentActivityTest {
    @Test
    fun galleryChoiceOpensTheImagePickerAndReturnsThePickedImage() {
        val app = RuntimeEnvironment.getApplication()
        // Granted before the activity starts, so the gallery path runs with image-read access
        // already given.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        AppDriver.installProviders()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("sampleapp://www.sampleapp.example/document/pick"))
        // resolveActivity returns null when no activity handles the link; the !! then fails the
        // test at once.
        val activityClass = Class.forName(app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        // asSubclass throws if the resolved class isn't an AppCompatActivity, which
        // supportFragmentManager below requires.
        val picker = Robolectric.buildActivity(activityClass.asSubclass(AppCompatActivity::class.java), link).setup().get()

        // The sheet's gallery item.
        val gallery = app.getString(R.string.uikit_third_method_title)
        // The sheet is a DialogFragment whose views live in its dialog window, not the activity's
        // view tree, so the search starts from each dialog's decor view.
        val item = await {
            picker.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
                .firstNotNullOfOrNull { it.dialog?.window?.decorView?.let { root -> find(root, gallery) } }
        }
        // The text view itself may not be clickable; this walks up its parents to the first view
        // with a click listener and clicks that one.
        generateSequence(item) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

        // Null until the click has started an activity for result; await polls until one appears.
        val request = await { shadowOf(picker).nextStartedActivityForResult }
        // If the started intent wraps another under EXTRA_INTENT, the inner intent's type is
        // checked; otherwise the started intent's own.
        @Suppress("DEPRECATION")
        val picked = request.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: request.intent
        assertEquals("image/*", picked.type)
        // Another screen's result coming first is not taken for the pick's.
        EntryPoints.get(app, AppComponent::class.java).appEventStream().onNext(ActivityResultEvent(1, Activity.RESULT_OK, null))
        // The real result is delivered against the very intent that was started, so it answers the
        // pick's request.
        shadowOf(picker).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/picked.jpg")))
        // takeIf turns false into null, so await keeps polling until the activity is finishing.
        await { picker.isFinishing.takeIf { it } }

        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        @Suppress("DEPRECATION")
        val result = shadowOf(picker).resultIntent.getParcelableExtra<PickDocumentResult>("result")
        // The result pairs the GALLERY method with the URI passed to receiveResult, unchanged.
        assertEquals(PickDocumentResult(DocumentPickerMethod.GALLERY, "content://media/picked.jpg"), result)
    }

    /**
     * Depth-first search for the first TextView whose text equals the given one; returns null when
     * nothing in the subtree matches.
     */
    private fun find(view: View, text: String): View? =
        if (view is TextView && view.text?.toString() == text) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    /**
     * Returns the first non-null value of get, idling the main looper before each try; after five
     * seconds one last try is made, and a null there fails with "Timed out".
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
            // The server isn't stored, since this test calls nothing on it directly; only its URL
            // is published.
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, ApiServer.start(0).url())
        }
    }
}
