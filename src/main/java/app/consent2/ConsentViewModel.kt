package app.consent2

import Or.a
import Or.i
import app.consent2.events.ConsentAcceptedEvent
import app.consent2.events.ConsentDetailsEvent
import app.consent2.events.ConsentToggleEvent
import app.jalvevex.events.EventRelay
import app.domain.params.WorkerConsentChange
import app.extensions.toLiveData
import app.functional.BooleanOperators
import app.tracking.FaceMatchTracker
import com.soldania.core.data.model.worker.WorkerConsentType
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import common.state.reporting.withSubmitState
import feedback.message.UserMessenger
import java.util.concurrent.TimeUnit
import rx.extensions.RxOperators
import wr.k_2

internal class ConsentViewModel(
    uiEventStreamFactory: EventRelay.Factory,
    private val navigationStream: NavigationStream,
    private val headsUpStream: UserMessenger,
    private val pageBuilder: ConsentPageBuilder,
    private val setWorkerConsentUseCase: WorkerConsentChange,
    private val tracker: FaceMatchTracker
) : StateViewModel() {
    val uiEvents = uiEventStreamFactory.create()

    /**
     * The type-check lambda must run before the cast lambda; any other event type reaching the
     * cast would throw ClassCastException.
     */
    private val consentCheckedEvents = uiEvents.events
        .U { it is ConsentToggleEvent }
        .h0 { it as ConsentToggleEvent }
        .h0 { it.isChecked }
        .L0(false)
        .p0(Tr.a_2.a())
        .A0(1)
        .n1(1, RxOperators.disposableConsumer(disposables))

    private val pageItems = k_2
        .n(consentCheckedEvents, states()) { isConsentChecked: Boolean, state: SubmitUiModel ->
            buildPageItems(isConsentChecked, state)
        }
        .R0(Tr.a_2.a())
        .F()
        .A0(1)
        .n1(1, RxOperators.disposableConsumer(disposables))

    /**
     * LazyThreadSafetyMode.NONE adds no locking, so getLiveData must first be called from a single
     * thread; later calls reuse one LiveData.
     */
    private val lazyLiveData by lazy(LazyThreadSafetyMode.NONE) {
        pageItems.toLiveData()
    }

    init {
        // True while no submission is in flight.
        val checkedOrDisabled = states().h0 { !it.isSending }

        bindState(
            source = k_2.n(
                consentCheckedEvents,
                checkedOrDisabled,
                BooleanOperators.combiner()
            ),
            512
        )

        // Event handling starts at construction, and the screen view is tracked once per ViewModel
        // instance.
        subscribeToEvents()
        tracker.trackScreenViewed()
    }

    fun getLiveData() = lazyLiveData

    private fun buildPageItems(isConsentChecked: Boolean, state: SubmitUiModel) = pageBuilder.build {
        populatePage(isConsentChecked = isConsentChecked, state = state)
    }

    private fun ConsentPageBuilder.SectionBuilder.populatePage(
        isConsentChecked: Boolean,
        state: SubmitUiModel
    ) {
        // Cells appear in this order: title, switch row, then CTA.
        buildTitleCell()
        buildSwitchRow(isConsentChecked)
        buildCtaCell(
            isCtaEnabled = state.isCtaEnabled,
            shouldDisplayProgress = state.isSending
        )
    }

    private fun subscribeToEvents() {
        // ConsentDetailsEvent
        uiEvents.events
            .U { it is ConsentDetailsEvent }
            .V0(500L, TimeUnit.MILLISECONDS)
            .O0 { e ->
                if (e is ConsentDetailsEvent) {
                    // Details sends a consent change set to true; the onNext handler tracks
                    // acceptance and navigates back, and the onError handler posts a global error
                    // message.
                    withSubmitState(
                        setWorkerConsentUseCase(
                            WorkerConsentChange.WorkerConsentChangeParams(true, WorkerConsentType.IZI_CHECK)
                        )
                    )
                        .i(
                            onError = headsUpStream::postErrorGlobalMessage,
                            onNext = {
                                tracker.trackConsentAccepted()
                                navigationStream.postEvent(NavigationEvent.back())
                            }
                        )
                        .a(disposables)
                }
            }
            .a(disposables)

        // ConsentAcceptedEvent
        uiEvents.events
            .U { it is ConsentAcceptedEvent }
            .V0(500L, TimeUnit.MILLISECONDS)
            .O0 { e ->
                if (e is ConsentAcceptedEvent) {
                    // This path only posts EVENT_CLOSE and sends no consent change.
                    navigationStream.postEvent(NavigationEvent.EVENT_CLOSE)
                }
            }
            .a(disposables)
    }
}
