/*
 * Shows the absence list as a sticky-CTA page whose rows and CTA come from AbsenceListViewModel
 * LiveData. User actions go back to the view model as AbsenceListEvent posts: row clicks,
 * visibility changes from onPause/onResume, and a Refresh after the "mireLia" fragment result
 * arrives. That result may also carry a DeepLink, which is forwarded to the NavigationStream
 * before the refresh.
 */
package com.soldania.feature.ralrefen.absence

import absencelist.AbsenceListViewIds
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
import app.ui.fragment.BaseFragment
import com.soldania.core.data.model.ralrefen.AbsenceListCell
import com.soldania.core.data.model.document.Document
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLink
import app.melnenor.DocCaptureResultListener
import app.absence.event.AbsenceListEvent
import app.extensions.createBackAction
import app.extensions.emitBackEvent
import app.extensions.observeViewLifecycle
import deleteicon.HelpIconButton
import javax.inject.Inject
import timber.log.Timber
import app.ui.row.RowItem
import resources.StringRes
import app.layouts.ViewIds
import app.resources3.createStickyCtaPage
import text.TextSource
import absence.row.AbsenceListViewModel

class AbsenceListFragment : AbsenceListFragmentBase(), RowItem.RowEventDispatcher {

    @Inject
    lateinit var textSource: TextSource

    @Inject
    lateinit var navigationStream: NavigationStream

    @Inject
    lateinit var docCaptureResultHelper: DocCaptureResultListener

    private val viewModel by viewModels<AbsenceListViewModel>()
    /**
     * A getter, so viewModel is only resolved on use and not while the fragment is being
     * constructed, before it is attached.
     */
    private val actionSink get() = viewModel.uiEventStream

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The result listener is registered from this observer's onCreate callback rather than
        // directly in the fragment's onCreate.
        observeViewLifecycle(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                Timber.d("setMireLiaResultListener(%s)", this@AbsenceListFragment.javaClass.name)
                // "mireLia" must match the request key used by the screen that sets the result.
                this@AbsenceListFragment.setFragmentResultListener("mireLia") { _, result ->
                    Timber.d("fragmentResult: %s", result)
                    // Any exception while reading the bundle or posting is swallowed; if it
                    // happens before the last line, the Refresh is not posted.
                    runCatching {
                        // From API 33 the typed getParcelable is used; older versions cast with
                        // as?, so a value of another type gives null instead of a crash.
                        val deeplink: DeepLink? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            result.getParcelable("deeplink", DeepLink::class.java)
                        } else {
                            result.getParcelable<Parcelable>("deeplink") as? DeepLink
                        }

                        // リロード実行のため本メソッド未使用だが一応取得
                        val documentList: List<Document>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            result.getParcelableArrayList("mireLiaFlowDocListResult", Document::class.java)
                        } else {
                            result.getParcelableArrayList("mireLiaFlowDocListResult")
                        }

                        // The deep link is posted only when present, but the Refresh below is
                        // posted either way.
                        deeplink?.apply(navigationStream::postDeepLink)
                        actionSink.post(AbsenceListEvent.Refresh)
                    }
                }
            }
        })
    }

    /**
     * Title, back action, help button, rows and sticky CTA are all passed to createStickyCtaPage;
     * the two LiveData sources supply the content.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View = createStickyCtaPage(
        title = textSource.getString(StringRes.absenceListTitle),
        onNavigateUp = navigationStream.createBackAction(),
        actions = {
            HelpIconButton(onClick = { navigationStream.emitBackEvent() })
        },
        content = viewModel.itemsLiveData,
        stickyCtaCell = viewModel.stickyCtaLiveData,
    )

    override fun onPause() {
        // Visibility false is posted before super.onPause() runs, while onResume posts true only
        // after super.onResume().
        actionSink.post(AbsenceListEvent.ScreenDisplayStateChange(false))
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        actionSink.post(AbsenceListEvent.ScreenDisplayStateChange(true))
    }

    /**
     * The checks run in order and the first match wins: the three fixed ids, then a cell payload.
     * A cell posts ToJustifyClick only when its status is TO_JUSTIFY; any other status or
     * unmatched item gives null, and nothing is posted.
     */
    override fun onClick(item: RowItem) {
        val payload = item.payload
        when {
            item.indent == ViewIds.retryLoad -> AbsenceListEvent.RetryLoadClick

            item.indent == ViewIds.contentEmptyCta -> AbsenceListEvent.ContentEmptyCtaClick

            item.indent == AbsenceListViewIds.cta -> AbsenceListEvent.CtaClick

            payload is AbsenceListCell -> {
                payload.takeIf {
                    it.status == AbsenceListCell.AbsenceListStatus.TO_JUSTIFY
                }?.let {
                    AbsenceListEvent.ToJustifyClick(it.id, it.flow, it.status)
                }
            }

            else -> null
        }?.let(actionSink::post)
    }
}
