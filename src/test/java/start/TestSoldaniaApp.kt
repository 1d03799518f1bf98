package start

import com.segment.analytics.Analytics
import com.soldania.SoldaniaApp

/**
 * The app as each test starts it (robolectric.properties names it). A device starts each app in a
 * process of its own, where its Segment client is the first (Segment allows one per process); the
 * tests start one app after another in one process, so the last app's client is forgotten first.
 */
class TestSoldaniaApp : SoldaniaApp() {
    override fun onCreate() {
        synchronized(Analytics::class.java) {
            Analytics::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
            (Analytics::class.java.getDeclaredField("INSTANCES").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        }
        super.onCreate()
    }
}
