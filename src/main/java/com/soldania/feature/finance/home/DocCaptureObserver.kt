/*
 * Once its lifecycle owner is created, listens on the given fragment for a fragment result under
 * the "mireLia" key. It reads the "deeplink" parcelable from the result bundle and, when one is
 * present, posts it to the finance home fragment's navigation stream. Register it as an observer
 * on a lifecycle so onCreate runs and the listener is installed.
 */
package com.soldania.feature.finance.home

import android.os.Build
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.soldania.core.data.model.document.Document
import com.soldania.core.navigation.deeplink.DeepLink
import app.melnenor.DocCaptureResultListener
import timber.log.Timber

class DocCaptureObserver(
    private val docCaptureResultListener: DocCaptureResultListener,
    private val fragment: Fragment,
    private val financeHomeFragment: FinanceHomeFragment,
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        Timber.d("setMireLiaResultListener(%s)", fragment.javaClass.name)
        // Results are matched by the "mireLia" key, so the sender must use that key and put the
        // link under "deeplink".
        fragment.setFragmentResultListener("mireLia") { _, fragmentResult ->
            Timber.d("fragmentResult: %s", fragmentResult)
            // runCatching catches anything thrown while reading the bundle or posting the link and
            // drops the Result, so the listener never throws back into fragment result dispatch.
            runCatching {
                // Android 13 (TIRAMISU) and later use the typed getParcelable overload. Older
                // versions read an untyped Parcelable, and the safe cast gives null when the value
                // is absent or not a DeepLink.
                val deepLink = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    fragmentResult.getParcelable(
                        "deeplink",
                        DeepLink::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    fragmentResult.getParcelable<Parcelable>("deeplink") as? DeepLink
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    fragmentResult.getParcelableArrayList("mireLiaFlowDocListResult", Document::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    fragmentResult.getParcelableArrayList<Document>("mireLiaFlowDocListResult")
                }
                // A missing or mistyped link posts nothing.
                deepLink?.let { financeHomeFragment.navigationStream.postDeepLink(it) }
            }
        }
    }
}
