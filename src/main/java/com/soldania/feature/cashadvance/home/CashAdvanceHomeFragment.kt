/*
 * Runs the cash advance home screen: it builds a titled toolbar page from the view model's live
 * data and turns row clicks, icon taps, back presses and a document-capture fragment result into
 * actions on the view model's event stream. The fragment and its nested helpers share one state,
 * that event sink, reached through `uiState`. The back callback is passed to `createBackAction`
 * when the view is built and registered with the activity's dispatcher in `onViewCreated`. The
 * capture observer is attached in `onCreate`, and the result listener is registered only when that
 * observer's own `onCreate` fires.
 */
package com.soldania.feature.cashadvance.home

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.fragment.BaseFragment
import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.finance.cashadvance.CashAdvance
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLink
import deleteicon.HelpIconButton
import dagger.hilt.android.AndroidEntryPoint
import mirelia.DocCaptureResultHelper
import feature.cashadvance.event.CashAdvanceAction
import app.extensions.createBackAction
import app.extensions.emitBackEvent
import app.extensions.lazyNone
import app.extensions.observeViewLifecycle
import javax.inject.Inject
import app.layouts.ViewIds as LayoutViewIds
import timber.log.Timber
import app.jalvevex.events.EventSink
import app.resources.ViewIds
import app.resources3.createTitledToolbarPage
import app.ui.row.CtaCell
import app.ui.row.TitleCell
import app.ui.row.RowItem
import app.ui.row.RowItem.RowEvent
import app.ui.row.RowItem.RowEventDispatcher
import strings.StringRes
import app.cashadvance.section.CashAdvanceViewModel

@AndroidEntryPoint
class CashAdvanceHomeFragment : Hilt_CashAdvanceHomeFragment(), RowEventDispatcher {

    @Inject
    lateinit var navigationStream: NavigationStream

    @Inject
    lateinit var docCaptureResultHelper: DocCaptureResultHelper

    private val viewModel: CashAdvanceViewModel by viewModels()
    /**
     * This getter reads `uiEventStream` again on every access; it does not keep a copy.
     */
    private val uiState: EventSink get() = viewModel.uiEventStream
    private val backPressedCallback by lazyNone { BackPressedCallback(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The helper and both fragment references passed here are held by the observer for as long
        // as it lives.
        observeViewLifecycle(DocCaptureResultObserver(docCaptureResultHelper, this, this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val title = getString(StringRes.cash_advance_home_title)
        val userDrivenBackAction: () -> Unit = navigationStream.createBackAction(backPressedCallback)
        return createTitledToolbarPage(
            title = title,
            onNavigateUp = userDrivenBackAction,
            content = viewModel.liveData,
            actions = {
                HelpIconButton {
                    navigationStream.emitBackEvent()
                }
            },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Because it is tied to `viewLifecycleOwner`, the callback is removed when the view is
        // destroyed. Being enabled from construction, it catches every system back press while the
        // view exists.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    override fun onIconEvent(event: RowEvent.IconEvent, item: RowItem) {
        when {
            // Only an `ActionIcon` tapped on a `TitleCell` whose `resId` is `cashAdvanceTitle`
            // maps to `HistorySeeAllClick`. Any other icon or cell yields null, and nothing is
            // emitted.
            event is RowEvent.IconEvent.ActionIcon -> when ((item as? TitleCell)?.resId) {
                ViewIds.cashAdvanceTitle -> CashAdvanceAction.HistorySeeAllClick
                else -> null
            }

            else -> null
        }?.let(uiState::emit)
    }

    override fun onClick(item: RowItem) {
        val payload = item.payload
        // The checks run in order and the first match wins. For example, an item whose `indent` is
        // `retryLoad` and which also carries a `CashAdvance` payload emits `RetryLoadClick`, not
        // `CashAdvanceClick`.
        val initializer = when {
            item.indent == LayoutViewIds.retryLoad -> CashAdvanceAction.RetryLoadClick
            (item as? CtaCell)?.resId == ViewIds.cashAdvanceCta -> CashAdvanceAction.CtaClick
            payload is CashAdvance -> CashAdvanceAction.CashAdvanceClick(payload)
            else -> null
        }
        initializer?.let(uiState::emit)
    }

    private class BackPressedCallback(
        private val fragment: CashAdvanceHomeFragment,
    ): OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back is forwarded to the view model as `BackClick` and does not pop anything here.
            fragment.uiState.emit(CashAdvanceAction.BackClick)
        }
    }

    private class DocCaptureResultObserver(
        private val docCaptureResultHelper: DocCaptureResultHelper,
        private val fragment: Fragment,
        private val homeFragment: CashAdvanceHomeFragment,
    ): DefaultLifecycleObserver {

        override fun onCreate(owner: LifecycleOwner) {
            Timber.d("setMireLiaResultListener(%s)", fragment.javaClass.name)
            // Only results sent under the exact request key "mireLia" reach this listener.
            fragment.setFragmentResultListener("mireLia", DocCaptureResultListener(fragment, homeFragment))
        }

        private class DocCaptureResultListener(
            private val fragment: Fragment,
            private val homeFragment: CashAdvanceHomeFragment,
        ): (String, Bundle) -> Unit {
            override fun invoke(
                requestKey: String,
                result: Bundle,
            ) {
                Timber.d("fragmentResult: %s", result)

                // Any exception thrown in this block is caught and discarded by `runCatching`. If
                // a read throws, no deep link is posted and `IbanUploaded` is not emitted.
                runCatching {
                    val sdkInt = Build.VERSION.SDK_INT
                    // On API 33 and above the typed overload is used. Older releases read the
                    // value untyped and use a safe cast, so a value of another type becomes null.
                    val deepLink = if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                        result.getParcelable("deeplink", DeepLink::class.java)
                    } else {
                        result.getParcelable<Parcelable>("deeplink") as? DeepLink
                    }
                    // The document list is read but not used here.
                    val docList = if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                        result.getParcelableArrayList("mireLiaFlowDocListResult", Document::class.java)
                    } else {
                        result.getParcelableArrayList<Document>("mireLiaFlowDocListResult")
                    }

                    // A deep link is posted only when one is present. `IbanUploaded` follows on
                    // every result that reads without throwing, whether or not it has a link.
                    deepLink?.let { homeFragment.navigationStream.postDeepLink(it) }
                    homeFragment.uiState.onNext(CashAdvanceAction.IbanUploaded)
                }
            }
        }
    }
}
