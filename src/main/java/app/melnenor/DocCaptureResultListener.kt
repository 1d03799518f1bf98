/*
 * Relays a document capture flow's fragment result onto the NavigationStream.
 * registerResultListener adds a lifecycle observer through observeViewLifecycle. When the
 * observer's onCreate runs, it listens for the "mireLia" fragment result. From that result it
 * reads a DeepLink and a Document list, using the getter that suits the API level, and then
 * removes the listener. It then posts the same data as a navigation result under "mireLia",
 * followed by an up event.
 */
package app.melnenor

import android.os.Build
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.extensions.observeViewLifecycle
import com.soldania.core.data.model.document.Document
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.deeplink.DeepLink
import com.soldania.core.navigation.NavigationStream
import java.util.ArrayList
import javax.inject.Inject
import timber.log.Timber

class DocCaptureResultListener @Inject constructor(
    val navigationStream: NavigationStream
) {

    fun registerResultListener(fragment: Fragment) {
        fragment.observeViewLifecycle(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                Timber.d("setMireLiaResultListener(%s)", fragment.javaClass.name)
                // This is set again each time the observer's onCreate runs, and it is cleared
                // after the first result that is handled.
                fragment.setFragmentResultListener("mireLia") { _, result ->
                    Timber.d("fragmentResult: %s", result)
                    // If anything inside throws, the handler ends silently: no event is posted. If
                    // the throw comes before the clear, the listener also stays registered.
                    runCatching {
                        // From API 33 on, the typed getter is used. Below that, the deprecated
                        // getter is followed by a safe cast, so a value that is not a DeepLink
                        // becomes null.
                        val deepLink: DeepLink? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            result.getParcelable("deeplink", DeepLink::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            result.getParcelable<Parcelable>("deeplink") as? DeepLink
                        }
                        val docList =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                result.getParcelableArrayList(
                                    "mireLiaFlowDocListResult",
                                    Document::class.java
                                )
                            } else {
                                @Suppress("DEPRECATION")
                                result.getParcelableArrayList<Document>("mireLiaFlowDocListResult")
                            }
                        // Clearing the listener before posting means a later result under the same
                        // key is not relayed again.
                        fragment.clearFragmentResultListener("mireLia")
                        // The result is posted again under the name "mireLia". The list is
                        // copied into a new ArrayList, and null stays null.
                        navigationStream.postEvent(
                            NavigationEvent.result(
                                requestKey = "mireLia",
                                result = bundleOf(
                                    "deeplink" to deepLink,
                                    "mireLiaFlowDocListResult" to docList?.let { ArrayList(it) }
                                )
                            )
                        )
                        // The up event is posted after the result, so the stream carries the
                        // result before the screen is left.
                        navigationStream.postEvent(NavigationEvent.up())
                    }
                }
            }
        })
    }


}
