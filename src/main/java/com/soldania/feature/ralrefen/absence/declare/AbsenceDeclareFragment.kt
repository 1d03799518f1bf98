/*
 * Builds an absence-declaration page from view model live data and turns user input into UI events
 * on the view model's event sink. Row clicks, date picks and reason picks each map to one event,
 * and rows with no matching id emit nothing. In onCreate, an observer passed to
 * observeViewLifecycle registers a fragment result listener for the "mireLia" key. That listener
 * reads a deep link from the result bundle and posts it to the navigation stream. The injected
 * fields must be set before onCreateView runs, because it reads navigationStream.
 */
package com.soldania.feature.ralrefen.absence.declare

import app.extensions.createBackAction
import app.ui.fragment.BaseFragment
import ralrefen.viewmodel.AbsenceLateViewModel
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
import app.jalvevex.events.EventSink
import app.melnenor.DocCaptureResultListener
import app.extensions.emitBackEvent
import app.extensions.observeViewLifecycle
import app.resources.ids.StyleIds
import app.resources3.createStickyCtaPage as contentViewWithStickyAnimatedCta
import app.ui.event2.UiEvent
import app.ui.row.RowItem
import app.ui.row.StickyCtaCell
import com.soldania.uikit.model.cell.stem.textfield.TextFieldDropdownStemCell
import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.contact.WorkerContactReason
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLink
import com.soldania.feature.ralrefen.android.dialog.AbsencePickDateDialog
import com.soldania.feature.ralrefen.android.dialog.AbsencePickReasonDialog
import deleteicon.HelpIconButton
import java.util.Date
import javax.inject.Inject
import timber.log.Timber
import text.TextSource

/**
 * Screen for declaring an absence; row clicks and dialog picks are sent to the view model as UI events.
 */
class AbsenceDeclareFragment : AbsenceDeclareFragmentBase(), RowItem.RowEventDispatcher,
    AbsencePickDateDialog.DateSelectionListener, AbsencePickReasonDialog.ReasonSelectionListener {
    @Inject
    lateinit var textSource: TextSource

    @Inject
    lateinit var navigationStream: NavigationStream

    @Inject
    lateinit var docCaptureResultHelper: DocCaptureResultListener

    private val viewModel: AbsenceLateViewModel by viewModels()
    /**
     * A getter rather than a stored value, so each emit reads viewModel.uiEventStream afresh; the
     * first access also creates the view model through the viewModels() delegate.
     */
    private val mviStore: EventSink get() = viewModel.uiEventStream

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // React to lifecycle state changes
        observeViewLifecycle(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                Timber.d("setMireLiaResultListener(%s)", this@AbsenceDeclareFragment.javaClass.name)
                // Forward a deep link returned by the doc capture flow to the navigation stream
                setFragmentResultListener("mireLia") { _, bundle ->
                    Timber.d("fragmentResult: %s", bundle)
                    // Any exception from reading the bundle or posting the deep link is caught
                    // here and the result is discarded, so a malformed result neither crashes the
                    // screen nor navigates.
                    kotlin.runCatching {
                        // getParcelable(key, class) is only available from API 33
                        @Suppress("DEPRECATION")
                        val deeplink = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            bundle.getParcelable("deeplink", DeepLink::class.java)
                        } else {
                            // On older APIs the value is read untyped and safely cast, so a
                            // parcelable of another type yields null and nothing is posted.
                            bundle.getParcelable<Parcelable>("deeplink") as? DeepLink
                        }

                        val docs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            bundle.getParcelableArrayList<Document>(
                                "mireLiaFlowDocListResult",
                                Document::class.java
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            bundle.getParcelableArrayList<Document>("mireLiaFlowDocListResult")
                        }

                        // A bundle without a "deeplink" entry leaves the screen where it is.
                        if (deeplink != null) {
                            navigationStream.postDeepLink(deeplink)
                        }
                    }
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The page body and the sticky call-to-action both come from view model state, so this
        // fragment only forwards input and never renders rows itself.
        return contentViewWithStickyAnimatedCta(
            title = "",
            onNavigateUp = navigationStream.createBackAction(),
            actions = {
                HelpIconButton(onClick = { navigationStream.emitBackEvent() })
            },
            content = viewModel.pagesLiveData,
            stickyCtaCell = viewModel.stickyCta,
        )
    }

    /**
     * The start/end flag is forwarded unchanged, leaving the view model to decide which field the
     * date fills.
     */
    override fun onDateSelected(date: java.util.Date, isPickingStartDate: Boolean) {
        mviStore.emit(UiEvent.DatePick(date, isPickingStartDate))
    }

    override fun onReasonSelected(reason: WorkerContactReason) {
        mviStore.emit(UiEvent.ReasonPick(reason))
    }

    override fun onClick(item: RowItem) {
        // The id is resolved in order: a StickyCtaCell's resId, then a TextFieldDropdownStemCell's
        // resId, otherwise the row's indent. For example, a StickyCtaCell whose resId is cta emits
        // CtaClick, while a plain row whose indent equals startDate emits StartDateClick.
        val uiEvent = when ((item as? StickyCtaCell)?.resId ?: (item as? TextFieldDropdownStemCell)?.resId ?: item.indent) {
            app.layouts.ViewIds.retryLoad -> UiEvent.RetryLoadClick
            app.resources.ids.ViewIds.startDate -> UiEvent.StartDateClick
            app.resources.ids.ViewIds.endDate -> UiEvent.EndDateClick
            app.resources.ids.ViewIds.reason -> UiEvent.ReasonClick
            app.resources.ids.ViewIds.cta -> UiEvent.CtaClick
            else -> null
        }
        // Ids that match no branch give null, so clicks on other rows are ignored.
        if (uiEvent != null) {
            mviStore.emit(uiEvent)
        }
    }
}
