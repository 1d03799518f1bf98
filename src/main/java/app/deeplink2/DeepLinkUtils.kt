/*
 * Reads the DeepLink stored under the forwardedDeepLink extra of an activity's intent, using the
 * typed getter on API 33 and later.
 */
package app.deeplink2

import android.app.Activity
import android.os.Build
import android.os.Parcelable
import com.soldania.core.navigation.deeplink.DeepLink

/**
 * Backward-compatible namespace for DeepLink intent reading.
 */
abstract class DeepLinkUtils {
    companion object {
        fun getDeepLink(activity: Activity): DeepLink? {
            val intent = activity.intent
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("forwardedDeepLink", DeepLink::class.java)
            } else {
                // The safe cast returns null when the extra is missing or holds another type.
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("forwardedDeepLink") as? DeepLink
            }
        }
    }
}
