// Stand-in for Play's in-app update service, which the host (Robolectric) doesn't have: the app's
// AppUpdateManagerFactory hands out the manager that a test sets, Play's own FakeAppUpdateManager,
// whose offered version, download and install the test drives. Tests name it in @Config(shadows = [...]).
package start

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(value = AppUpdateManagerFactory::class, isInAndroidSdk = false)
class ShadowAppUpdateManagerFactory {
    companion object {
        lateinit var manager: FakeAppUpdateManager

        @JvmStatic
        @Implementation
        fun create(context: Context): AppUpdateManager = manager
    }
}
