/*
 * Returns the data Uri of an activity's current intent, or null when it has none.
 */
package app.navigation4

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity

abstract class IntentUriSource {
    companion object {
        fun getIntentUri(activity: AppCompatActivity): Uri? = activity.intent.data
    }
}
