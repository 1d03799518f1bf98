package com.soldania.feature.joboffer.filter

import android.app.Activity
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.joboffer.filter.JobOfferFilterFragmentArgs
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import dagger.hilt.EntryPoints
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
class JobOfferFilterTest {
    @Test
    fun theFilterShowsTheStandInsCityContractTypesAndExperiences() {
        server.addWorker("filter@example.com", "secret-pass", "Noa", "Blanc", "+33612345679")
        val app = RuntimeEnvironment.getApplication()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        network.networkManager().updateUser(
            network.apiServiceProvider().getService(UserApi::class.java)
                .login(LoginRequest("filter@example.com", "secret-pass")).blockingFirst()
        )
        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(R.id.joboffer_filter, JobOfferFilterFragmentArgs(null).toBundle())

        await(activity) { texts -> "CDI".takeIf { texts.containsAll(listOf("CDI", "Intérim", "1 an", "Paris")) } }
    }

    private fun <T : Any> await(activity: Activity, probe: (List<String>) -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            val texts = AppDriver.visibleTexts(activity)
            probe(texts)?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out: $texts" }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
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
