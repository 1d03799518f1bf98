/*
 * Shows the list of absence proof items and forwards user and lifecycle events to
 * AbsenceProofViewModel as AbsenceProofAction values. Item clicks are mapped to actions by item
 * type, payload or class. Results from the document capture flow arrive as a fragment result under
 * the key "mireLia"; handling one may post a deep link and then reports that capture has
 * completed. The view model is told that uploads are enabled in onResume and disabled in onPause.
 */
package com.soldania.feature.mission.contact.absence.proof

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
import com.soldania.core.data.model.document.checklist.DocumentCheckListDocument
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLink
import dagger.hilt.android.AndroidEntryPoint
import mirelia.DocCaptureResultHelper
import app.extensions.createBackAction
import javax.inject.Inject
import listitems.ListItem
import listitems.ListItemPlaceholder
import timber.log.Timber
import proofactions.AbsenceProofAction
import proofstrings.R
import screens.createListScreenView
import uikit.ListItemType
import uploadproof.AbsenceProofViewModel

@AndroidEntryPoint
class MissionUploadAbsenceProofFragment : Hilt_MissionUploadAbsenceProofFragment(), ListItem.Listener {

    private val viewModel by viewModels<AbsenceProofViewModel>()

    @Inject
    lateinit var navigationStream: NavigationStream

    @Inject
    lateinit var docCaptureResultHelper: DocCaptureResultHelper

    /**
     * Every dispatch in this class goes through this one channel on the view model.
     */
    private val events
        get() = viewModel.events

    override fun onItemClicked(item: ListItem) {
        val payload = item.payload
        // Order matters here. An ACTION item maps to ActionItemClicked even when its payload is a
        // document, and a placeholder matches only when neither earlier case does. Any other item
        // dispatches nothing.
        val eventToPublish = when {
            item.type == ListItemType.ACTION -> AbsenceProofAction.ActionItemClicked
            payload is DocumentCheckListDocument -> AbsenceProofAction.DocumentClicked(payload)
            item is ListItemPlaceholder -> AbsenceProofAction.PlaceholderClicked
            else -> null
        }
        eventToPublish?.let { events.dispatch(it) }
    }

    /**
     * Covers the untyped getParcelable calls used below API 33.
     */
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails early when the helper has not been injected
        docCaptureResultHelper
        observeViewLifecycle(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                Timber.d(
                    "setMireLiaResultListener(%s)",
                    this@MissionUploadAbsenceProofFragment.javaClass.name
                )
                // The listener is registered from the observer's onCreate callback, and the
                // capture flow must send its result under this same key.
                setFragmentResultListener("mireLia") { _, bundle: Bundle ->
                    Timber.d("fragmentResult: %s", bundle)
                    // Any exception thrown while reading the bundle or dispatching is caught and
                    // discarded here rather than propagating out of the listener.
                    runCatching {
                        val sdkInt = Build.VERSION.SDK_INT
                        // API 33 and later use the typed overload. Older versions read an untyped
                        // Parcelable and cast it, so a value of another type becomes null in both
                        // paths.
                        val link = if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                            bundle.getParcelable("deeplink", DeepLink::class.java)
                        } else {
                            bundle.getParcelable<Parcelable>("deeplink") as? DeepLink
                        }
                        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                            bundle.getParcelableArrayList("mireLiaFlowDocListResult", Document::class.java)
                        } else {
                            bundle.getParcelableArrayList<Document>("mireLiaFlowDocListResult")
                        }

                        // Navigation happens only when a deep link is present, but
                        // DocCaptureCompleted is dispatched in both cases.
                        link?.let(navigationStream::postDeepLink)
                        events.dispatch(AbsenceProofAction.DocCaptureCompleted)
                    }
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val backPressAction = navigationStream.createBackAction()
        // The list cells and the bottom bar come directly from the view model, and the subtitle is
        // left empty.
        return createListScreenView(
            subtitle = "",
            backPressAction = backPressAction,
            cellViews = viewModel.cellViews,
            bottomBarViews = viewModel.bottomBarViews,
            title = getString(R.string.mission_upload_absence_proof_title)
        )
    }

    /**
     * Uploads are disabled before super.onPause(), which mirrors onResume, where they are enabled
     * only after super.onResume().
     */
    override fun onPause() {
        events.dispatch(
            AbsenceProofAction.UploadEnabledChanged(
                documentUploadEnabled = false
            )
        )
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        events.dispatch(
            AbsenceProofAction.UploadEnabledChanged(
                documentUploadEnabled = true
            )
        )
    }
}
