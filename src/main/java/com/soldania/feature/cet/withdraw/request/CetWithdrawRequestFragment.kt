/*
 * Shows a page with a sticky call-to-action, built from the view model's content and CTA LiveData,
 * and sends CTA clicks to the view model's event stream. While the view lifecycle is active, it
 * also listens under the "mireLia" key for the document capture flow's result. When that result
 * carries a DeepLink, it posts the link to the injected NavigationStream.
 */
package com.soldania.feature.cet.withdraw.request

import app.extensions.observeViewLifecycle
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.row.RowItem
import app.ui.row.StickyCtaCell
import com.soldania.core.data.model.document.Document
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLink
import androidx.lifecycle.LiveData
import app.resources3.createStickyCtaPage as contentViewWithStickyAnimatedCta
import app.jalvevex.events.EventRelay
import mirelia.DocCaptureResultHelper
import app.extensions.createBackAction
import uievents.UiEvents
import javax.inject.Inject
import timber.log.Timber
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import java.util.Optional
import cet.withdraw.CetWithdrawRequestViewModel

class CetWithdrawRequestFragment : CetWithdrawRequestFragmentBase(), RowItem.RowEventDispatcher {

    @Inject
    lateinit var navigationStream: NavigationStream

    @Inject
    lateinit var docCaptureResultHelper: DocCaptureResultHelper

    /**
     * Scoped to this fragment, so the same view model instance survives view recreation and
     * configuration changes.
     */
    private val viewModel: CetWithdrawRequestViewModel by viewModels()

    /**
     * A getter rather than a stored value, so the view model is only reached when an event is
     * dispatched.
     */
    private val dispatcher: EventRelay
        get() = viewModel.eventStream

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val helper = docCaptureResultHelper
        // Listens for the document capture flow result and follows the returned deep link
        observeViewLifecycle(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                val fragment = this@CetWithdrawRequestFragment
                Timber.d("setMireLiaResultListener(%s)", fragment.javaClass.name)
                // The fragment result API replaces any earlier listener registered under the same
                // key, so registering again on each view creation leaves exactly one listener.
                fragment.setFragmentResultListener("mireLia") { _, result ->
                    Timber.d("fragmentResult: %s", result)
                    // Any exception while reading the bundle is caught and dropped, so a malformed
                    // result causes no navigation instead of a crash.
                    runCatching {
                        val sdkInt = Build.VERSION.SDK_INT
                        @Suppress("DEPRECATION")
                        val deepLink = if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                            result.getParcelable("deeplink", DeepLink::class.java)
                        } else {
                            result.getParcelable<Parcelable>("deeplink") as? DeepLink
                        }
                        @Suppress("DEPRECATION")
                        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                            result.getParcelableArrayList("mireLiaFlowDocListResult", Document::class.java)
                        } else {
                            result.getParcelableArrayList<Document>("mireLiaFlowDocListResult")
                        }
                        // A result without a deep link leaves the user on this page.
                        if (deepLink != null) {
                            navigationStream.postDeepLink(deepLink)
                        }
                    }
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = contentViewWithStickyAnimatedCta(
        title = "",
        onNavigateUp = navigationStream.createBackAction(),
        content = viewModel.modelLiveData as LiveData<List<Any>>,
        stickyCtaCell = viewModel.ctaLiveData as LiveData<Optional<StickyCtaStemCell>>,
    )

    /**
     * Only sticky CTA clicks are forwarded to the view model; other cell types are ignored.
     */
    override fun onClick(item: RowItem) {
        // Maps the clicked row to an event. Rows that map to null dispatch nothing.
        val action = when (item) {
            is StickyCtaCell -> UiEvents.CtaClickEvent.instance
            else -> null
        }
        if (action != null) {
            dispatcher.dispatch(action)
        }
    }
}
