/*
 * Shows a mission's details as a toolbar page whose rows come from the view model's item LiveData.
 * Row taps, map dialog callbacks and resume/pause are turned into MissionDetailEvent values and
 * sent to the view model's uiEvents. During onCreate, an observer is registered that later
 * installs a fragment result listener under the "mireLia" key. A DeepLink found in that result is
 * posted to the navigation stream held by the injected listener.
 */
package com.soldania.feature.mission.details

import app.extensions.createBackAction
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
import com.soldania.android.dialog.base.OpenMapDialog
import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.mission.MissionInstruction
import com.soldania.core.data.model.mission.preapplication.MissionDetailPostApplicationCheckList
import com.soldania.core.data.model.secutraining.SecurityTraining
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLink
import androidx.lifecycle.LiveData
import app.resources3.createToolbarPage
import app.ui.compose.Toolbar
import dagger.hilt.android.AndroidEntryPoint
import deleteicon.HelpIconButton
import app.melnenor.DocCaptureResultListener
import app.extensions.emitBackEvent
import app.extensions.observeViewLifecycle
import javax.inject.Inject
import mission.detail.MissionDetailViewModel
import missionevents.MissionDetailEvent
import app.instruction.nav.MissionDimens
import app.ui.row.RowItem
import app.layouts.ViewIds
import timber.log.Timber

@AndroidEntryPoint
class MissionDetailFragment : MissionDetailHiltFragment(), RowItem.RowEventDispatcher,
    OpenMapDialog.MapActionListener {
    /**
     * Filled by Hilt before onCreate runs, so it can be used in onCreate and onCreateView.
     */
    @Inject lateinit var navigationStream: NavigationStream
    @Inject lateinit var docCaptureResultHelper: DocCaptureResultListener

    private val viewModel by viewModels<MissionDetailViewModel>()
    /**
     * A getter rather than a stored value, so each use reads uiEvents from the view model, which
     * viewModels creates on first access.
     */
    private val eventSink get() = viewModel.uiEvents

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragParent = this
        val listener = docCaptureResultHelper
        fragParent.observeViewLifecycle(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                Timber.d("setMireLiaResultListener(%s)", fragParent.javaClass.name)
                // Registering again under the same key replaces the earlier listener, so repeated
                // observer callbacks leave only one active listener.
                setFragmentResultListener("mireLia") { _, bundle ->
                    Timber.d("fragmentResult: %s", bundle)
                    // Any exception thrown while reading the bundle or posting the link is caught
                    // and discarded, so a malformed result does not crash the screen.
                    runCatching {
                        // API 33 and up uses the typed getter, while older versions use the
                        // untyped one with a safe cast, so a parcelable of another type gives
                        // null. Only a non-null deep link is posted.
                        val deepLink = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            bundle.getParcelable("deeplink", DeepLink::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            bundle.getParcelable<Parcelable>("deeplink") as? DeepLink
                        }

                        val docCaptureFlowDocListResult =
                            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                bundle.getParcelableArrayList(
                                    "mireLiaFlowDocListResult",
                                    Document::class.java
                                )
                            } else {
                                @Suppress("DEPRECATION")
                                bundle.getParcelableArrayList<Document>("mireLiaFlowDocListResult")
                            })

                        // invoke callback
                        if (deepLink != null) listener.navigationStream.postDeepLink(deepLink)
                    }
                }
            }
        })
    }

    /**
     * Generic types are erased at runtime, so the cast to List<Any> always succeeds and only
     * widens the type createToolbarPage expects.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createToolbarPage(
        toolbar = { Toolbar(
        title = "",
        onNavigationClick = navigationStream.createBackAction(),
        trailingContent = { HelpIconButton { navigationStream.emitBackEvent() } }) },
        content = viewModel.getItemsLiveData() as LiveData<List<Any>>
    )


    /**
     * Row identity is checked before payload. For example, a chat row carrying a
     * MissionInstruction payload sends Chat, not InstructionClick. A row matching no branch sends
     * nothing, because the null event is skipped.
     */
    override fun onClick(item: RowItem) {
        val payload = item.payload
        val event = when {
            item.indent == ViewIds.chatRow -> MissionDetailEvent.Chat
            item.indent == MissionDimens.routeRow -> MissionDetailEvent.ItineraryClick
            item.indent == MissionDimens.helpRow -> MissionDetailEvent.Help
            payload is MissionInstruction -> MissionDetailEvent.InstructionClick(payload)
            payload is MissionDetailPostApplicationCheckList -> MissionDetailEvent.PostApplicationClick(
                payload
            )

            payload is SecurityTraining -> MissionDetailEvent.SecurityTrainingClick(payload)
            else -> null
        }
        event?.let(eventSink::send)
    }

    /**
     * Choosing the route from the map dialog sends the same ItineraryClick as tapping the route
     * row.
     */
    override fun onShowRoute() {
        eventSink.onNext(MissionDetailEvent.ItineraryClick)
    }

    override fun onOpenMap() {
        eventSink.send(MissionDetailEvent.OpenMap)
    }

    /**
     * The false flag is sent before the superclass pauses, while the view model still treats the
     * screen as visible.
     */
    override fun onPause() {
        eventSink.onNext(MissionDetailEvent.FlaggedEvent(false))
        super.onPause()
    }

    /**
     * The true flag is sent after the superclass has resumed, so the view model sees the screen as
     * active again.
     */
    override fun onResume() {
        super.onResume()
        eventSink.onNext(MissionDetailEvent.FlaggedEvent(true))
    }
}
