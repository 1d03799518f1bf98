/*
 * Tests that a flexible in-app update, once downloaded, shows a ready dialog whose positive button
 * starts the install, even after an unrelated activity result comes back.
 * ShadowAppUpdateManagerFactory is given a FakeAppUpdateManager before HomeActivity is built. The
 * test then plays the user's acceptance and the download through that fake. await polls the main
 * looper for up to ten seconds and asserts the condition at the end.
 */
package com.soldania.feature.inappupdate

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import dagger.hilt.EntryPoints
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
import start.ShadowAppUpdateManagerFactory
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAppUpdateManagerFactory::class])
class InAppUpdateReadyDialogTest {
    @Test
    fun aDownloadedUpdateAsksForARestartThatInstallsIt() {
        val app = RuntimeEnvironment.getApplication()
        // The store offers version 2, which the back office asks its users to take (not forced).
        val store = FakeAppUpdateManager(app).apply { setUpdateAvailable(2) }
        // Assigned before the activity is built, which is when home's start checks run.
        ShadowAppUpdateManagerFactory.manager = store
        server.setStoreVersions(3, 0)
        server.addWorker("update@example.com", "secret-pass", "Lea", "Morel", "+33612345674")
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        network.networkManager().updateUser(network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("update@example.com", "secret-pass")).blockingFirst())
        AppDriver.installProviders()
        AppDriver.cookieConsentGiven()

        // Home's start checks start the flexible update; the worker accepts it and it downloads.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The fake shows its confirmation dialog only once home has asked for the update; the
        // three calls after it move the fake through acceptance, download start and completion, in
        // that order.
        await { store.isConfirmationDialogVisible }
        store.userAcceptsUpdate()
        store.downloadStarts()
        store.downloadCompletes()

        // Until the download completes, getLatestDialog may be null or a different dialog; the
        // cast below throws ClassCastException if the latest one is not an AlertDialog.
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val texts = AppDriver.visibleTexts(dialog.window!!.decorView)
        assertTrue(texts.toString(), app.getString(R.string.home_in_app_update_ready_title) in texts)
        // Another screen's result coming back first doesn't stop the restart from installing it.
        shadowOf(home).callOnActivityResult(1, Activity.RESULT_CANCELED, null)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Passes only if the fake shows its install splash within ten seconds of the click.
        await { store.isInstallSplashScreenVisible }
    }

    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Asserts once more after the loop, so a timeout fails here rather than at a later step.
        assertTrue(done())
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
