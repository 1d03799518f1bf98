package analytics

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.injection2.AppComponent
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import app.ui.row.RowItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.segment.analytics.Analytics
import com.soldania.R
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.ds.DSBlocInfoAction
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
import start.AppDriver
import stubs.server.ApiServer
import tooltip.BlocInfoCellListener

/** The usage tracker (Segment, whose service the API stand-in serves) receives what the screens track. */
@RunWith(RobolectricTestRunner::class)
class UsageTrackingTest {

    @Test
    fun theFinanceTabsPageViewReachesSegment() {
        val activity = signedInHome("fin@example.com")
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.finance

        await { tracked("w finance home page view") != null }
    }

    @Test
    fun aTappedInfoBlockIsTrackedThenOpensItsLink() {
        val activity = signedInHome("bloc@example.com")
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val link = "sampleapp://www.sampleapp.example/alridor"
        val info = DSBlocInfo("training-due", "A training is due", null, "INFO", 0, DSBlocInfoAction("PRIMARY", "See", link))
        val row = object : RowItem {
            override val id = info.id
            override val payload = info
            override val isChecked: Boolean? = null
        }
        // What an info block's composer hands its tap to (FragmentBindings).
        BlocInfoCellListener(EntryPoints.get(RuntimeEnvironment.getApplication(), AppComponent::class.java).appEventStream())
            .dispatch(row, RowItem.RowEvent.Click)

        await { host.navController.currentDestination?.id == R.id.alri_dor_list || shadowOf(activity).peekNextStartedActivity()?.dataString == link }
        await { (tracked("w tooltip clicked")?.get("properties") as? Map<*, *>)?.get("object_id") == "training-due" }
    }

    private fun signedInHome(email: String): HomeActivity {
        server.addWorker(email, "secret-pass", "Léa", "Moreau", "+33612345671")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        network.networkManager().updateUser(network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest(email, "secret-pass")).blockingFirst())
        AppDriver.installProviders()
        AppDriver.cookieConsentGiven()
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    /** The last event of this name that Segment's client uploaded (the test flushes its queue). */
    private fun tracked(event: String): Map<String, Any>? {
        Analytics.with(RuntimeEnvironment.getApplication()).flush()
        return server.segmentEvents().lastOrNull { it["event"] == event }
    }

    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("events: ${server.segmentEvents().map { it["event"] }}", done())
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
