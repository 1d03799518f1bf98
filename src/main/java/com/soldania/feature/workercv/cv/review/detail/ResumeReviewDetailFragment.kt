/*
 * Hosts the resume review detail screen as a Compose view: the toolbar title, screen state, resume
 * and call-to-action are read from CvReviewHomeViewModel's LiveData, and user actions go back to
 * it as CvScreenAction values through its event relay. Row taps and icon events arrive through the
 * RowEventDispatcher callbacks and are mapped to actions by row indent or payload. Rows that match
 * nothing send nothing. Resume and pause report screen visibility to the view model. A
 * fragment-result listener, registered through a lifecycle observer, receives the document capture
 * result and posts any deep link it carries.
 */
package com.soldania.feature.workercv.cv.review.detail

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.jalvevex.nav.CellDefaults
import cells.ScreenTheme
import com.soldania.core.data.model.cv.experience.WorkerExperience
import com.soldania.core.data.model.document.Document
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLink
import composeview.createComposeView
import app.jalvevex.args.CvReviewHomeViewModel
import app.cv.screen.CvScreenAction
import app.melnenor.DocCaptureResultListener
import app.jalvevex.events.EventRelay
import app.extensions.createBackAction
import navigation.navigateToHelp
import app.extensions.observeViewLifecycle
import deleteicon.HelpIconButton
import javax.inject.Inject
import timber.log.Timber
import app.ui.row.RowItem
import app.ui.row.RowItem.RowEvent.IconEvent
import app.ui.row.RowItem.RowEvent.IconEvent.ActionIcon as ActionIconEvent
import app.ui.compose.Toolbar

class ResumeReviewDetailFragment : ResumeReviewDetailHiltFragment(), RowItem.RowEventDispatcher  {

    @Inject
    lateinit var navigationStream: NavigationStream

    @Inject
    lateinit var docCaptureResultHelper: DocCaptureResultListener

    private val viewModel: CvReviewHomeViewModel by viewModels()

    /**
     * A getter rather than a stored field, so each access reads the view model's current
     * uiEventStream.
     */
    private val eventSink: EventRelay
        get() = viewModel.uiEventStream

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createComposeView(
            top = {
                val title by viewModel.titleLiveData.observeAsState("")
                Toolbar(
                    title = title,
                    onNavigationClick = navigationStream.createBackAction(),
                    trailingContent = { HelpIconButton { navigationStream.navigateToHelp() } },
                )
            },
            state = viewModel.screenState,
            onRefresh = { eventSink.send(CvScreenAction.RefreshClick) },
            resume = viewModel.resumeLiveData,
            cta = viewModel.ctaLiveData,
            theme = ScreenTheme.RESUME_REVIEW,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The lambda below navigates through this helper's navigationStream, not the fragment's
        // own injected one.
        val helper = docCaptureResultHelper

        // Listens for the document capture flow result and forwards its deep link, if any.
        observeViewLifecycle(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                Timber.i("setMireLiaResultListener(%s)", this@ResumeReviewDetailFragment::class.java.name)
                // The result sender must use the same "mireLia" key. Registering again for a key
                // replaces the earlier listener, so repeated view creation does not stack
                // listeners.
                setFragmentResultListener("mireLia") { _, result ->
                    Timber.i("fragmentResult: %s", result)

                    // Any exception while reading the bundle is caught and dropped, so a malformed
                    // result leads to no navigation and no crash.
                    result
                        .runCatching {
                            @Suppress("DEPRECATION")
                            val deepLink =
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    getParcelable("deeplink", DeepLink::class.java)
                                } else {
                                    getParcelable<Parcelable>("deeplink") as? DeepLink
                                }

                            @Suppress("DEPRECATION")
                            val docs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                getParcelableArrayList("mireLiaFlowDocListResult", Document::class.java)
                            } else {
                                getParcelableArrayList<Document>("mireLiaFlowDocListResult")
                            }

                            // A missing deep link leaves the screen where it is.
                            deepLink?.let { helper.navigationStream.postDeepLink(it) }
                        }
                }
            }
        })
    }

    override fun onPause() {
        // Reports the screen as hidden before the superclass pauses. onResume reports it visible
        // only after the superclass resumes.
        eventSink.send(CvScreenAction.ScreenDisplayStateChange(false))
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        eventSink.send(CvScreenAction.ScreenDisplayStateChange(true))
    }

    override fun onClick(item: RowItem) {
        with(item) {
            // Copying to a local lets the payload smart-cast to WorkerExperience in the branch
            // below, which a property read cannot do.
            val payload = payload
            // The branches are tried in order, so the indent wins over the payload. For example, a
            // CV_IMAGE row carrying a WorkerExperience sends CvImageClick.
            when {
                indent == CellDefaults.CV_IMAGE -> CvScreenAction.CvImageClick
                indent == CellDefaults.YOUR_CV_HEADER -> CvScreenAction.YourCvHeaderClick(true)
                indent == CellDefaults.ONBOARDING_LATER -> CvScreenAction.OnboardingLaterClick
                payload is WorkerExperience -> CvScreenAction.ExperienceClick(payload)
                else -> null
            }
        }?.let(eventSink::send)
    }

    override fun onIconEvent(event: IconEvent, item: RowItem) {
        with(item) {
            when {
                // Only ActionIcon events on these two headers produce an action. Any other event
                // type or indent gives null, and nothing is sent.
                event is ActionIconEvent && indent == CellDefaults.YOUR_CV_ACTIONS_HEADER -> CvScreenAction.YourCvHeaderClick(false)
                event is ActionIconEvent && indent == CellDefaults.YOUR_EXPERIENCE_HEADER -> CvScreenAction.YourExperienceHeaderClick
                else -> null
            }
        }?.let(eventSink::send)
    }
}
