package start

import android.Manifest
import com.segment.analytics.Analytics
import com.soldania.SoldaniaApp
import org.robolectric.Shadows.shadowOf

/**
 * The app as each test starts it (robolectric.properties names it), with what a device gives an app
 * at its start and Robolectric doesn't: the manifest's INTERNET permission, granted at install (the
 * usage tracker's Segment client asks for it), and a process of its own, where its Segment client is
 * the first (Segment allows one per process). The tests start one app after another in one JVM, so
 * the last app's client is shut down and forgotten first.
 */
class TestSoldaniaApp : SoldaniaApp() {
    override fun onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET)
        synchronized(Analytics::class.java) {
            val singleton = Analytics::class.java.getDeclaredField("singleton").apply { isAccessible = true }
            (singleton.get(null) as Analytics?)?.let { last ->
                singleton.set(null, null)
                last.shutdown()
                // Its setup may have been dropped with the last test's looper: events it still
                // runs then meet no integrations rather than a null map.
                Analytics::class.java.getDeclaredField("integrations").apply { isAccessible = true }.let {
                    if (it.get(last) == null) it.set(last, emptyMap<String, Any>())
                }
            }
        }
        super.onCreate()
    }
}
