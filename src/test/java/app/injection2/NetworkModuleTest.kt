/*
 * Checks that network objects from Hilt's NetworkEntryPoint reach the server whose URL is in
 * NetworkModule.SERVER_URL_PROPERTY. The first test reads that URL back from the server
 * credentials and fetches a config value put on the server through ConfigApi; the second reads
 * SystemApi's boot tracker, whose value the server returns inside a result wrapper. The server
 * starts once per class, before any test builds the entry point.
 */
package app.injection2

import app.api.ConfigApi
import app.api.SystemApi
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import dagger.hilt.EntryPoints
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
class NetworkModuleTest {

    @Test
    fun retrofitServicesTalkToTheServerOfTheSetting() {
        // The value is put before the service call, so the fetched config must contain it.
        server.putConfig("welcomeTitle", "from the stand-in")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)

        assertEquals(server.url(), network.networkManager().getServerCredentials().serverUrl)
        val config = network.apiServiceProvider().getService(ConfigApi::class.java).getConfig().blockingFirst()
        assertEquals("from the stand-in", config["welcomeTitle"])
    }

    @Test
    fun cloudFunctionResultsAreReadFromTheirResultWrapper() {
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)

        val tracker = network.apiServiceProvider().getService(SystemApi::class.java).getBootTracker().blockingFirst()
        // No user logs in during this test, and the unwrapped tracker context reports isLogged as
        // false.
        assertEquals(false, tracker.context["isLogged"])
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Port 0 is passed; url() gives the address the property then carries.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
