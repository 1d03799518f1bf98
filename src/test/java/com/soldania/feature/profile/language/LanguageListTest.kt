/*
 * Checks that a language already saved for the worker shows on the profile languages list together
 * with its level. The worker is registered, logged in, and given one language through LanguageApi
 * before HomeActivity exists, so the screen's first load already holds it. The list is then opened
 * by deep link and polled until the language name appears, after which the level label and the add
 * call to action are checked.
 */
package com.soldania.feature.profile.language

import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.api.LanguageApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.network.service.request.resume.language.WorkerLanguageSetRequest
import dagger.hilt.EntryPoints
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
class LanguageListTest {
    @Test
    fun aLanguageSetForTheWorkerIsListedWithItsLevel() {
        // Registers the worker whose credentials the login below reuses.
        server.addWorker("lina@example.com", "secret-pass", "Lina", "Roux", "+33612345672")
        val app = RuntimeEnvironment.getApplication()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        val services = network.apiServiceProvider()
        val user = services.getService(UserApi::class.java)
            .login(LoginRequest("lina@example.com", "secret-pass")).blockingFirst()
        // The user is stored before the language request and before the activity is built, so both
        // run for this worker.
        network.networkManager().updateUser(user)
        // English ("en") at the stand-in's level 2.
        services.getService(LanguageApi::class.java)
            .setLanguage(WorkerLanguageSetRequest(listOf(WorkerLanguageSetRequest.Language(null, "en", 2))))
            .blockingSubscribe()

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // Opens the languages list directly through its deep link.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/profile/languages"))
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 5_000
        // Polls every 50 ms for up to 5 s, draining the main looper each time; it stops on the
        // language name alone, and the level is checked afterwards.
        while ("Anglais" !in texts && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }
        // The list shows display labels, not the code and number sent above, so the check is on
        // the labels.
        assertTrue(texts.toString(), "Anglais" in texts && "Courant" in texts)
        // The add call to action stays on screen once a language exists.
        assertTrue(texts.toString(), app.getString(R.string.profile_language_add_cta) in texts)
    }

    companion object {
        /**
         * lateinit: reading it before startServer has run throws.
         */
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Started once for the class; its URL goes under NetworkModule.SERVER_URL_PROPERTY
            // before the test builds anything.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
