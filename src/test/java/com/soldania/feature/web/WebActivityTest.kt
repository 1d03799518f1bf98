/*
 * Checks that WebActivity loads the URL passed in its intent and finishes when none is given. open
 * starts a fresh stub server on each call, points the app at it, builds the activity with an
 * optional url extra and idles the main looper. webViewIn then finds the WebView in the window.
 */
package com.soldania.feature.web

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.injection2.NetworkModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    private fun open(url: String?): WebActivity {
        System.setProperty(NetworkModule.SERVER_URL_PROPERTY, ApiServer.start(0).url())
        AppDriver.installProviders()
        val intent = Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java)
        url?.let { intent.putExtra("url", it) }
        val activity = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Depth-first: returns the view itself if it is a WebView, otherwise the first match among its
     * children, or null.
     */
    private fun webViewIn(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webViewIn(group.getChildAt(it)) } }

    @Test
    fun loadsTheUrlOfItsIntentAndClosesWithoutOne() {
        val activity = open("https://www.jobsapp.example/help")
        val webView = webViewIn(activity.window.decorView)!!
        assertEquals("https://www.jobsapp.example/help", shadowOf(webView).lastLoadedUrl)

        // Without the url extra, the activity is expected to be finishing once setup and the idle
        // have run.
        assertTrue(open(null).isFinishing)
    }
}
