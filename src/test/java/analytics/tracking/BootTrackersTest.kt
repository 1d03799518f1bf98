package analytics.tracking

import android.content.Context
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import app.injection2.AppComponent
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import app.ui.row.RowItem
import com.soldania.R
import com.soldania.SoldaniaApp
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
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import start.AppDriver
import stubs.server.ApiServer
import tooltip.BlocInfoCellListener

@RunWith(RobolectricTestRunner::class)
class BootTrackersTest {

    /** B5: the tooltip tracker booted with the app tracks a tapped info block, then opens its link. */
    @Test
    fun aTappedInfoBlockIsTrackedThenOpensItsDeepLink() {
        server.addWorker("bloc@example.com", "Secret-123", "Léa", "Moreau", "+33612345671")
        val app = RuntimeEnvironment.getApplication()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        network.networkManager().updateUser(network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("bloc@example.com", "Secret-123")).blockingFirst())
        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val link = "sampleapp://www.sampleapp.example/alridor"
        val info = DSBlocInfo("training-due", "A training is due", null, "INFO", 0, DSBlocInfoAction("LINK", "See", link))
        val row = object : RowItem {
            override val id = info.id
            override val payload = info
            override val isChecked: Boolean? = null
        }

        BlocInfoCellListener(EntryPoints.get(app, AppComponent::class.java).appEventStream()).dispatch(row, RowItem.RowEvent.Click)

        await { logs().any { it.startsWith("track(w tooltip clicked)") && "object_id=training-due" in it && "target=$link" in it } }
        await { host.navController.currentDestination?.id == R.id.alri_dor_list || shadowOf(activity).peekNextStartedActivity()?.dataString == link }
    }

    /** B10: on the next start of a signed-in worker's app, the usage tracker identifies them with the boot context. */
    @Test
    fun theNextStartOfASignedInWorkersAppIdentifiesThemInTheUsageTracker() {
        server.addWorker("eva@example.com", "Secret-123", "Eva", "Morel", "+33612345670")
        val signIn = AppDriver.launch("sampleapp://www.sampleapp.example/auth/signin/email?email=eva%40example.com")
        signIn.findViewById<EditText>(R.id.edit_password)!!.setText("Secret-123")
        await { signIn.findViewById<View>(R.id.bt_cta)!!.isEnabled }
        signIn.findViewById<View>(R.id.bt_cta)!!.performClick()
        await { shadowOf(signIn).peekNextStartedActivity() != null }

        // The app's process starts again on the same device: its start steps find the stored session.
        val next = SoldaniaApp()
        ReflectionHelpers.callInstanceMethod<Any>(next, "attach",
            ClassParameter.from(Context::class.java, RuntimeEnvironment.getApplication().baseContext))
        next.onCreate()

        await {
            logs().any { it.startsWith("identify(userId: ") && "email=eva@example.com" in it && "name=Eva Morel" in it } &&
                logs().any { it.startsWith("context(): {isLogged=true") } && logs().any { it.startsWith("context(): {workerId=") }
        }
    }

    /** LogUsageTracker's lines (Timber tags only its first line TRACKER_LOGS; the others carry the class name). */
    private fun logs() = ShadowLog.getLogs().filter { it.tag == "TRACKER_LOGS" || it.tag == "LogUsageTracker" }.map { it.msg }

    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(ShadowLog.getLogs().filter { it.type >= Log.WARN || it.tag == "Booter" || it.tag == "LogUsageTracker" }
            .joinToString("\n") { "${it.tag}: ${it.msg} ${it.throwable ?: ""}" }, done())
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
