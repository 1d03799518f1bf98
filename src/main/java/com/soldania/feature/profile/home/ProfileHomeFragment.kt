/*
 * Shows the worker profile screen as a toolbar page whose body comes from the view model's worker
 * LiveData, and turns user actions into UiEvent values on the view model's event stream. Row taps
 * are mapped by cell resource id, the toolbar's trailing button sends a settings click, and pause
 * and resume report whether the screen is displayed. In onCreate it also registers, through
 * observeViewLifecycle, a listener for the "mireLia" fragment result that pulls a DeepLink out of
 * the result bundle and posts it to the injected helper's navigation stream.
 */
package com.soldania.feature.profile.home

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
import app.profile.CellStyles
import com.soldania.core.data.model.document.Document
import com.soldania.core.navigation.deeplink.DeepLink
import common.SharedCellIds
import app.melnenor.DocCaptureResultListener
import app.jalvevex.events.EventRelay
import app.extensions.observeViewLifecycle
import deleteicon.IconButtonDelete
import javax.inject.Inject
import logging.Logger2
import app.resources3.createToolbarPage
import app.feature.profile.WorkerProfileViewModel
import rowcell.CellModel
import app.ui.row.RowItem
import app.ui.compose.Toolbar
import app.ui.events.UiEvent

class ProfileHomeFragment : Hilt_ProfileHomeFragment(), RowItem.RowEventDispatcher {

    @Inject
    lateinit var docCaptureResultHelper: DocCaptureResultListener

    /**
     * Created with viewModels(), so the instance is scoped to this fragment and survives
     * configuration changes together with it.
     */
    private val viewModel: WorkerProfileViewModel by viewModels()
    /**
     * A getter rather than a stored field, so each access reads the view model's current
     * uiEventStream.
     */
    private val eventChannel: EventRelay
        get() = viewModel.uiEventStream

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result listener below closes over this local copy instead of reading the injected
        // field each time.
        val resultHelper = docCaptureResultHelper
        observeViewLifecycle(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                Logger2.log("setMireLiaResultListener(%s)", this@ProfileHomeFragment::class.java.name)
                // Results sent under the "mireLia" key arrive here as a bundle with a "deeplink"
                // entry and a "mireLiaFlowDocListResult" entry.
                setFragmentResultListener("mireLia") { _, bundle ->
                    Logger2.log("fragmentResult: %s", bundle)
                    // Any exception thrown while reading the bundle or posting the link is
                    // swallowed, so a malformed result leads to no navigation instead of a crash.
                    runCatching {
                        // From API 33 the class-checked getter is used; older versions use the
                        // deprecated untyped getter with a safe cast, so a value that is not a
                        // DeepLink becomes null.
                        val link = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            bundle.getParcelable("deeplink", DeepLink::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            bundle.getParcelable<Parcelable>("deeplink") as? DeepLink
                        }
                        // The document list is read but not used here.
                        val list = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            bundle.getParcelableArrayList("mireLiaFlowDocListResult", Document::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            bundle.getParcelableArrayList<Document>("mireLiaFlowDocListResult")
                        }
                        // Navigation is posted only when the bundle held a DeepLink.
                        link?.let {
                            resultHelper.navigationStream.postDeepLink(it)
                        }
                    }
                }
            }
        })
    }

    /**
     * The toolbar has an empty title and no navigation icon; its trailing delete-icon button emits
     * SettingsClick.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createToolbarPage(
        toolbar = {
            Toolbar(
                title = "",
                navigationIcon = null,
                trailingContent = {
                    IconButtonDelete(
                        onClick = { eventChannel.onNext(UiEvent.SettingsClick.INSTANCE) }
                    )
                },
            )
        },
        content = viewModel.workerLiveData,
    )

    override fun onPause() {
        // The hidden state is sent before super.onPause(), while the shown state is sent after
        // super.onResume().
        eventChannel.onNext(UiEvent.ScreenDisplayStateChange(false))
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        eventChannel.onNext(UiEvent.ScreenDisplayStateChange(true))
    }

    /**
     * Items that are not CellModel, and resIds not listed here, map to null and send no event.
     */
    override fun onClick(item: RowItem) {
        val r = when ((item as? CellModel)?.resId) {
            SharedCellIds.retry -> UiEvent.RetryClick.INSTANCE
            CellStyles.coordinates -> UiEvent.CoordinatesClick.INSTANCE
            CellStyles.preferences -> UiEvent.PreferencesClick.INSTANCE
            CellStyles.experiences -> UiEvent.ExperiencesClick.INSTANCE
            CellStyles.documents -> UiEvent.DocumentsClick.INSTANCE
            CellStyles.languages -> UiEvent.LanguagesClick.INSTANCE
            CellStyles.health -> UiEvent.HealthClick.INSTANCE
            CellStyles.referral -> UiEvent.ReferralClick.INSTANCE
            else -> null
        }
        r?.let { eventChannel.send(it) }
    }
}
