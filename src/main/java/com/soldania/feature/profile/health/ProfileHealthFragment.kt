/*
 * Shows a titled toolbar page driven by the view model's state. Row clicks and changes in screen
 * visibility are sent to the view model's event stream. In onCreate, a lifecycle observer
 * registers a fragment result listener. When a result arrives, that listener posts any deep link
 * to the navigation stream and then asks for a refresh. The observer reaches the fragment's
 * injected navigation stream and its event stream, so both must be ready before a result is
 * delivered.
 */
package com.soldania.feature.profile.health

import app.extensions.observeViewLifecycle
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.worker.profile.health.HealthHome
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLink
import deleteicon.HelpIconButton
import dagger.hilt.android.AndroidEntryPoint
import app.melnenor.DocCaptureResultListener
import app.home.event.HomeEvent
import app.extensions.createBackAction
import app.extensions.emitBackEvent
import app.profile.inject.HealthProfileViewModel
import javax.inject.Inject
import timber.log.Timber
import app.ui.row.RowItem
import app.resources3.createTitledToolbarPage
import strings.StringIds

@AndroidEntryPoint
class ProfileHealthFragment : ProfileHealthFragmentBase(), RowItem.RowEventDispatcher {
    @Inject
    lateinit var navigationStream: NavigationStream

    @Inject
    lateinit var docCaptureResultHelper: DocCaptureResultListener

    private val viewModel by viewModels<HealthProfileViewModel>()
    /**
     * Declared as a getter, so the lazily created view model is only touched when an event is
     * posted.
     */
    private val events get() = viewModel.uiEventStream

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registering in onCreate means the result listener exists before the fragment can receive
        // results.
        observeViewLifecycle(
            DocCaptureObserver(
                helper = docCaptureResultHelper,
                fragment = this,
                profileFragment = this,
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        return createTitledToolbarPage(
            title = getString(StringIds.profileHealthTitle),
            content = viewModel.viewState,
            onNavigateUp = navigationStream.createBackAction(),
            actions = {
                HelpIconButton(
                    onClick = {
                        navigationStream.emitBackEvent()
                    }
                )
            },
        )
    }

    /**
     * Hidden is posted before super.onPause and visible after super.onResume, so the two events
     * bracket the resumed period.
     */
    override fun onPause() {
        events.post(HomeEvent.ScreenDisplayStateChange(false))
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        events.post(HomeEvent.ScreenDisplayStateChange(true))
    }

    override fun onClick(item: RowItem) {

        // Only HealthHome payloads turn into a CellClick; any other row click is ignored.
        val event = when (val payload = item.payload) {

            is HealthHome -> HomeEvent.CellClick(payload)

            else -> null
        }

        if (event != null) {
            events.post(event)
        }
    }

    /**
     * In use, both fragment and profileFragment refer to the same ProfileHealthFragment instance,
     * seen through two types.
     */
    private class DocCaptureObserver(
        private val helper: DocCaptureResultListener,
        private val fragment: Fragment,
        private val profileFragment: ProfileHealthFragment
    ) : DefaultLifecycleObserver {

        override fun onCreate(owner: LifecycleOwner) {
            Timber.d("setMireLiaResultListener(%s)", fragment.javaClass.name)
            // The "mireLia" key must match the one the sender uses, or results never arrive.
            fragment.setFragmentResultListener("mireLia") { _, result ->
                Timber.d("fragmentResult: %s", result)
                // Any exception while reading the bundle or navigating is swallowed. The refresh
                // below is then skipped and no error is logged.
                runCatching {
                    // From API 33 the typed getter is used. Older versions use the untyped getter,
                    // and the safe cast turns a value of another type into null.
                    val deepLink = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        result.getParcelable("deeplink", DeepLink::class.java)
                    } else {
                        @Suppress("DEPRECATION") val parcelable = result.getParcelable<Parcelable>("deeplink")
                        parcelable as? DeepLink
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        result.getParcelableArrayList("mireLiaFlowDocListResult", Document::class.java)
                    } else {
                        @Suppress("DEPRECATION") result.getParcelableArrayList<Parcelable>("mireLiaFlowDocListResult")
                    }

                    // Navigation happens only when the bundle held a DeepLink.
                    deepLink?.let(profileFragment.navigationStream::postDeepLink)

                    // The refresh is posted whether or not a deep link was present.
                    profileFragment.events.post(HomeEvent.Refresh)
                }
            }
        }
    }
}
